package eden;

public class SoundCallAction extends Command {

    public short soundId;
    public byte mode = 0;


    @Override
    public void execute(Game game,  Trigger trigger, ActionSequence sequence){
      // soundId is a variable index, and the sound played is the value stored in that variable.
      Effects.storeFlag((int)game.variables[soundId]);
      sequence.advance();
    }


    @Override
    public void read(DataReader reader){
        this.mode = reader.readByte();
        this.soundId = reader.readShort();
    }
}
