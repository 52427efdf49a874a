package eden;

/**
 * Node type 31: draws, at its own place, the node a script has put into a node slot of Game; an
 * empty slot draws nothing. Record: the RectNode record, then short nodeSlot.
 */
public class ReferenceNode extends RectNode {
	public short nodeSlot;

	@Override
	public int getType() {
		return 31;
	}

	@Override
	public void load(DataReader in) {
		super.load(in);
		this.nodeSlot = in.readShort();
	}

	@Override
	public void draw(Graphics g) {
		// The slot is read on every draw, so a changed slot shows on the next frame.
		SceneNode node = Game.getInstance().nodeSlots[this.nodeSlot];
		if (node != null) {
			node.drawSelf(g);
		}
	}
}
