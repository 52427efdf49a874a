package eden;

/**
 * A RectNode that holds child nodes: draws them, passes the per-frame reset, the entry hook and
 * drawAt's frame and index on to them, and copies them deeply. It has no switch code of its own;
 * it is read untyped (ToggleSprite's bodies) and is the base of the layer and group types.
 * Record: the RectNode record, then short childCount and childCount typed node records
 * (SceneNode.create: a type byte, then that type's record).
 */
public class ContainerNode extends RectNode {

	public ContainerNode() {
		// Starts empty so the child loops and getChildCount work before load.
		this.children = new SceneNode[0];
	}

	@Override
	public int getType() {
		// -1 marks a node with no type code of its own.
		return -1;
	}

	@Override
	public void load(DataReader in) {
		super.load(in);
		this.children = new SceneNode[in.readShort()];
		for (int i = 0; i < this.children.length; i++) {
			// A child may come back null; every loop below skips null slots.
			this.children[i] = SceneNode.create(in);
			if (this.children[i] != null) {
				this.children[i].parentNode = this;
			}
		}
	}

	public int getChildCount() {
		return this.children.length;
	}

	public SceneNode getChild(int i) {
		return this.children[i];
	}

	@Override
	public void draw(Graphics g) {
		drawChildren(g);
	}

	public void drawChildren(Graphics g) {
		for (int i = 0; i < this.children.length; i++) {
			if (this.children[i] != null) {
				this.children[i].drawSelf(g);
			}
		}
	}

	@Override
	public void drawAt(Graphics g, int x, int y, int frame, int index) {
		g.save();
		// Children draw at 0, 0 because this node's offset and transform are already on the
		// canvas; endDraw and restore undo them in reverse order.
		g.translate(x, y);
		transform(g);
		for (int i = 0; i < this.children.length; i++) {
			if (this.children[i] != null) {
				this.children[i].drawAt(g, 0, 0, frame, index);
			}
		}
		endDraw(g);
		g.restore();
	}

	@Override
	public void reset(int time) {
		super.reset(time);
		for (int i = 0; i < this.children.length; i++) {
			if (this.children[i] != null) {
				this.children[i].reset(time);
			}
		}
	}

	/**
	 * The entry hook a scene calls on its layers.
	 */
	@Override
	public void onEnter() {
		for (int i = 0; i < this.children.length; i++) {
			if (this.children[i] != null) {
				this.children[i].onEnter();
			}
		}
	}

	/**
	 * Children whose copy() is null are shared with the copy.
	 */
	@Override
	public void copyTo(SceneNode node) {
		super.copyTo(node);
		SceneNode[] copies = new SceneNode[this.children.length];
		for (int i = 0; i < copies.length; i++) {
			if (this.children[i] != null) {
				copies[i] = this.children[i].copy();
				if (copies[i] == null) {
					copies[i] = this.children[i];
				} else {
					// Only a fresh copy is reparented; a shared child keeps its original parent.
					copies[i].parentNode = node;
				}
			}
		}
		node.children = copies;
	}
}
