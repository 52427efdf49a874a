package eden;

// Checks the stored data with KeySequence
public class DataCondition extends Condition {
	
	public byte[] data = new byte[0];

	@Override
	public void read(DataReader reader) {
		data = reader.readByteArray();
	}

	// Returns true if key check passes
	@Override
	public boolean test(Game game, Trigger trigger, ActionSequence sequence) {
		// The test result depends only on the stored bytes, not on the trigger or game.
		return KeySequence.hasKeys(data);
	}

}
