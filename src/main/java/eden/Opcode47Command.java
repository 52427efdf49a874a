package eden;

/**
 * Resumes the audio that 45 (pause) paused, then advances. No payload.
 */
public class Opcode47Command extends Command {
	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		// Resumes audio paused by 45. The sequence advances either way.
		Audio2.getInstance().resume();
		sequence.advance();
	}

	@Override
	public void read(DataReader input) {
	}
}
