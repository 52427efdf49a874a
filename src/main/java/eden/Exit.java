/*
 * Takes no operands; executing it restarts the ActionSequence instead of advancing it.
 */
package eden;

public class Exit extends Command
{



	@Override
	public void execute(Game game, Trigger target, ActionSequence sequence)
	{
		sequence.restart();

	}

	@Override
	public void read(DataReader input)
	{
	}
}
