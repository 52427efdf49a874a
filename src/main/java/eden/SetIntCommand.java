package eden;

public class SetIntCommand extends Command {
	public byte kind = 0;
	public int volume;
	
	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		Audio.setVolume(volume);
		sequence.advance();
	}
	
	@Override
	public void read(DataReader in) {
		kind = in.readByte();
		// The volume is stored as an int but read as a signed 16-bit short, so its range is -32768
		// to 32767.
		volume = in.readShort();
	}
}
