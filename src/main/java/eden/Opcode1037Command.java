package eden;

/**
 * Saves the platform state (Effects.flushState), then advances. Payload: byte mode (unused).
 */
public class Opcode1037Command extends Command {
	public byte mode;

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		Effects.flushState();
		sequence.advance();
	}

	@Override
	public void read(DataReader input) {
		// The unused byte must still be read, so that the next command's record starts aligned.
		mode = input.readByte();
	}
}
