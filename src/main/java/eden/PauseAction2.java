/*
 * Calls FrameAnimation.pause and advances the sequence at once; it reads no stream data.
 */
package eden;

public class PauseAction2 extends Command {

	@Override
	public void execute(Game game, Trigger trigger,
			ActionSequence sequence) {
		FrameAnimation.pause();
		sequence.advance();
	}

	@Override
	public void read(DataReader dataReader) {
	}
}
