package eden;

/**
 * UV矩形
 */
public class UvRect extends RectElement {
	/**
	 * Third from/to pairs read after the second ones, in the same order.
	 */
	public float fromX3;
	public float toX3;
	public float fromY3;
	public float toY3;

	@Override
	public void readFrom(DataReader minput) {
		super.readFrom(minput);
		this.fromX3 = minput.readFloat();
		this.toX3 = minput.readFloat();
		this.fromY3 = minput.readFloat();
		this.toY3 = minput.readFloat();
	}

}
