package eden;

/**
 * Turns the vibrator on or off, then advances. Payload: boolean enabled.
 */
public class SetEnabled extends Command {
	public boolean enabled;

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		// The setting is for the whole platform, not for the owner node.
		Platform.getInstance().setEnabled(enabled);
		sequence.advance();
	}

	@Override
	public void read(DataReader input) {
		enabled = input.readBoolean();
	}
}
