package eden;

public class ForEachAction
	extends ActionSequence {
	
	@Override
	public void read(DataReader in) {
		// Children are read first, and the loop parameters follow them in the stream.
		readChildren(in);
		kind = in.readByte();
		tableId = in.readByte();
		indexSlot = in.readShort();
		valueSlot = in.readShort();
		ySlot = in.readShort();
		rangeMode = in.readByte();
		// Range expressions are present in the stream only when rangeMode is 1.
		if (rangeMode == 1) {
			minExpr = new ValueExpr();
			maxExpr = new ValueExpr();
			minExpr.read(in);
			maxExpr.read(in);
		}
	}
	
	@Override
	public void execute(Game g, Trigger t, ActionSequence outer) {
		
		// Runs the child actions once per table element, writing the current index and value into
		// the game slots before each pass.
		ObjectArray table;
		Point point;
		
		int counter = 0;
		int limit;
		int rangeMin = 0;
		int rangeMax = 0;
		
		if (rangeMode == 1) {
			// Range mode iterates over the table subset [rangeMin, rangeMax).
			// Bounds given in reversed order are swapped.
			rangeMin = minExpr.evaluate(t.owner);
			rangeMax = maxExpr.evaluate(t.owner);
			if (rangeMin > rangeMax) {
				int temp = rangeMax;
				rangeMax = rangeMin;
				rangeMin = temp;
			}
		}
		
		switch (kind) {
		case 0:
			// The integer table comes from g, while every other kind reads its table from
			// Game.getInstance().
			table = g.intLists.getList(tableId); // Integers
			// In range mode the start is rangeMin and the end rangeMax is exclusive; neither bound
			// is clamped to table.size.
			limit = rangeMode == 0 ? table.size : rangeMax;
			counter = rangeMin;
			while (counter < limit) {
				g.variables[indexSlot] = counter;
				g.variables[valueSlot] = ((Integer) table.get(counter)).intValue();
				super.execute(g, t, outer);
				counter++;
			}
			break;
		case 1:
			table = Game.getInstance().boolLists.getList(tableId); // Booleans
			limit = rangeMode == 0 ? table.size : rangeMax;
			counter = rangeMin;
			while (counter < limit) {
				g.variables[indexSlot] = counter;
				g.flags[valueSlot] = ((Boolean) table.get(counter)).booleanValue();
				super.execute(g, t, outer);
				counter++;
			}
			break;
		case 2:
			table = Game.getInstance().shortLists.getList(tableId);
			limit = rangeMode == 0 ? table.size : rangeMax;
			counter = rangeMin;
			while (counter < limit) {
				g.variables[indexSlot] = counter;
				g.variables[valueSlot] = ((Short) table.get(counter)).shortValue();
				super.execute(g, t, outer);
				counter++;
			}
			break;
		case 3:
			table = Game.getInstance().shortLists.getList(tableId);
			limit = rangeMode == 0 ? table.size : rangeMax;
			counter = rangeMin;
			while (counter < limit) {
				g.variables[indexSlot] = counter;
				g.variables[valueSlot] = ((Short) table.get(counter)).shortValue();
				super.execute(g, t, outer);
				counter++;
			}
			break;
		case 4:
			table = Game.getInstance().pointLists.getList(tableId); // Points
			limit = rangeMode == 0 ? table.size : rangeMax;
			counter = rangeMin;
			while (counter < limit) {
				// Point tables write x and y into two variable slots, and no index is stored for
				// this kind.
				point = (Point) table.get(counter);
				g.variables[valueSlot] = point.x;
				g.variables[ySlot] = point.y;
				super.execute(g, t, outer);
				counter++;
			}
			break;
		case 5:
			table = Game.getInstance().shortLists3.getList(tableId);
			limit = rangeMode == 0 ? table.size : rangeMax;
			counter = rangeMin;
			while (counter < limit) {
				g.variables[indexSlot] = counter;
				g.variables[valueSlot] = ((Short) table.get(counter)).shortValue();
				super.execute(g, t, outer);
				counter++;
			}
			break;
		case 6:
			table = Game.getInstance().objectLists.getList(tableId); // Scene nodes
			limit = rangeMode == 0 ? table.size : rangeMax;
			counter = rangeMin;
			while (counter < limit) {
				g.variables[indexSlot] = counter;
				g.nodeSlots[valueSlot] = (SceneNode) table.get(counter);
				super.execute(g, t, outer);
				counter++;
			}
			break;
		}
		// The outer sequence advances once, after all the iterations have finished.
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
