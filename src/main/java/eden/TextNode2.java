package eden;

/**
 * Node type 5: a text label showing a string of Game's string table, so scripts can change it,
 * drawn in the node rectangle. Record: the RectNode record, then int fontId, int color, int align
 * (Graphics.drawString's bits), int scroll (0 still; n > 0 scrolls the text up through the
 * rectangle, one pixel a frame, n times), int stringSlot.
 */
public class TextNode2 extends RectNode {
	public int fontId;
	public int color;
	public int align;
	public int scroll;
	public int stringSlot;

	@Override
	public int getType() {
		return 5;
	}

	@Override
	public void load(DataReader in) {
		super.load(in);
		this.fontId = in.readInt();
		this.color = in.readInt();
		this.align = in.readInt();
		this.scroll = in.readInt();
		this.stringSlot = in.readInt();
	}

	@Override
	public void draw(Graphics g) {
		Game game = Game.getInstance();
		// scroll goes first, where TextButton passes 0 for still text; the string is looked up on
		// every draw, so a changed slot shows at once.
		g.drawStringWithColor(this.scroll, game.getFont(this.fontId), game.getString(this.stringSlot), this.x2, this.y2, this.width2, this.height2, this.align, this.color);
	}
}
