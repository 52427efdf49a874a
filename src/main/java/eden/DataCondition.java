package eden;

// Checks the stored keys with KeySequence
public class DataCondition extends Condition {
	
	public byte[] keys = new byte[0];

	@Override
	public void read(DataReader input) {
		keys = input.readByteArray();
	}

	// Returns true if key check passes
	@Override
	public boolean test(Game game, Trigger trigger, ActionSequence sequence) {
		// The test result depends only on the stored bytes, not on the trigger or game.
		return KeySequence.hasKeys(keys);
	}

}
