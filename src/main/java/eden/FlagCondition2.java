package eden;

// Checks if a boolean flag at a given slot matches an expected value
public class FlagCondition2 extends Condition {
	
	public int slotIndex;
	public boolean expected;

	@Override
	public void read(DataReader reader) {
		slotIndex = reader.readShort();
		expected = reader.readBoolean();
	}

	// Returns true if the flag at slotIndex equals expected
	@Override
	public boolean test(Game game, Trigger trigger, ActionSequence sequence) {
		// slotIndex must be within the owner's flags array set on the trigger.
		return trigger.flags[slotIndex] == expected;
	}

}
