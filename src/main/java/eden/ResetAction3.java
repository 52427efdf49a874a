/*
 * Reads a mode byte; when run, clears effect state through Effects and advances the sequence.
 */
package eden;

public class ResetAction3
	extends Command {
	
	@Override
	public void read(DataReader in) {
		mode = in.readByte();
	}
	
	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		Effects.clearState();
		sequence.advance();
	}
	
	public int mode = 0;
}
