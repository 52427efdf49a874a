package eden;

/**
 * UV矩形
 */
public class UvRect extends RectElement {
	/**
	 * UV region read after the rectangle fields.
	 */
	public float u;
	public float v;
	public float uWidth;
	public float vHeight;

	@Override
	public void readFrom(DataReader minput) {
		super.readFrom(minput);
		this.u = minput.readFloat();
		this.v = minput.readFloat();
		this.uWidth = minput.readFloat();
		this.vHeight = minput.readFloat();
	}

}
