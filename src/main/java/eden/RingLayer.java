package eden;

/**
 * Node type 17: a ring shaded from color1 to color2 under its children; the node rectangle gives
 * its left, top, size (width2) and thickness (height2). Record: the ContainerNode record, then
 * int color1, int color2.
 */
public class RingLayer extends ContainerNode {
	public int color1;
	public int color2;

	@Override
	public int getType() {
		return 17;
	}

	@Override
	public void load(DataReader in) {
		super.load(in);
		this.color1 = in.readInt();
		this.color2 = in.readInt();
	}

	@Override
	public void draw(Graphics g) {
		// The ring is drawn before super.draw, so the children appear on top of it.
		g.drawRing(this.color1, this.color2, this.x2, this.y2, this.width2, this.height2);
		super.draw(g);
	}
}
