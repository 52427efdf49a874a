/*
 * Marks the current world, when there is one, for reset, then moves the sequence on.
 */
package eden;

public class ResetAction extends Command
{
  @Override
  public void execute(Game game, Trigger trigger, ActionSequence sequence)
  {
    if (GameWorld.current != null) {
      GameWorld.current.markReset();
    }
    sequence.advance();
  }

  @Override
  public void read(DataReader input)
  {
  }
}
