package eden;

/**A condition that reads no data and tests the debug state*/
public class NoOpCondition extends Condition
{
	
	@Override
	public void read(DataReader stream) {
	}
	
	/**
	 * Reads no bytes, so it adds nothing to the stream.
	 */
	@Override
	public boolean test(Game game, Trigger trigger, ActionSequence sequence) {
		return GameState.isDebug();
	}
}
