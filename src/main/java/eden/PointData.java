package eden;

/**
 * A from/to pair of floats that SceneNode tweens between. Record: float from, float to.
 */
public class PointData {
	public float from;
	public float to;

	public void readFrom(DataReader minput) {
		// The order matters: from is read before to.
		this.from = minput.readFloat();
		this.to = minput.readFloat();
	}
}
