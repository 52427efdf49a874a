package eden;

/**
 * Node type 30: the frame of an animation file whose index is in its value slot; inside a list
 * layer the slot takes the item index (ClippedDrawable). Record: the ClippedDrawable record, then
 * short spriteId.
 */
public class IndexedSpriteNode extends ClippedDrawable {
	public short spriteId;

	@Override
	public int getType() {
		return 30;
	}

	@Override
	public void load(DataReader in) {
		super.load(in);
		this.spriteId = in.readShort();
	}

	@Override
	public void draw(Graphics g) {
		// The variable is a float, and the cast drops the fraction, so 2.7 shows frame 2. The
		// value is read again on every draw.
		int frame = (int) Game.getInstance().variables[this.slot];
		Game.getInstance().getAnimation(this.spriteId).draw(g, 0, 0, frame, hasFlag(1), hasFlag(2));
	}
}
