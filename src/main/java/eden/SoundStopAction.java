package eden;

public class SoundStopAction extends Command {
    public byte channel;
    public byte nameSlot;

    
    @Override
    public void execute(Game game,  Trigger trigger, ActionSequence sequence){
       // Stores the save name in string slot nameSlot; channel is read but not used.
       Effects.storeName(nameSlot);
       sequence.advance();
    }

    @Override
    public void read(DataReader reader){
        this.channel = reader.readByte();
        this.nameSlot = reader.readByte();
    }
}
