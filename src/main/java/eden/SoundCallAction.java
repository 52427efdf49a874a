package eden;

public class SoundCallAction extends Command {

    public short flagVar;
    public byte mode = 0;


    @Override
    public void execute(Game game,  Trigger trigger, ActionSequence sequence){
      // flagVar is a variable index, and the flag set is the one whose index that variable holds.
      Effects.storeFlag((int)game.variables[flagVar]);
      sequence.advance();
    }


    @Override
    public void read(DataReader reader){
        this.mode = reader.readByte();
        this.flagVar = reader.readShort();
    }
}
