package eden;

public class ResumeAction extends Command {

	@Override
	public void execute(Game game, Trigger trigger,
			ActionSequence actionSequence) {
		// Advances frame animation one step, then continues the sequence immediately.
		FrameAnimation.next();
		actionSequence.advance();
	}

	@Override
	public void read(DataReader dataReader) {
	}
}
