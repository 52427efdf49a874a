/*
 * Reads no operands; executing calls the static FrameAnimation.rewind, then advances the sequence.
 */
package eden;

public class Nop extends Command {

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		FrameAnimation.rewind();
		sequence.advance();
	}

	@Override
	public void read(DataReader input) {

	}

}
