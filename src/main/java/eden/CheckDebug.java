package eden;

/**
 * Cancels the vibration only when vibration is enabled, then continues.
 */
public class CheckDebug extends Command {

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		if(Platform.getInstance().enabled){
			Platform.getInstance().cancel();
		}
		sequence.advance();
	}

	@Override
	public void read(DataReader input) {
	}
}
