/*
 * Command that stores the level from SystemInfo in the game variable at index register, then
 * advances the action sequence.
 */
package eden;

// Stores the SystemInfo level in a register
public class SetRandomRegister extends Command {
	
	public byte kind = 0;
	public short register = 0;

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		game.variables[register] = SystemInfo.getInstance().getLevel();
		sequence.advance();
	}

	@Override
	public void read(DataReader reader) {
		kind = reader.readByte();
		register = reader.readShort();
	}

}
