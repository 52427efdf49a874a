package eden;

// Checks if a boolean flag at a given slot matches an expected value
public class FlagCondition2 extends Condition {
	
	public int flagIndex;
	public boolean expected;

	@Override
	public void read(DataReader input) {
		flagIndex = input.readShort();
		expected = input.readBoolean();
	}

	// Returns true if the flag at flagIndex equals expected
	@Override
	public boolean test(Game game, Trigger trigger, ActionSequence sequence) {
		// flagIndex must be within the owner's flags array set on the trigger.
		return trigger.flags[flagIndex] == expected;
	}

}
