/*
 * Clips its children to a bar whose length is the current value divided by the maximum. Both
 * values are read from game variables on each draw.
 */
package eden;

/**
 * 进度图层
 */
public class ProgressLayer extends ContainerNode {
	/**
	 * 进度最大值所在的变量位置
	 */
	public int maxSlot;
	/**
	 * 进度当前值所在的变量位置
	 */
	public int valueSlot;
	/**
	 * 进度图层是纵向还是横向
	 */
	public boolean vertical = false;

	@Override
	public int getType() {
		return 21;
	}

	@Override
	public void load(DataReader reader) {
		super.load(reader);
		this.vertical = reader.readBoolean();
		this.valueSlot = reader.readInt();
		this.maxSlot = reader.readInt();
	}

	@Override
	public void draw(Graphics g) {
		int value = (int) Game.getInstance().variables[this.valueSlot];
		int max = (int) Game.getInstance().variables[this.maxSlot];
		// The clip size uses integer math: a value of 30 out of a maximum of 120, over a width of
		// 200, clips to 50. A maximum of 0 throws ArithmeticException.
		g.saveClip();
		if (!this.vertical) {
			// Horizontal mode scales the width and vertical mode the height.
			g.setBounds(this.x2, this.y2, value * this.width2 / max, this.height2);
		} else {
			g.setBounds(this.x2, this.y2, this.width2, value * this.height2 / max);
		}
		super.draw(g);
		// Restoring after the children are drawn keeps the bar's clip from reaching later drawing.
		g.restoreClip();
	}

	@Override
	public void drawSelf(Graphics g) {
		super.drawSelf(g);
	}
}
