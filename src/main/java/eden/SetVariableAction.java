/*
 * Writes a value taken from a ValueSource into one of several stores chosen by type: a short list,
 * a value table, the world's table, the owner's tween, or a game variable. The value is resolved
 * against the trigger owner. read takes the type, the slot, a key that depends on the type, and
 * then the source, in that order.
 */
package eden;

/**
 * 设置变量行为
 */
public class SetVariableAction extends Command {
	public int slot;
	public Object key;
	public ValueSource source;
	public byte type = 0;

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		// The cast to short truncates, so 70000 is stored as 4464.
		short resolved = (short) this.source.resolveValue(trigger.owner);
		switch (this.type) {
		case 0:
			int index = ((ValueExpr) this.key).evaluate(trigger.owner);
			// Type 0 takes its index from an expression evaluated against the owner; the other
			// types use slot directly.
			Game.getInstance().shortLists.getList(this.slot).set(index, new Short(resolved));
			break;
		case 1:
			Game.getInstance().valueTables[this.slot].setInt(((Integer) this.key).intValue(), resolved);
			break;
		case 3:
			trigger.owner.getTween().setInt(this.slot, resolved);
			break;
		case 2:
			GameWorld.current.getValueTable().setInt(this.slot, resolved);
			break;
		case 4:
			Game.getInstance().variables[this.slot] = resolved;
		}
		sequence.advance();
	}

	@Override
	public void read(DataReader reader) {
		this.type = reader.readByte();
		this.slot = reader.readInt();
		// Type 4 reads no key bytes, so key stays null for it.
		switch (this.type) {
		case 0:
			this.key = new ValueExpr();
			((ValueExpr) this.key).read(reader);
			break;
		case 1:
			this.key = new Integer(reader.readInt());
			break;
		case 2:
			this.key = new Integer(reader.readInt());
			break;
		case 3:
			this.key = new Integer(reader.readInt());
		}
		this.source = new ValueSource();
		this.source.read(reader);
	}

}
