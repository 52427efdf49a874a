package eden;

public class ResetAction3
	extends Command {
	
	@Override
	public void read(DataReader in) {
		mode = in.readByte();
	}
	
	@Override
	public void execute(Game g, Trigger t, ActionSequence outer) {
		// The mode read from the stream does not affect this reset.
		Effects.clearState();
		outer.advance();
	}
	
	public int mode = 0;
}
