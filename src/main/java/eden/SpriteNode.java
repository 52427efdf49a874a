package eden;

/**
 * Node type 29: one still frame of an animation file, not animated; flag bits 1 and 2 flip it.
 * Record: the RectNode record, then short spriteId, short frame (a frame index of the file).
 */
public class SpriteNode extends RectNode {
	public short spriteId;
	public short frame;

	@Override
	public int getType() {
		return 29;
	}

	@Override
	public void load(DataReader in) {
		super.load(in);
		this.spriteId = in.readShort();
		this.frame = in.readShort();
	}

	@Override
	public void draw(Graphics g) {
		// Always draws the stored frame, unlike type 30, which takes the frame from a variable.
		// Flag bits 1 and 2 flip it.
		Game.getInstance().getAnimation(this.spriteId).draw(g, 0, 0, this.frame, hasFlag(1), hasFlag(2));
	}
}
