package eden;

/**
 * Resumes the frame animation, then advances. No payload.
 */
public class Opcode66Command extends Command {
	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		FrameAnimation.resume();
		sequence.advance();
	}

	/**
	 * There is no payload, so reading nothing keeps the next record aligned.
	 */
	@Override
	public void read(DataReader input) {
	}
}
