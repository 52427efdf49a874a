package eden;

public class PlaySoundAction2
  extends Command
{
  public int soundId = 0;
  
  @Override
  public void execute(Game context, Trigger trigger, ActionSequence seq)
  {
    // The stored id is passed to FrameAnimation.seek; the action then advances at once.
    FrameAnimation.seek(soundId);
    
    seq.advance();
  }
  
  @Override
  public void read(DataReader reader) {
    soundId = reader.readShort();
  }
}
