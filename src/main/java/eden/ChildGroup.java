package eden;

/**
 * Node type 13: one track of a FrameAnimation. Its children are Particles (type 14, key segments);
 * for a frame each tweens its own children. Record: the ContainerNode record only.
 */
public class ChildGroup extends ContainerNode {

	@Override
	public int getType() {
		return 13;
	}

	public void drawChildren(Graphics g, int frame) {
		// Every child must be a Particle; any other node type throws a ClassCastException here.
		for (int i = 0; i < getChildCount(); i++) {
			((Particle) getChild(i)).interpolate(g, frame);
		}
	}
}
