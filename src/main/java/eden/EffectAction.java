package eden;

public class EffectAction
  extends Command
{
  public byte effectId = 0;
  
  @Override
  public void execute(Game game, Trigger trigger, ActionSequence seq)
  {
    // effectId is read but not passed on. Every instance calls the same commitState.
    Effects.commitState();
    seq.advance();
  }
  
  @Override
  public void read(DataReader loader)
  {
    this.effectId = loader.readByte();
  }
}
