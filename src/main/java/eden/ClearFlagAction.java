package eden;

/**An action that loops a sound with the given data.*/
public class ClearFlagAction extends Command
{
	public byte mode;
    public short index;
    public short data;

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence parent)
	{
		
		// mode is read but not used here.
		SoundPlayer2.loop(index,data);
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
