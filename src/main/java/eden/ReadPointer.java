package eden;

/**
 * Reads the frame counter into a variable, then advances. Payload: short variable index.
 */
public class ReadPointer extends Command {
	public short varIndex;

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		// The frame count is stored as a float, so counts above 16777216 lose precision.
		game.variables[varIndex] = GameState.getFrame();
		sequence.advance();
	}

	@Override
	public void read(DataReader input) {
		varIndex = input.readShort();
	}
}
