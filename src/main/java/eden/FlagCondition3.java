package eden;

/**
 * Holds when the owner touches a node on layer id, on side contactType (0 any, 1 east, 2 south,
 * 3 west, 4 north). Payload: short id, byte contactType.
 */
public class FlagCondition3 extends Condition {
	public short id;
	public byte contactType;

	@Override
	public void read(DataReader input) {
		id = input.readShort();
		contactType = input.readByte();
	}

	@Override
	public boolean test(Game game, Trigger trigger, ActionSequence sequence) {
		SceneNode owner = trigger.getOwner();
		// Without an owner the condition is false, so the sequence pauses and tests again.
		return owner != null && owner.hasContactWithId(id, contactType);
	}
}
