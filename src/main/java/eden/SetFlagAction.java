/*
 * Sequence step that pauses or resumes the trigger owner's timer according to the flag read from
 * data, then always advances the sequence.
 */
package eden;

public class SetFlagAction
  extends Command
{
  public boolean paused = false;
  
  @Override
  public void execute(Game game, Trigger trigger, ActionSequence sequence)
  {
    SceneNode owner = trigger.getOwner();
    if (owner != null) {
      owner.getTimer().setPaused(this.paused);
    }
    sequence.advance();
  }
  
  @Override
  public void read(DataReader input)
  {
    this.paused = input.readBoolean();
  }
}
