package eden;

/**
 * Two from/to float pairs, x from fromX to toX and y from fromY to toY, that SceneNode tweens
 * its offset between. Record: float fromX, float toX, float fromY, float toY.
 */
public class SizeData {
	public float fromX;
	public float toX;
	public float fromY;
	public float toY;

	public void readFrom(DataReader minput) {
		// The read order is fromX, toX, fromY, toY, paired by axis rather than by end.
		this.fromX = minput.readFloat();
		this.toX = minput.readFloat();
		this.fromY = minput.readFloat();
		this.toY = minput.readFloat();
	}
}
