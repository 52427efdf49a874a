package eden;

/**
 * Turns the owner by the angle pointer 0 turned about the owner's transform position since the
 * last frame; kind is read but never used.
 */
public class ReadPositionCommand extends Command {
	public byte kind = 0;
	
	/**
	 * Shared scratch vector, reused by every instance to avoid allocating on each execute.
	 */
	public static Vector2 scratchPosition = new Vector2();
	
	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		SceneNode owner = trigger.getOwner();
		if (owner != null) {
			Transform t = owner.getTransform();
			if (t != null) {
				scratchPosition.set(t.position.x, t.position.y);
				owner.setRotation(owner.getRotation() + TouchState.getRotationAngle(scratchPosition));
			}
		}
		sequence.advance();
	}
	
	@Override
	public void read(DataReader in) {
		kind = in.readByte(); // kind
	}
}
