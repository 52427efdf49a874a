package eden;

/**
 * 条件图层
 */
public class ConditionalLayer extends ContainerNode {
	public int chance = 10;

	@Override
	public int getType() {
		return 22;
	}

	@Override
	public void load(DataReader minput) {
		super.load(minput);
		chance = minput.readInt();
	}

	@Override
	public void draw(Graphics g) {
		// The children are drawn only when the random test with this chance passes, so they can
		// flicker frame to frame.
		if (Graphics.blinkOn(chance)) {
			super.draw(g);
		}
	}
}
