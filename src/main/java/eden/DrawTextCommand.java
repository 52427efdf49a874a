package eden;

public class DrawTextCommand extends Command {
	
	public byte kind = 0;
	public short xSlot;
	public short ySlot;
	public short textSlot;
	public String text = "<空>";
	
	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		// The float slots are cast to int, so the coordinates are truncated toward zero.
		FlagStore.setString((int)game.variables[xSlot], (int)game.variables[ySlot], game.getString(textSlot));
		sequence.advance();
	}
	
	@Override
	public void read(DataReader in) {
		kind = in.readByte(); // kind

		xSlot = in.readShort();
		ySlot = in.readShort();
		textSlot = in.readShort();

	}
}
