package eden;

/**
 * 轴对齐(矩形)元素
 */
public class RectElement extends SizeData {
	/**
	 * Rectangle read after the base size data, in the order x, y, width, height.
	 */
	public float rectX;
	public float rectY;
	public float rectWidth;
	public float rectHeight;

	@Override
	public void readFrom(DataReader minput) {
		super.readFrom(minput);
		this.rectX = minput.readFloat();
		this.rectY = minput.readFloat();
		this.rectWidth = minput.readFloat();
		this.rectHeight = minput.readFloat();
	}

}
