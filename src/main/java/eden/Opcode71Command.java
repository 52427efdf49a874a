/*
 * Tests whether a touch pressed this frame lies anywhere, in a screen rectangle, or in a node's
 * rectangle, circle or annulus sized by values.
 */
package eden;

/**
 * Touch condition on touches pressed this frame (23 released, 24 started, 25 current).
 */
public class Opcode71Command extends ConditionBase {
	@Override
	public boolean checkGlobal() {
		return TouchState.hasPressed();
	}

	@Override
	public boolean checkRect() {
		return TouchState.isPressedInScreenRect(values[0], values[1], values[2], values[3]);
	}

	@Override
	public boolean checkInside(SceneNode node) {
		// This overwrites values[0..3] with the node's own shape (a RectNode copies x2, y2,
		// width2, height2), so the test uses that rectangle.
		node.setShapes(values);
		Transform t = node.getTransform();
		return t != null && TouchState.isPressedTouchingWorldRect(t, values[0], values[1], values[2], values[3]);
	}

	@Override
	public boolean checkCircle(SceneNode node) {
		// The circle alone is placed by the owner's transform; a null transform gives false.
		Transform t = node.getOwnerTransform();
		return t != null && TouchState.isPressedInWorldCircle(t, values[0]);
	}

	@Override
	public boolean checkAnnulus(SceneNode node) {
		Transform t = node.getTransform();
		return t != null && TouchState.isPressedInWorldAnnulus(t, values[0], values[1]);
	}
}
