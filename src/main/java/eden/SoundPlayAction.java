package eden;

public class SoundPlayAction extends Command {

    public short saveSlot;
    public int mode = 0;


    @Override
    public void execute(Game game,  Trigger trigger, ActionSequence sequence){

      // mode is read but does not change the selection.
      Effects.selectSlot(saveSlot);

      sequence.advance();

    }


    @Override
    public void read(DataReader reader){
        this.mode = reader.readByte();
        this.saveSlot = reader.readShort();
    }
}
