package eden;

/**
 * A from/to pair of floats that SceneNode tweens between. Record: float x, float y.
 */
public class PointData {
	public float x;
	public float y;

	public void readFrom(DataReader minput) {
		this.x = minput.readFloat();
		this.y = minput.readFloat();
	}
}
