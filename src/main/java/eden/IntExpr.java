/*
 * Reads an integer source of one of six kinds and evaluates it for a scene node: a literal, a
 * short-list element, a global table entry, an entry in the current world's table, the owner's
 * tween table, or a game variable. The kind byte and operand come first in the stream, followed by
 * an extra field for some kinds.
 */
package eden;

public class IntExpr implements Readable {
	public int operand;
	public int kind;
	public Object value;

	public IntExpr() {
		this.kind = 0;
	}

	public int evaluate(final SceneNode owner) {
		// A kind outside 0 to 5 leaves the result at 0.
		int result = 0;
		switch (this.kind) {
		case 0: {
			result = this.operand;
			break;
		}
		case 1: {
			int index = ((ValueExpr) this.value).evaluate(owner);
			// The stored element must be a Short, because it is unboxed here.
			result = (Short) Game.getInstance().shortLists.getList(this.operand).get(index);
			break;
		}
		case 2: {
			// Kind 2 needs value to be the Integer that read stored, and it is used as the entry
			// index in the table chosen by operand.
			result = Game.getInstance().valueTables[this.operand].getInt(((Integer) this.value).intValue());
			break;
		}
		case 3: {
			result = GameWorld.current.getValueTable().getInt(this.operand);
			break;
		}
		case 4: {
			result = owner.getTween().getInt(this.operand);
			break;
		}
		case 5: {
			result = (int) Game.getInstance().variables[this.operand];
			break;
		}
		}
		return result;
	}

	@Override
	public void read(DataReader input) {
		this.kind = input.readByte();
		this.operand = input.readInt();
		switch (this.kind) {
		case 1: {
			this.value = new ValueExpr();
			((ValueExpr) this.value).read(input);
			break;
		}
		case 3: {
			this.value = new Integer(input.readInt());
			break;
		}
		case 2: {
			this.value = new Integer(input.readInt());
			break;
		}
		case 4: {
			this.value = new Integer(input.readInt());
			break;
		}
		}
	}
}
