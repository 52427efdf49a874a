package eden;

/**
 * A touch condition on the values rectangle, circle or annulus. Payload: byte mode, then values
 * (readShorts). Mode 0 any touch, 1 screen rectangle values[0..3], 2 inside the owner's frame
 * rectangle, 3 circle of radius values[0] around the owner, 4 annulus values[0]..values[1] around
 * the owner. Modes 2-4 fail without an owner.
 */
public abstract class ConditionBase extends Condition {
	public byte mode = 0;
	public short[] values = new short[0];

	@Override
	public void read(DataReader input) {
		mode = input.readByte();
		values = input.readShorts();
	}

	@Override
	public boolean test(Game game, Trigger trigger, ActionSequence sequence) {
		// Only modes 2 to 4 use the owner; modes 0 and 1 work without one.
		SceneNode owner = trigger.owner;
		switch (mode) {
		case 0:
			return checkGlobal();
		case 1:
			return checkRect();
		case 2:
			return owner != null && checkInside(owner);
		case 3:
			return owner != null && checkCircle(owner);
		case 4:
			return owner != null && checkAnnulus(owner);
		}
		// An unknown mode is always false, which pauses the sequence on every run.
		return false;
	}

	public abstract boolean checkGlobal();

	public abstract boolean checkRect();

	public abstract boolean checkInside(SceneNode node);

	public abstract boolean checkCircle(SceneNode node);

	public abstract boolean checkAnnulus(SceneNode node);
}
