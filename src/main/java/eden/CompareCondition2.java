/*
 * Tests one game variable against either a constant or a second variable. The fields are read from
 * the stream as left index, operator, right index, then mode flag.
 */
package eden;

public class CompareCondition2 extends Condition {
	public int leftIndex;
	public int op;
	public int rightIndex;
	public int rightIsVariable;

	public CompareCondition2() {
		this.rightIsVariable = 0;
	}

	@Override
	public void read(DataReader input) {
		this.leftIndex = input.readShort();
		this.op = input.readByte();
		this.rightIndex = input.readShort();
		this.rightIsVariable = input.readInt();
	}

	@Override
	public boolean test(Game game, Trigger trigger, ActionSequence sequence) {
		int right;
		// Only a flag of exactly 1 reads the right side from variables; any other value uses
		// rightIndex as the literal, so flag 0 with rightIndex 5 compares against 5.
		if (this.rightIsVariable == 1) {
			right = (int) game.variables[this.rightIndex];
		}
		else {
			right = this.rightIndex;
		}
		return this.compare(game.variables[this.leftIndex], this.op, right);
	}
}
