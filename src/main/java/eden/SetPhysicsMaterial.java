package eden;

/**
 * Reads a mode byte and a sound id. Only the id is used, to loop the sound.
 */
public class SetPhysicsMaterial extends Command
{
	public byte mode;
	public short soundId;

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence)
	{
		SoundPlayer2.loop(soundId);
		sequence.advance();
	}

	@Override
	public void read(DataReader input)
	{
		// mode is read only to keep the stream aligned; execute never uses it.
		this.mode = input.readByte();
		this.soundId = input.readShort();
	}

}
