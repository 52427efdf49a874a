package eden;

/**
 * 轴对齐(矩形)元素
 */
public class RectElement extends SizeData {
	/**
	 * Second from/to pairs read after the base size data, in the order x from, x to, y from, y to.
	 */
	public float fromX2;
	public float toX2;
	public float fromY2;
	public float toY2;

	@Override
	public void readFrom(DataReader minput) {
		super.readFrom(minput);
		this.fromX2 = minput.readFloat();
		this.toX2 = minput.readFloat();
		this.fromY2 = minput.readFloat();
		this.toY2 = minput.readFloat();
	}

}
