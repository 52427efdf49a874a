package eden;

/**
 * Turns the owner's timer on or off. Triggers without an owner just advance.
 */
public class SetFlagAction
  extends Command
{
  public boolean paused = false;
  
  @Override
  public void execute(Game game, Trigger trigger, ActionSequence seq)
  {
    SceneNode owner = trigger.getOwner();
    if (owner != null) {
      owner.getTimer().setPaused(this.paused);
    }
    seq.advance();
  }
  
  @Override
  public void read(DataReader loader)
  {
    this.paused = loader.readBoolean();
  }
}
