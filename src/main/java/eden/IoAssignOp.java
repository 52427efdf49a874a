/*
 * Resolves a point from the trigger owner and stores it in one of five targets chosen by kind: a
 * point-list slot, a global value table entry, the current world's table, the owner's tween table,
 * or a pair of game variables. read takes kind and targetId, then the extra field for that kind,
 * then the point source. After the store the sequence advances.
 */
package eden;

public class IoAssignOp extends Command {
	public int targetId;
	public PointSource source;
	public Object value;
	public byte kind = 0;

	@Override
	public void execute(Game game, Trigger trigger,
			ActionSequence sequence) {
		Point point = this.source.resolvePoint(trigger.owner);
		switch (this.kind) {
		case 0: {
			// For kind 0 the list index is computed at run time from the value expression, while
			// targetId selects the list.
			int index = ((ValueExpr) this.value).evaluate(trigger.owner);
			Game.getInstance().pointLists.getList(this.targetId).set(index, point);
			break;
		}
		case 1: {
			Game.getInstance().valueTables[this.targetId].setPoint(((Integer) this.value).intValue(),
					point);
			break;
		}
		case 2: {
			GameWorld.current.getValueTable().setPoint(this.targetId, point);
			break;
		}
		case 3: {
			trigger.owner.getTween().setPoint(this.targetId, point);
			break;
		}
		case 4: {
			// Kind 4 splits the point: x goes to variables[targetId] and y to the slot whose index is
			// held in value.
			Game.getInstance().variables[this.targetId] = point.x;
			Game.getInstance().variables[((Integer) this.value).intValue()] = point.y;
			break;
		}
		}
		sequence.advance();
	}

	@Override
	public void read(DataReader input) {
		this.kind = input.readByte();
		this.targetId = input.readInt();
		switch (this.kind) {
		case 1: {
			this.value = new Integer(input.readInt());
			break;
		}
		case 2: {
			this.value = new Integer(input.readInt());
			break;
		}
		case 3: {
			this.value = new Integer(input.readInt());
			break;
		}
		case 4: {
			this.value = new Integer(input.readInt());
			break;
		}
		case 0: {
			this.value = new ValueExpr();
			((ValueExpr) this.value).read(input);
		}
		}
		this.source = new PointSource();
		this.source.read(input);
	}
}
