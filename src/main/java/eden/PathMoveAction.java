/*
 * Moves an owner along a polyline taken from Game paths. setTarget picks the path, hands the
 * transformed end point to PathMover, resets progress and optionally reads speed from a variable.
 * Each apply call then places the owner at the point whose index is progress, and advances
 * progress by speed. scratchPoint is static, so every instance writes into the same vector.
 */
package eden;

/**
 * 游戏对象路径移动行为
 */
public class PathMoveAction extends PathMover {
	public static Vector2 scratchPoint = new Vector2();
	public short pathIndex;
	public PolylineShape path;
	float speed = 1;
	boolean reverse = false;

	@Override
	public void apply(SceneNode owner) {
		// Progress is truncated to a point index. When reversed, the index counts back from the
		// last point. Example: with 5 points (distance 4) and progress 1.5, the forward index is 1
		// and the reverse index is (int)2.5, which is 2.
		short px = this.path.xs[this.reverse ? (int) (this.distance - this.progress) : (int) this.progress];
		short py = this.path.ys[this.reverse ? (int) (this.distance - this.progress) : (int) this.progress];
		PathMoveAction.scratchPoint.set(px, py);
		Transform.transformPointInPlace(owner.getTransform(), PathMoveAction.scratchPoint);
		owner.setPositionAndBody(PathMoveAction.scratchPoint.x, PathMoveAction.scratchPoint.y);
		this.progress += this.speed;
	}

	@Override
	public void setTarget(SceneNode owner, float targetX, float targetY, boolean reverse) {
		this.path = Game.getInstance().paths[this.pathIndex];
		int last = this.path.xs.length - 1;
		Transform transform = owner.getTransform();
		// reverse flips the direction each call instead of setting it.
		this.reverse = reverse ? !this.reverse : this.reverse;
		if (this.reverse) {
			// When reversed, the owner walks toward index 0, so the first point is the target
			// handed to PathMover.
			scratchPoint.set(this.path.xs[0], this.path.ys[0]);
			Transform.transformPointInPlace(transform, scratchPoint);
		} else {
			scratchPoint.set(this.path.xs[last], this.path.ys[last]);
			Transform.transformPointInPlace(transform, scratchPoint);
		}
		super.setTarget(owner, scratchPoint.getX(), scratchPoint.getY(), reverse);
		this.distance = last;
		this.progress = 0.0F;
		if (this.speedVar != 0) {
			// abs keeps a negative variable from making progress run backwards. A speedVar of 0
			// keeps the previous speed.
			this.speed = MathUtil.abs(Game.getInstance().variables[this.speedVar]);
		}

	}

	@Override
	public void readExtra(DataReader reader) {
		this.pathIndex = reader.readShort();
	}
}
