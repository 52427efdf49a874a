/*
 * Tests whether a touch release fell inside a region described by the inherited values array:
 * anywhere, a screen rectangle, or a rectangle, circle or annulus in a node's world transform.
 * Each node-based check returns false when no transform is found, and the circle check uses the
 * owner transform instead of the node's own.
 */
package eden;

public class RegionCondition extends ConditionBase {
	@Override
	public boolean checkGlobal() {
		return TouchState.hasReleased();
	}

	@Override
	public boolean checkInside(final SceneNode node) {
		// setShapes fills values before the four region values are read.
		node.setShapes(values);
		Transform transform = node.getTransform();
		if (transform == null) {
			return false;
		}
		else {
			return TouchState.isReleasedTouchingWorldRect(transform, values[0], values[1], values[2], values[3]);
		}
	}

	@Override
	public boolean checkRect() {
		return TouchState.isReleasedInScreenRect(this.values[0], this.values[1], this.values[2], this.values[3]);
	}

	@Override
	public boolean checkCircle(final SceneNode node) {
		Transform transform = node.getOwnerTransform();
		if (transform == null) {
			return false;
		}
		else {
			return TouchState.isReleasedInWorldCircle(transform, this.values[0]);
		}
	}

	@Override
	public boolean checkAnnulus(final SceneNode node) {
		Transform transform = node.getTransform();
		if (transform == null) {
			return false;
		}
		else {
			return TouchState.isReleasedInWorldAnnulus(transform, this.values[0], this.values[1]);
		}
	}
}
