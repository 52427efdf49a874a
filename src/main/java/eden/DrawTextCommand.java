package eden;

public class DrawTextCommand extends Command {
	
	public byte kind = 0;
	public short idSlot;
	public short indexSlot;
	public short textSlot;
	public String text = "<空>";
	
	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		// The float slots are cast to int, so the values are truncated toward zero.
		FlagStore.init((int)game.variables[idSlot], (int)game.variables[indexSlot], game.getString(textSlot));
		sequence.advance();
	}
	
	@Override
	public void read(DataReader input) {
		kind = input.readByte(); // kind

		idSlot = input.readShort();
		indexSlot = input.readShort();
		textSlot = input.readShort();

	}
}
