/*
 * Halts the game, then moves the action sequence on; a mode byte is read from the stream.
 */
package eden;

public class ModeAction extends Command
{
  public byte mode = 0;

  @Override
  public void execute(Game game, Trigger trigger, ActionSequence sequence)
  {
    game.halt();
    sequence.advance();
  }

  @Override
  public void read(DataReader input)
  {
    this.mode = input.readByte();
  }
}
