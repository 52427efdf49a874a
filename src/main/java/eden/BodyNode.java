package eden;

/**
 * Node type 2: an image from Game's image table that fills the node rectangle (tiled when the
 * rectangle is larger). Contact tests match it by its texture. The id is read again on every draw,
 * so NumberLabel can switch it. Record: the RectNode record, then short textureId.
 */
public class BodyNode extends RectNode {
	public static int count = 0;
	public short textureId;

	@Override
	public int getType() {
		return 2;
	}

	@Override
	public void load(DataReader in) {
		super.load(in);
		this.textureId = in.readShort();
	}

	@Override
	public void draw(Graphics g) {
		g.drawImageSimple(Game.getInstance().getImage(this.textureId), this.x2, this.y2, this.width2, this.height2);
	}

	/** Places the body at the node; its fixtures are the ones its body record holds. */
	@Override
	public void onRecreate() {
		// Without a body record there is nothing to place.
		if (bodyDef == null) {
			return;
		}
		bodyDef.position.set(x, y);
		// The node rotation is in degrees, and the body definition takes radians.
		bodyDef.angle = MathUtil.toRadians(rotation);
	}

	@Override
	public SceneNode copy() {
		// The shared counter gives each copy a distinct name suffix; it only grows.
		count++;
		BodyNode n = new BodyNode();
		n.setName(copyName(count));
		copyTo(n);
		n.textureId = this.textureId;
		return n;
	}
}
