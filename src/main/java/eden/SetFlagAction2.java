package eden;

/**An action that plays a sound with the given volume.*/
public class SetFlagAction2 extends Command
{
	
    public short soundId;
    public short volume;
    public byte mode=0;

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence)
	{
		// mode is read but not used here.
		SoundPlayer2.playWithVolume(soundId,volume);
		sequence.advance();
	}
	
	@Override
	public void read(DataReader stream) {
		// Stream order is mode, soundId, volume.
		mode = stream.readByte();
		soundId = stream.readShort();
		volume = stream.readShort();
		
	}
	
}
