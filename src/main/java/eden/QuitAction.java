package eden;

public class QuitAction
  extends Command
{
  @Override
  public void execute(Game game, Trigger trigger, ActionSequence sequence)
  {
    // Setting the shared quitting flag ends the GameView run loop, which then destroys the app.
    GameView2.quitting = true;
    sequence.advance();
  }
  
  @Override
  public void read(DataReader reader) {}
}
