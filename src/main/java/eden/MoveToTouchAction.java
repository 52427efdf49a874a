package eden;

public class MoveToTouchAction extends Command {

	public byte mode;

	public MoveToTouchAction() {
		this.mode = 0;
	}

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		SceneNode entity = trigger.getOwner();
		if (entity != null) {
			Transform transform = entity.getTransform();
			if (transform != null) {
				// Moves the owner by pointer 0's frame movement mapped into its own transform;
				// with no touch that is 0,0.
				Vector2 vector = TouchState.getDragVector(transform);
				entity.offset(vector.x, vector.y);
			}
		}
		sequence.advance();
	}

	@Override
	public void read(DataReader input) {
		this.mode = input.readByte();
	}

}
