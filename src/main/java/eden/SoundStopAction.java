package eden;

public class SoundStopAction extends Command {
    public byte channel;
    public byte volume;

    
    @Override
    public void execute(Game game,  Trigger trigger, ActionSequence sequence){
       // Stops by the volume byte; channel is read but not used.
       Effects.storeName(volume);
       sequence.advance();
    }

    @Override
    public void read(DataReader reader){
        this.channel = reader.readByte();
        this.volume = reader.readByte();
    }
}
