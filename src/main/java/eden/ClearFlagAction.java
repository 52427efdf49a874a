package eden;

/**An action that loops a sound with the given volume.*/
public class ClearFlagAction extends Command
{
	public byte mode;
    public short soundId;
    public short volume;

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence parent)
	{
		
		// mode is read but not used here.
		SoundPlayer2.loop(soundId,volume);
		parent.advance();
	}
	
	@Override
	public void read(DataReader stream) {
		// Stream order is mode, soundId, volume.
		mode = stream.readByte();
		soundId = stream.readShort();
		volume = stream.readShort();
	}
	
}
