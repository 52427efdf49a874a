/*
 * Repeats its child actions once per element of a table chosen by kind and tableId, writing the
 * current index and element into game variables, flags or node slots before each pass so the
 * children can read them. The whole table is walked, or in range mode the part between two
 * evaluated bounds. After the loop the enclosing sequence is advanced once.
 */
package eden;

public class ForEachAction
	extends ActionSequence {
	
	@Override
	public void read(DataReader input) {
		// Children come first in the data, ahead of the loop header fields.
		readChildren(input);
		kind = input.readByte();
		tableId = input.readByte();
		// indexSlot and valueSlot name target slots; ySlot is used only for point tables.
		indexSlot = input.readShort();
		valueSlot = input.readShort();
		ySlot = input.readShort();
		rangeMode = input.readByte();
		// Only range mode 1 carries the two bound expressions.
		if (rangeMode == 1) {
			minExpr = new ValueExpr();
			maxExpr = new ValueExpr();
			minExpr.read(input);
			maxExpr.read(input);
		}
	}
	
	@Override
	public void execute(Game game, Trigger trigger, ActionSequence outer) {
		
		ObjectArray table;
		Point point;
		
		int counter = 0;
		int limit;
		int rangeMin = 0;
		int rangeMax = 0;
		
		if (rangeMode == 1) {
			// Range mode iterates over the table subset [rangeMin, rangeMax).
			// Bounds given in reversed order are swapped.
			rangeMin = minExpr.evaluate(trigger.owner);
			rangeMax = maxExpr.evaluate(trigger.owner);
			if (rangeMin > rangeMax) {
				int temp = rangeMax;
				rangeMax = rangeMin;
				rangeMin = temp;
			}
		}
		
		switch (kind) {
		case 0:
			// The integer table comes from game, while every other kind reads its table from
			// Game.getInstance().
			table = game.intLists.getList(tableId); // Integers
			// Without range mode the walk covers 0 to table.size; with it, rangeMin to rangeMax,
			// e.g. bounds 5 and 2 become 2 and 5, visiting 2, 3 and 4. Any other rangeMode leaves
			// rangeMax at 0, so nothing is visited.
			limit = rangeMode == 0 ? table.size : rangeMax;
			counter = rangeMin;
			while (counter < limit) {
				game.variables[indexSlot] = counter;
				game.variables[valueSlot] = ((Integer) table.get(counter)).intValue();
				// Each pass runs the children with the same trigger and outer sequence.
				super.execute(game, trigger, outer);
				counter++;
			}
			break;
		case 1:
			table = Game.getInstance().boolLists.getList(tableId); // Booleans
			limit = rangeMode == 0 ? table.size : rangeMax;
			counter = rangeMin;
			while (counter < limit) {
				game.variables[indexSlot] = counter;
				// Boolean elements go into game.flags, while the index still goes into variables.
				game.flags[valueSlot] = ((Boolean) table.get(counter)).booleanValue();
				super.execute(game, trigger, outer);
				counter++;
			}
			break;
		case 2:
			// Kinds 2 and 3 both read shortLists and behave alike.
			table = Game.getInstance().shortLists.getList(tableId);
			limit = rangeMode == 0 ? table.size : rangeMax;
			counter = rangeMin;
			while (counter < limit) {
				game.variables[indexSlot] = counter;
				game.variables[valueSlot] = ((Short) table.get(counter)).shortValue();
				super.execute(game, trigger, outer);
				counter++;
			}
			break;
		case 3:
			table = Game.getInstance().shortLists.getList(tableId);
			limit = rangeMode == 0 ? table.size : rangeMax;
			counter = rangeMin;
			while (counter < limit) {
				game.variables[indexSlot] = counter;
				game.variables[valueSlot] = ((Short) table.get(counter)).shortValue();
				super.execute(game, trigger, outer);
				counter++;
			}
			break;
		case 4:
			table = Game.getInstance().pointLists.getList(tableId); // Points
			limit = rangeMode == 0 ? table.size : rangeMax;
			counter = rangeMin;
			while (counter < limit) {
				// Point elements set no index; x goes to valueSlot and y to ySlot.
				point = (Point) table.get(counter);
				game.variables[valueSlot] = point.x;
				game.variables[ySlot] = point.y;
				super.execute(game, trigger, outer);
				counter++;
			}
			break;
		case 5:
			table = Game.getInstance().shortLists3.getList(tableId);
			limit = rangeMode == 0 ? table.size : rangeMax;
			counter = rangeMin;
			while (counter < limit) {
				game.variables[indexSlot] = counter;
				game.variables[valueSlot] = ((Short) table.get(counter)).shortValue();
				super.execute(game, trigger, outer);
				counter++;
			}
			break;
		case 6:
			table = Game.getInstance().objectLists.getList(tableId); // Scene nodes
			limit = rangeMode == 0 ? table.size : rangeMax;
			counter = rangeMin;
			while (counter < limit) {
				game.variables[indexSlot] = counter;
				game.nodeSlots[valueSlot] = (SceneNode) table.get(counter);
				super.execute(game, trigger, outer);
				counter++;
			}
			break;
		}
		// Advances even for an unknown kind, which visits nothing.
		outer.advance();
	}
	
	public int kind = 0;
	public int tableId;
	public int indexSlot;
	public int valueSlot;
	public int ySlot;
	public byte rangeMode = 0;
	public ValueExpr minExpr, maxExpr; // Used only for range mode
}
