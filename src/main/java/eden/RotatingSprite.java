/*
 * Moves the owner from startPos toward endPos as progress runs from 0 to 90, either straight along
 * one axis or along a quarter arc.
 */
package eden;

/**A path that rotates the sprite along the path*/
public class RotatingSprite extends PathMover
{
	public static Vector2 tmpPos = new Vector2();
	
	public boolean enabled = true;

	@Override
	public void apply(SceneNode owner)
	{
		float dx = endPos.x - startPos.x;
		float dy = endPos.y - startPos.y;
		switch (moveType) {
		case 1:
			// progress/90 is the fraction covered; at progress 45 the node is halfway along dy.
			owner.setPositionAndBody((int) startPos.x, (int) (startPos.y + dy * (progress / 90)));
			break;
		case 2:
			owner.setPositionAndBody((int) (startPos.x + dx * (progress / 90)), (int) startPos.y);
			break;
		case 3:
			float r = MathUtil.toRadians(progress);
			tmpPos.set(endPos.x,startPos.y);
			// The arc starts at startPos when cos is 1 and sin is 0, and ends at endPos when
			// progress is 90.
			owner.setPositionAndBody((int)(tmpPos.x - dx * MathUtil.cos(r)), (int)(tmpPos.y + dy * MathUtil.sin(r)));
			break;
		}
		
		// A nonzero speedVar takes the step from that game variable; otherwise progress grows by 1
		// per call.
		progress += speedVar != 0 ? Game.getInstance().variables[speedVar] : 1;
	}

	@Override
	public void setTarget(SceneNode owner, float targetX, float targetY,boolean reverse)
	{
		super.setTarget(owner, targetX, targetY,reverse);
		// Fixes the path length at 90 to match the fraction used in apply.
		distance = 90;
	}
	@Override
	public void readExtra(DataReader stream) {
		enabled = stream.readBoolean();
	}
	
}
