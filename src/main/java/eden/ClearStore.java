package eden;

/**
 * Stops the platform sound player, then advances. Payload: byte mode (unused).
 */
public class ClearStore extends Command {
	public byte mode;

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		SoundPlayer2.stop();
		sequence.advance();
	}

	@Override
	public void read(DataReader input) {
		// Read only to step past the byte; execute ignores it.
		mode = input.readByte();
	}
}
