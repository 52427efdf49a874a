package eden;

/**
 * Kind-5 setter: stores a ValueRef value, as 36 stores an IntExpr. Payload as 36: byte target,
 * int slot, the key (a ValueExpr for target 0, an int for targets 1-3, none for 4), then the
 * ValueRef. Targets: 0 list slot of shortLists3, 1 value table slot, 2 world table, 3 owner's
 * tween, 4 variable slot.
 */
public class Opcode43Command extends Command {
	public byte target = 0;
	public int slot;
	public Object key;
	public ValueRef valueRef;

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		// The resolved value is cut to a short, so 70000 becomes 4464 and every target stores
		// that.
		short value = (short) valueRef.resolve(trigger.owner);
		switch (target) {
		case 0:
			// The value is boxed because the list holds Short objects. The index is evaluated
			// against the owner.
			game.shortLists3.getList(slot).set(((ValueExpr) key).evaluate(trigger.owner), new Short(value));
			break;
		case 1:
			game.valueTables[slot].setInt(((Integer) key).intValue(), value);
			break;
		case 2:
			GameWorld.current.getValueTable().setInt(slot, value);
			break;
		case 3:
			trigger.owner.getTween().setInt(slot, value);
			break;
		case 4:
			game.variables[slot] = value;
			break;
		}
		sequence.advance();
	}

	@Override
	public void read(DataReader in) {
		target = in.readByte();
		slot = in.readInt();
		// The key depends on the target. Target 4 reads no key, so its ValueRef follows the slot
		// directly.
		if (target == 0) {
			key = new ValueExpr();
			((ValueExpr) key).read(in);
		} else if (target <= 3) {
			key = new Integer(in.readInt());
		}
		valueRef = new ValueRef();
		valueRef.read(in);
	}
}
