package eden;

/**
 * Node type 4: a primitive shape in the node rectangle, in the node's colour with the node's alpha.
 * Record: the RectNode record, then byte kind, int color, int a, int b. Kind 0 is a filled arc and
 * 1 an outlined arc (a = start angle, b = sweep, in degrees; 0 and 360 give an ellipse), 2 a filled
 * and 3 an outlined round rectangle (a, b = corner arc width and height).
 */
public class ShapeNode extends RectNode {
	public byte kind;
	public int color;
	public int a;
	public int b;

	@Override
	public int getType() {
		return 4;
	}

	@Override
	public void load(DataReader in) {
		super.load(in);
		this.kind = in.readByte();
		this.color = in.readInt();
		this.a = in.readInt();
		this.b = in.readInt();
	}

	@Override
	public void draw(Graphics g) {
		// Keeps the RGB and puts the node alpha in the top byte, so 0x80FF0000 with alpha 255
		// gives 0xFFFF0000. The alpha must be in 0..255.
		int c = this.color & 0xFFFFFF | this.alpha << 24;
		// Kinds other than 0 to 3 draw nothing.
		switch (this.kind) {
		case 0:
			g.fillArc(this.x2, this.y2, this.width2, this.height2, this.a, this.b, c);
			break;
		case 1:
			g.strokeArc(this.x2, this.y2, this.width2, this.height2, this.a, this.b, c);
			break;
		case 2:
			g.fillRoundRect(this.x2, this.y2, this.width2, this.height2, this.a, this.b, c);
			break;
		case 3:
			g.strokeRoundRect(this.x2, this.y2, this.width2, this.height2, this.a, this.b, c);
			break;
		}
	}
}
