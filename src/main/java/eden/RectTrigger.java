/*
 * Tests touch input against a shape described by the values array: global touch, a screen
 * rectangle, a world rectangle, a circle or an annulus.
 */
package eden;

/**
 * A trigger based on a rectangle.
 */
public class RectTrigger extends ConditionBase
{
	@Override
	public boolean checkGlobal() {
		return TouchState.hasTouch();
	}
	@Override
	public boolean checkInside(SceneNode node)
	{
		// The node gets the same values before its transform is read.
		node.setShapes(values);
		Transform t = node.getTransform();
		// A node with no transform never counts as touched.
		return t == null ? false : TouchState.isTouchingWorldRect(t, values[0], values[1], values[2], values[3]);
	}
	@Override
	public boolean checkRect()
	{
		return TouchState.isInScreenRect(values[0], values[1], values[2], values[3]);
	}
	@Override
	public boolean checkCircle(SceneNode node) {
		// The circle test uses the owner's transform, unlike the rectangle and annulus tests.
		Transform t = node.getOwnerTransform();
		return t == null ? false : TouchState.isCurrentInWorldCircle(t, values[0]);
	}
	@Override
	public boolean checkAnnulus(SceneNode node)
	{
		Transform t = node.getTransform();
		return t == null ? false : TouchState.isCurrentInWorldAnnulus(t, values[0], values[1]);
	}

}
