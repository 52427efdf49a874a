/*
 * Calls FrameAnimation.next and advances the sequence at once; it reads no stream data.
 */
package eden;

public class ResumeAction extends Command {

	@Override
	public void execute(Game game, Trigger trigger,
			ActionSequence sequence) {
		FrameAnimation.next();
		sequence.advance();
	}

	@Override
	public void read(DataReader dataReader) {
	}
}
