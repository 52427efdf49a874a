/*
 * Stores the trigger owner's current timer reading into a game variable. Only mode 0 reads an
 * operand and acts; other modes read nothing more and just advance.
 */
package eden;

public class SetVariable extends Command
{
	public byte mode = 0;
	public short varIndex = 0;

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence)
	{
		switch (mode)
		{
			case 0:
			{
				SceneNode owner = trigger.owner;
				// Index 0 is excluded, so variable slot 0 is never written here.
				if (owner != null && varIndex > 0)
				{
					Timer timer = owner.getTimer();
					game.variables[varIndex] = timer.current();
				}
				break;
			}
		}
		sequence.advance();
	}

	@Override
	public void read(DataReader input)
	{
		mode = input.readByte();
		switch (mode)
		{
			case 0:
			{
				varIndex = input.readShort();

				break;
			}
		}
	}
}
