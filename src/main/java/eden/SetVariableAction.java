package eden;

/**
 * 设置变量行为
 */
public class SetVariableAction extends Command {
	public int varIndex;
	public Object value;
	public ValueSource data;
	public byte type = 0;

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		// The source value is cut to a short before it is stored, whatever the target type.
		short resolved = (short) this.data.resolveValue(trigger.owner);
		switch (this.type) {
		case 0:
			int index = ((ValueExpr) this.value).evaluate(trigger.owner);
			// Type 0 takes its index from an expression evaluated against the owner; the other
			// types use varIndex directly.
			Game.getInstance().shortLists.getList(this.varIndex).set(index, new Short(resolved));
			break;
		case 1:
			Game.getInstance().valueTables[this.varIndex].setInt(((Integer) this.value).intValue(), resolved);
			break;
		case 3:
			trigger.owner.getTween().setInt(this.varIndex, resolved);
			break;
		case 2:
			GameWorld.current.getTiles().setInt(this.varIndex, resolved);
			break;
		case 4:
			Game.getInstance().variables[this.varIndex] = resolved;
		}
		sequence.advance();
	}

	@Override
	public void read(DataReader reader) {
		this.type = reader.readByte();
		this.varIndex = reader.readInt();
		// Type 4 reads no extra value; types 1 to 3 read a stored int, and only type 1 uses it
		// when executing.
		switch (this.type) {
		case 0:
			this.value = new ValueExpr();
			((ValueExpr) this.value).read(reader);
			break;
		case 1:
			this.value = new Integer(reader.readInt());
			break;
		case 2:
			this.value = new Integer(reader.readInt());
			break;
		case 3:
			this.value = new Integer(reader.readInt());
		}
		this.data = new ValueSource();
		this.data.read(reader);
	}

}
