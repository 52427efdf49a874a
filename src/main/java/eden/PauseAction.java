package eden;

/**
 * Waits one run: pauses the sequence here, and advances the next time it runs. No payload.
 */
public class PauseAction extends Command {
	public boolean waited = false;

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		// This toggles on each run: odd runs pause, and even runs advance and clear the flag.
		waited = !waited;
		if (waited) {
			sequence.pause();
		} else {
			sequence.advance();
		}
	}

	@Override
	public void read(DataReader input) {
	}
}
