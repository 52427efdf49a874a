/*
 * Compares two game strings named by slots using StringMatcher; read takes kind and then the two
 * slots, in that order.
 */
package eden;

public class EqualityCondition extends Condition {
	
	public byte kind = 0;
	public int leftSlot = 0;
	public int rightSlot = 0;
	public String label = "<空>";
	public String note = "<空>";
	
	@Override
	public void read(DataReader input) {
		kind = input.readByte(); // kind

		leftSlot = input.readShort();
		rightSlot = input.readShort();

	}
	
	@Override
	public boolean test(Game game, Trigger trigger, ActionSequence sequence) {
		// Slot 0 stands for no string, so either side at 0 fails the test without reading any
		// string.
		if (leftSlot == 0 || rightSlot == 0) 
			return false;
		String leftStr = game.getString(leftSlot);
		String rightStr = game.getString(rightSlot);
		return StringMatcher.matches(leftStr, rightStr);
	}
}
