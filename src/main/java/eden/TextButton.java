package eden;

/**
 * Node type 32: a button: a nine-slice frame image round the node rectangle, a colour outline inside
 * it (drawFramedRect) and a string of Game's string table centred on it; a touch released on it
 * runs its trigger.
 * Record: the RectNode record, then int imageId, int color, int fontId, int textColor,
 * int stringSlot, byte, and if it is 1 a Trigger record.
 */
public class TextButton extends RectNode {
	/**
	 * One instance shared by every button; draw refills it each time, so it carries nothing from
	 * one draw to the next.
	 */
	public static Transform sharedTransform = new Transform();

	public int imageId;
	public int color;
	public int fontId;
	public int textColor;
	public int stringSlot;
	public Trigger script;

	@Override
	public int getType() {
		return 32;
	}

	@Override
	public void load(DataReader in) {
		super.load(in);
		this.imageId = in.readInt();
		this.color = in.readInt();
		this.fontId = in.readInt();
		this.textColor = in.readInt();
		this.stringSlot = in.readInt();
		if (in.readByte() == 1) {
			this.script = new Trigger(null);
			this.script.setOwner(this);
			this.script.load(in);
		}
	}

	@Override
	public void draw(Graphics g) {
		Game game = Game.getInstance();
		// The transform is saved before anything is drawn, so the touch test below maps the
		// rectangle to the screen as drawn.
		g.getTransform(sharedTransform);
		g.drawFramedRect(game.getImage(this.imageId), this.x2, this.y2, this.width2, this.height2, this.color);
		// 0x401: centred across (1) and down (0x400), see Graphics.drawString.
		g.drawStringWithColor(0, game.getFont(this.fontId), game.getString(this.stringSlot), this.x2, this.y2, this.width2, this.height2, 0x401, this.textColor);
		// The trigger runs during draw, and only for a release inside the rectangle; with no
		// script the touch is ignored.
		if (this.script != null && TouchState.isReleasedTouchingWorldRect(sharedTransform, this.x2, this.y2, this.width2, this.height2)) {
			this.script.run();
		}
	}
}
