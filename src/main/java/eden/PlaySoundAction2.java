package eden;

public class PlaySoundAction2
  extends Command
{
  public int frameIndex = 0;
  
  @Override
  public void execute(Game game, Trigger trigger, ActionSequence sequence)
  {
    // The stored frame index is passed to FrameAnimation.seek; the action then advances at once.
    FrameAnimation.seek(frameIndex);
    
    sequence.advance();
  }
  
  @Override
  public void read(DataReader reader) {
    frameIndex = reader.readShort();
  }
}
