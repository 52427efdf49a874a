/*
 * Evaluates one integer expression from the trigger owner and applies it to a target chosen by
 * kind, with assignMode choosing set, add, subtract, multiply, divide or remainder. The kinds
 * cover a single game variable, a range of variables, an int-list element, a global value table
 * entry, the current world's table and the owner's tween table. read takes kind and targetId, then
 * a kind-specific target field, then assignMode and the value expression. execute advances the
 * sequence after the store.
 */
package eden;

public class ValueAssignOp extends Command {
	public byte kind;
	public int targetId;
	public byte assignMode;
	public ValueExpr valueExpr = new ValueExpr();
	public Object target;

	@Override
	public void execute(Game game, Trigger trigger,
			ActionSequence sequence) {
		// The value is evaluated once before the switch, so in range mode every slot receives the
		// same val.
		int val = this.valueExpr.evaluate(trigger.owner);
		switch (this.kind) {
		case 0: {
			// An assignMode outside 0 to 5 leaves the variable unchanged; for example, with
			// variables[2] at 7 and val 3, mode 1 gives 10, mode 2 gives 4 and mode 3 gives 21.
			switch (this.assignMode) {
			case 0: {
				game.variables[this.targetId] = val;
				break;
			}
			case 1: {
				game.variables[this.targetId] += val;
				break;
			}
			case 2: {
				game.variables[this.targetId] -= val;
				break;
			}
			case 3: {
				game.variables[this.targetId] *= val;
				break;
			}
			case 4: {
				game.variables[this.targetId] /= val;
				break;
			}
			case 5: {
				game.variables[this.targetId] %= val;
				break;
			}
			}
			break;
		}
		case 1: {
			// For kind 1, target holds the exclusive end of a slot range starting at targetId. For
			// example, targetId 3 and end 6 touch slots 3, 4 and 5. If end is not above targetId,
			// nothing changes.
			int end = ((Integer) this.target).intValue();
			switch (this.assignMode) {
			case 0: {
				for (int i = this.targetId; i < end; ++i) {
					game.variables[i] = val;
				}
				break;
			}
			case 1: {
				for (int i = this.targetId; i < end; ++i) {
					game.variables[i] += val;
				}
				break;
			}
			case 2: {
				for (int i = this.targetId; i < end; ++i) {
					game.variables[i] -= val;
				}
				break;
			}
			case 3: {
				for (int i = this.targetId; i < end; ++i) {
					game.variables[i] *= val;
				}
				break;
			}
			case 4: {
				for (int i = this.targetId; i < end; ++i) {
					game.variables[i] /= val;
				}
				break;
			}
			case 5: {
				for (int i = this.targetId; i < end; ++i) {
					game.variables[i] %= val;
				}
				break;
			}
			}
			break;
		}
		case 2: {
			ObjectArray objectArray;
			// The list index is evaluated from target on each run, while targetId picks the int
			// list.
			int index = ((ValueExpr) this.target).evaluate(trigger.owner);
			objectArray = game.intLists.getList(this.targetId);
			switch (this.assignMode) {
			case 0: {
				objectArray.set(index, new Integer(val));
				break;
			}
			case 1: {
				// Each element read in modes 1 to 5 must already hold an Integer, since it is cast
				// before use, and a new Integer is written back.
				objectArray.set(index, new Integer(val + ((Integer) objectArray.get(index)).intValue()));
				break;
			}
			case 2: {
				// Subtraction, division and remainder keep the stored value on the left, so a
				// stored 10 with val 3 gives 7, 3 and 1.
				objectArray.set(index, new Integer(((Integer) objectArray.get(index)).intValue() - val));
				break;
			}
			case 3: {
				objectArray.set(index, new Integer(val * ((Integer) objectArray.get(index)).intValue()));
				break;
			}
			case 4: {
				objectArray.set(index, new Integer(((Integer) objectArray.get(index)).intValue() / val));
				break;
			}
			case 5: {
				objectArray.set(index, new Integer(((Integer) objectArray.get(index)).intValue() % val));
				break;
			}
			}
			break;
		}
		case 3: {
			// Kind 3 picks the table by targetId and the entry by the Integer that read stored in
			// target.
			ValueTable table = game.valueTables[this.targetId];
			int index = ((Integer) this.target).intValue();
			switch (this.assignMode) {
			case 0: {
				table.setInt(index, val);
				break;
			}
			case 1: {
				table.setInt(index, val + table.getInt(index));
				break;
			}
			case 2: {
				table.setInt(index, table.getInt(index) - val);
				break;
			}
			case 3: {
				table.setInt(index, val * table.getInt(index));
				break;
			}
			case 4: {
				table.setInt(index, table.getInt(index) / val);
				break;
			}
			case 5: {
				table.setInt(index, table.getInt(index) % val);
				break;
			}
			}
			break;
		}
		case 4: {
			// Kinds 4 and 5 use targetId as the entry index: 4 in the current world's table, 5 in
			// the owner's tween table.
			ValueTable table = GameWorld.current.getValueTable();
			switch (this.assignMode) {
			case 0: {
				table.setInt(this.targetId, val);
				break;
			}
			case 1: {
				table.setInt(this.targetId, val + table.getInt(this.targetId));
				break;
			}
			case 2: {
				table.setInt(this.targetId, table.getInt(this.targetId) - val);
				break;
			}
			case 3: {
				table.setInt(this.targetId, val * table.getInt(this.targetId));
				break;
			}
			case 4: {
				table.setInt(this.targetId, table.getInt(this.targetId) / val);
				break;
			}
			case 5: {
				table.setInt(this.targetId, table.getInt(this.targetId) % val);
				break;
			}
			}
			break;
		}
		case 5: {
			// The table comes from the trigger owner's getTween, so the owner must not be null.
			ValueTable table = trigger.owner.getTween();
			switch (this.assignMode) {
			case 0: {
				table.setInt(this.targetId, val);
				break;
			}
			case 1: {
				table.setInt(this.targetId, val + table.getInt(this.targetId));
				break;
			}
			case 2: {
				table.setInt(this.targetId, table.getInt(this.targetId) - val);
				break;
			}
			case 3: {
				table.setInt(this.targetId, val * table.getInt(this.targetId));
				break;
			}
			case 4: {
				table.setInt(this.targetId, table.getInt(this.targetId) / val);
				break;
			}
			case 5: {
				table.setInt(this.targetId, table.getInt(this.targetId) % val);
				break;
			}
			}
			break;
		}
		}
		sequence.advance();
	}

	@Override
	public void read(DataReader dataReader) {
		this.kind = dataReader.readByte();
		this.targetId = dataReader.readInt();
		switch (this.kind) {
		// Kinds 1, 3, 4 and 5 read one int into target, kind 2 reads an index expression, and kind
		// 0 reads nothing extra.
		case 3: {
			this.target = new Integer(dataReader.readInt());
			break;
		}
		case 4: {
			this.target = new Integer(dataReader.readInt());
			break;
		}
		case 5: {
			this.target = new Integer(dataReader.readInt());
			break;
		}
		case 2: {
			this.target = new ValueExpr();
			((ValueExpr) this.target).read(dataReader);
			break;
		}
		case 1: {
			this.target = new Integer(dataReader.readInt());
			break;
		}
		}
		this.assignMode = dataReader.readByte();
		// A fresh expression replaces the one made at construction before it is read.
		this.valueExpr = new ValueExpr();
		this.valueExpr.read(dataReader);
	}
}
