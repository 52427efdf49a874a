package eden;

public class SoundPlayAction extends Command {

    public short soundId;
    public int mode = 0;


    @Override
    public void execute(Game game,  Trigger trigger, ActionSequence sequence){

      // mode is read but does not change playback.
      Effects.selectSlot(soundId);

      sequence.advance();

    }


    @Override
    public void read(DataReader reader){
        this.mode = reader.readByte();
        this.soundId = reader.readShort();
    }
}
