/*
 * Runs as one step of an action sequence. execute builds a value of the kind chosen by targetKind
 * from the trigger owner, picks the matching game list by listId, and adds the value at the end,
 * at the front or at an evaluated index. read creates the expression object whose class matches
 * targetKind, so the casts in execute match what was read.
 */
package eden;

/**
 * Evaluates a value typed by targetKind and puts it into the matching game array at listId.
 */
public class VariableSetAction extends Command {
	public int assignMode;
	public int listId;
	public ValueExpr indexExpr;
	public Readable valueExpr;
	public int targetKind;

	public VariableSetAction() {
		this.assignMode = 0;
		this.targetKind = 0;
	}

	@Override
	public void execute(final Game game, final Trigger trigger, final ActionSequence sequence) {
		ObjectArray array = null;
		Object value = null;
		// Kinds 2, 3 and 5 narrow their int results to short, so values outside -32768 to 32767
		// wrap; for example, 40000 becomes -25536.
		switch (this.targetKind) {
		case 0: {
			value = new Integer(((ValueExpr) this.valueExpr).evaluate(trigger.owner));
			array = Game.getInstance().intLists.getList(this.listId);
			break;
		}
		case 1: {
			value = new Boolean(((Condition2) this.valueExpr).evaluate(trigger.owner));
			array = Game.getInstance().boolLists.getList(this.listId);
			break;
		}
		case 2: {
			value = new Short((short) ((IntExpr) this.valueExpr).evaluate(trigger.owner));
			array = Game.getInstance().shortLists.getList(this.listId);
			break;
		}
		case 3: {
			value = new Short((short) ((ValueSource) this.valueExpr).resolveValue(trigger.owner));
			array = Game.getInstance().shortLists.getList(this.listId);
			break;
		}
		case 4: {
			value = ((PointSource) this.valueExpr).resolvePoint(trigger.owner);
			array = Game.getInstance().pointLists.getList(this.listId);
			break;
		}
		case 5: {
			value = new Short((short) ((ValueRef) this.valueExpr).resolve(trigger.owner));
			// Kind 5 writes to shortLists3, not to shortLists as kinds 2 and 3 do.
			array = Game.getInstance().shortLists3.getList(this.listId);
			break;
		}
		case 6: {
			value = ((TargetRef) this.valueExpr).resolveTarget(trigger.owner);
			array = Game.getInstance().objectLists.getList(this.listId);
			break;
		}
		}
		// An assignMode outside 0 to 2 stores nothing, but the sequence still advances.
		switch (this.assignMode) {
		case 0: {
			array.add(value);
			break;
		}
		case 1: {
			array.insert(0, value);
			break;
		}
		case 2: {
			// Mode 2 inserts at the index given by indexExpr, which read creates only for that
			// mode.
			array.insert(this.indexExpr.evaluate(trigger.owner), value);
			break;
		}
		}
		sequence.advance();
	}

	@Override
	public void read(DataReader dataReader) {
		// Stream order: assignMode, the index expression only for mode 2, targetKind, a one-byte
		// listId, then the value expression.
		this.assignMode = dataReader.readByte();
		if (this.assignMode == 2) {
			(this.indexExpr = new ValueExpr()).read(dataReader);
		}
		this.targetKind = dataReader.readByte();
		this.listId = dataReader.readByte();
		switch (this.targetKind) {
		case 0: {
			this.valueExpr = new ValueExpr();
			break;
		}
		case 1: {
			this.valueExpr = new Condition2();
			break;
		}
		case 3: {
			this.valueExpr = new ValueSource();
			break;
		}
		case 5: {
			this.valueExpr = new ValueRef();
			break;
		}
		case 2: {
			this.valueExpr = new IntExpr();
			break;
		}
		case 4: {
			this.valueExpr = new PointSource();
			break;
		}
		case 6: {
			this.valueExpr = new TargetRef();
			break;
		}
		}
		// The expression reads its own fields from the stream right after the header.
		this.valueExpr.read(dataReader);
	}
}
