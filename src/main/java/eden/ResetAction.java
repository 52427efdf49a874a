package eden;

public class ResetAction extends Command
{
  @Override
  public void execute(Game g, Trigger t, ActionSequence s)
  {
    // With no current world the reset is skipped but the sequence still advances.
    if (GameWorld.current != null) {
      GameWorld.current.markReset();
    }
    s.advance();
  }

  @Override
  public void read(DataReader dx)
  {
  }
}
