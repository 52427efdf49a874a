package eden;

/**
 * Sets the colour of the owner when it is a tinted shape, then advances. Payload: int colour
 * (ARGB).
 */
public class SetTint extends Command {
	public int color;

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		SceneNode owner = trigger.getOwner();
		// Other node types ignore the colour, and the sequence advances regardless.
		if (owner instanceof TintedShape) {
			((TintedShape) owner).color = color;
		}
		sequence.advance();
	}

	@Override
	public void read(DataReader input) {
		color = input.readInt();
	}
}
