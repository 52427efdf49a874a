package eden;

public class EffectAction
  extends Command
{
  public byte effectId = 0;
  
  @Override
  public void execute(Game game, Trigger trigger, ActionSequence sequence)
  {
    // effectId is read but not passed on. Every instance calls the same commitState.
    Effects.commitState();
    sequence.advance();
  }
  
  @Override
  public void read(DataReader input)
  {
    this.effectId = input.readByte();
  }
}
