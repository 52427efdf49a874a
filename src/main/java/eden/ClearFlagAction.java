package eden;

/**An action that loops a sound with the given volume.*/
public class ClearFlagAction extends Command
{
	public byte mode;
    public short soundId;
    public short volume;

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence)
	{
		
		// mode is read but not used here.
		SoundPlayer2.loop(soundId,volume);
		sequence.advance();
	}
	
	@Override
	public void read(DataReader input) {
		// Stream order is mode, soundId, volume.
		mode = input.readByte();
		soundId = input.readShort();
		volume = input.readShort();
	}
	
}
