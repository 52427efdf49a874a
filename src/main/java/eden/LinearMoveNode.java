package eden;

/**
 * Moves the owner along the straight line from startPos to endPos, by the speed variable (or 1)
 * per update. Payload: PathMover's only, no extra fields.
 */
public class LinearMoveNode extends PathMover {
	@Override
	public void apply(SceneNode owner) {
		// Speed variable 0 means a constant step of 1 per update.
		progress += speedVar != 0 ? Game.getInstance().variables[speedVar] : 1;
		switch (moveType) {
		// Type 1 moves along y only, and type 2 along x only.
		case 1:
			owner.setPositionAndBody((int) startPos.x, (int) (startPos.y + dirY * progress));
			break;
		case 2:
			owner.setPositionAndBody((int) (startPos.x + dirX * progress), (int) startPos.y);
			break;
		case 3:
			// The step along x for a path length of progress.
			float stepX = dirX * progress / (float) Math.sqrt(1 + slope * slope);
			// Example: slope 1, dirX 1 and progress 10 give stepX 7.07, so the owner moves about
			// (+7, +7), a path of about 10.
			owner.setPositionAndBody((int) (startPos.x + stepX), (int) (startPos.y + slope * stepX));
			break;
		}
	}

	@Override
	public void readExtra(DataReader stream) {
	}
}
