package eden;

/**
 * 条件图层
 */
public class ConditionalLayer extends ContainerNode {
	public int halfPeriod = 10;

	@Override
	public int getType() {
		return 22;
	}

	@Override
	public void load(DataReader minput) {
		super.load(minput);
		halfPeriod = minput.readInt();
	}

	@Override
	public void draw(Graphics g) {
		// The children are drawn only while the blink is on, halfPeriod frames out of every
		// 2*halfPeriod, so they flicker.
		if (Graphics.blinkOn(halfPeriod)) {
			super.draw(g);
		}
	}
}
