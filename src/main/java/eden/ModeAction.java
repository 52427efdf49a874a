package eden;

public class ModeAction extends Command
{
  public byte mode = 0;

  @Override
  public void execute(Game g, Trigger t, ActionSequence s)
  {
    // The read mode byte is not used; the game halts and the sequence still advances.
    g.halt();
    s.advance();
  }

  @Override
  public void read(DataReader reader)
  {
    this.mode = reader.readByte();
  }
}
