/*
 * Reads two variable indices, logs both values, and resets the owner's Timer with them. Without an
 * owner it only advances.
 */
package eden;

public class SetSwitch extends Command
{
	public short valueVar = 0;
	public short targetVar = 0;

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence)
	{
		SceneNode owner = trigger.owner;
		if (owner != null)
		{
			Log2.log(game.variables[this.valueVar]+"-----"+game.variables[this.targetVar]);
			Timer timer =owner.getTimer();
			timer.reset(game.variables[this.valueVar], game.variables[this.targetVar]);
		}
		sequence.advance();
	}

	@Override
	public void read(DataReader input)
	{
		valueVar = input.readShort();
		targetVar = input.readShort();
	}
}
