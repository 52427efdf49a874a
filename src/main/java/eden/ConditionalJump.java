/*
 * Gates the sequence on the owner's Timer. Each execute calls Timer.advance with a flag that is
 * true when compareMode is 0, along with the duration. A true result advances the sequence;
 * otherwise the sequence is paused.
 */
package eden;

public class ConditionalJump extends Command
{
	public int compareMode = 0;
	public int duration = 0;


	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence)
	{
		boolean passed = false;

		SceneNode owner = trigger.owner;
		// With no owner, passed stays false, so the sequence pauses.
		if(null!=owner){
			Timer timer = owner.getTimer();
			passed = timer.advance(compareMode == 0, duration);
		}

		if (passed)
		{
			sequence.advance();
		} else
		{
			sequence.pause();
		}
	}

	@Override
	public void read(DataReader input)
	{
		// compareMode is a signed byte, and any value other than 0 passes false.
		compareMode = input.readByte();
		duration = input.readInt();
	}
}
