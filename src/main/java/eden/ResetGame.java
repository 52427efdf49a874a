package eden;

/**
 * Resets the game's stores by reading /db.bin again, then advances. No payload.
 */
public class ResetGame extends Command {
	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		// The stores are reset from the file, and this sequence still advances afterwards.
		game.load("/db.bin");
		sequence.advance();
	}

	@Override
	public void read(DataReader input) {
	}
}
