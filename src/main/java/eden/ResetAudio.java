package eden;

/**
 * Stops the platform audio service, then advances. Payload: byte mode (unused).
 */
public class ResetAudio extends Command {
	public byte mode;

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		Audio.stop();
		sequence.advance();
	}

	@Override
	public void read(DataReader input) {
		// The byte is unused, but it is read to keep the payload in step.
		mode = input.readByte();
	}
}
