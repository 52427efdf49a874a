/*
 * Stops all audio through the shared Audio2 instance, then advances; no data is read.
 */
package eden;

public class StopAudioCommand extends Command {
	
	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		Audio2.getInstance().stopAll();
		sequence.advance();
	}
	
	@Override
	public void read(DataReader in) {	
	}
}
