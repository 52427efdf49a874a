package eden;

/**
 * Pre-billing check on the point held in a variable, its text going to string slot: runs the
 * then or else branch, then advances. Payload: byte kind (unused), short point variable, short
 * string slot, then the two branches.
 */
public class CheckNode extends Node {
	public byte kind;
	public short pointSlot;
	public short slot;

	@Override
	public void readFrom(DataReader input) {
		kind = input.readByte();
		pointSlot = input.readShort();
		slot = input.readShort();
	}

	@Override
	public boolean test(Game game, Trigger trigger, ActionSequence sequence) {
		// The variable holds a float; the cast truncates it to the point number that is passed on.
		return FlagStore.checkEntry((int) game.variables[pointSlot], slot);
	}
}
