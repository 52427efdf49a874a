package eden;

/**
 * Seeks the frame animation to the frame held in a variable (31 seeks to a constant), then
 * advances. Payload: short variable index.
 */
public class Opcode32Command extends Command {
	public short varIndex = 0;

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		// The fraction is dropped, so a variable holding 4.5 seeks to frame 4.
		FrameAnimation.seek((int) game.variables[varIndex]);
		sequence.advance();
	}

	@Override
	public void read(DataReader input) {
		varIndex = input.readShort();
	}
}
