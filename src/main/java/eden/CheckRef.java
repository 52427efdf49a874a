package eden;

/**
 * Web check (StartWeb) on the point held in a variable: runs the then or else branch, then
 * advances. Payload: byte kind (unused), short point variable, then the two branches.
 */
public class CheckRef extends Node {
	public byte kind;
	public short pointSlot;

	@Override
	public void readFrom(DataReader input) {
		kind = input.readByte();
		pointSlot = input.readShort();
	}

	@Override
	public boolean test(Game game, Trigger trigger, ActionSequence sequence) {
		// The float variable is truncated to an int point before the web check.
		return FlagStore.openWeb((int) game.variables[pointSlot]);
	}
}
