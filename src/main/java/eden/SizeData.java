package eden;

/**
 * Two from/to float pairs, x from minX to maxX and y from width to height, that SceneNode tweens
 * its offset between. Record: float minX, float maxX, float width, float height.
 */
public class SizeData {
	public float minX;
	public float maxX;
	public float width;
	public float height;

	public void readFrom(DataReader minput) {
		this.minX = minput.readFloat();
		this.maxX = minput.readFloat();
		this.width = minput.readFloat();
		this.height = minput.readFloat();
	}
}
