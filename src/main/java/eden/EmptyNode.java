package eden;

/**
 * Node type 18: a node that draws nothing, holding only a transform, logic and the other base
 * fields. Record: the SceneNode record only.
 */
public class EmptyNode extends SceneNode {

	@Override
	public int getType() {
		return 18;
	}

	@Override
	public void draw(Graphics g) {
	}

	@Override
	public void setShapes(short[] bounds) {
	}

	@Override
	public SceneNode copy() {
		// Null tells ContainerNode.copyTo to share this node with the copy instead of duplicating
		// it.
		return null;
	}

	@Override
	public int getAnimIndex() {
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
