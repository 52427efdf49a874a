package eden;

/**An action that plays a sound with the given data.*/
public class SetFlagAction2 extends Command
{
	
    public short index;
    public short data;
    public byte mode=0;

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence parent)
	{
		// mode is read but not used here.
		SoundPlayer2.playWithVolume(index,data);
		parent.advance();
	}
	
	@Override
	public void read(DataReader stream) {
		// Stream order is mode, index, data.
		mode = stream.readByte();
		index = stream.readShort();
		data = stream.readShort();
		
	}
	
}
