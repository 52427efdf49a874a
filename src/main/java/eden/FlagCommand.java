/*
 * Sets one of the trigger's own flags to the value read from the stream, then advances the
 * sequence.
 */
package eden;

public class FlagCommand extends Command {
	
	public byte index;
	public boolean value;
	
	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		trigger.flags[index] = value;
		sequence.advance();
	}
	
	@Override
	public void read(DataReader input) {
		index = input.readByte(); // index
		value = input.readBoolean(); // value
	}
}
