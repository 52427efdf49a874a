/*
 * Reads a short flag index and an expected boolean, and tests whether game.flags at that index
 * equals the expected value.
 */
package eden;

public class FlagCondition extends Condition
{
	public int flagIndex;
	public boolean expected;

	@Override
	public void read(DataReader input)
	{
		flagIndex = input.readShort();
		expected = input.readBoolean();
	}

	@Override
	public boolean test(Game game, Trigger trigger, ActionSequence sequence)
	{
		return (game.flags[flagIndex] == expected);
	}
}
