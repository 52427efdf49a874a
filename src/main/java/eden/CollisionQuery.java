/*
 * Answers touch conditions: whether any touch exists, whether it lies in a screen rectangle, or
 * whether it started inside a rectangle, circle or annulus placed by a node's transform, with
 * sizes taken from values.
 */
package eden;

public class CollisionQuery
	extends ConditionBase {
	
	@Override
	public boolean checkGlobal() {
		return TouchState.hasTouch();
	}
	
	@Override
	public boolean checkRect() {
		return TouchState.isInScreenRect(values[0], values[1], values[2], values[3]);
	}
	
	@Override
	public boolean checkInside(SceneNode selectedNode) {
		// Shapes must be set from values before getTransform() is read.
		selectedNode.setShapes(values);
		Transform transform = selectedNode.getTransform();
		// A node without a transform cannot place the shape, so the test fails.
		if (transform == null)
			return false;
		else
			return TouchState.isStartTouchingWorldRect(transform, values[0], values[1], values[2], values[3]);
	}
	
	@Override
	public boolean checkCircle(SceneNode selectedNode) {
		// The circle is placed by the owner transform rather than by the node's own transform.
		Transform transform = selectedNode.getOwnerTransform();
		if (transform == null)
			return false;
		else
			return TouchState.isStartInWorldCircle(transform, values[0]);
	}
	
	@Override
	public boolean checkAnnulus(SceneNode selectedNode) {
		Transform transform = selectedNode.getTransform();
		if (transform == null)
			return false;
		else
			return TouchState.isStartInWorldAnnulus(transform, values[0], values[1]);
	}
}
