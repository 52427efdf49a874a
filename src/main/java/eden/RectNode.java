package eden;

/**
 * A scene node with a local rectangle (x2, y2, width2, height2), drawn inside its transform and
 * used as its touch and collision area. Record: the SceneNode record, then int x2, int y2,
 * int width2, int height2.
 */
public abstract class RectNode extends SceneNode {
	public int x2;
	public int y2;
	public int width2;
	public int height2;

	@Override
	public void load(DataReader in) {
		super.load(in);
		this.x2 = in.readInt();
		this.y2 = in.readInt();
		this.width2 = in.readInt();
		this.height2 = in.readInt();
	}

	@Override
	public void copyTo(SceneNode node) {
		super.copyTo(node);
		// The target node must be a RectNode, or the cast throws.
		RectNode r = (RectNode) node;
		r.x2 = x2;
		r.y2 = y2;
		r.width2 = width2;
		r.height2 = height2;
	}

	@Override
	public void setShapes(short[] bounds) {
		// Each value is cut to a short, so 40000 becomes -25536 in bounds.
		bounds[0] = (short) x2;
		bounds[1] = (short) y2;
		bounds[2] = (short) width2;
		bounds[3] = (short) height2;
	}

	@Override
	public SceneNode copy() {
		return null;
	}

	@Override
	public int getAnimIndex() {
		// There is no animation here: the index is always 0, setAnim is ignored, and the node
		// never finishes.
		return 0;
	}

	@Override
	public void setAnim(int animIndex, boolean force) {
	}

	@Override
	public boolean isFinished() {
		return false;
	}
}
