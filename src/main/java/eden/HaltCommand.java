/*
 * Stops the action sequence instead of advancing it; no data is read.
 */
package eden;

public class HaltCommand extends Command {
    
	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		sequence.stop();
	}
	
	@Override
	public void read(DataReader input) {
		
	}
}
