package eden;

/**
 * Billing (payment) check on the point held in a variable: runs the then branch when paid, else
 * the else branch, then advances. Payload: byte kind (unused), short point variable, then the two
 * branches.
 */
public class Opcode1004Command extends Node {
	public byte kind;
	public short pointSlot;

	@Override
	public void readFrom(DataReader input) {
		// The unused kind is still read, so that pointSlot starts at the right byte.
		kind = input.readByte();
		pointSlot = input.readShort();
	}

	@Override
	public boolean test(Game game, Trigger trigger, ActionSequence sequence) {
		// The float is cast to int, so a variable holding 3.9 checks point 3.
		return FlagStore.checkActive((int) game.variables[pointSlot]);
	}
}
