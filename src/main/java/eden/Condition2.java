/*
 * Reads and evaluates one boolean condition whose source is picked by kind: an immediate value, a
 * global flag, a random draw, a boolean table element or one of several value tables. read must
 * run before evaluate, since it sets value for the kinds that need it.
 */
package eden;

public class Condition2
	implements Readable {
	
	@Override
	public void read(DataReader input) {
		kind = input.readByte();
		slotIndex = input.readInt();
		// Kinds 1 and 2 read nothing more; kinds 4 to 6 read an integer into value.
		switch (kind) {
		case 0: // Immediate value
			value = new Boolean(input.readBoolean());
			break;
		case 3:
			value = new ValueExpr();
			((ValueExpr) value).read(input);
			break;
        case 4: 
			value = new Integer(input.readInt());
			break;
        case 5: 
			value = new Integer(input.readInt());
			break;
        case 6: 
			value = new Integer(input.readInt());
			break;
		}
	}
	
	public boolean evaluate(SceneNode owner) {
		int index;
		// A kind outside 0 to 6 matches no case and yields false.
		boolean result = false;
		switch (kind) {
		case 0: // Immediate value
			result = ((Boolean) value).booleanValue();
			break;
		case 1:
			result = Game.getInstance().flags[slotIndex];
			break;
		case 2:
			result = TrigMath.randomInt(1) == 0;
			break;
		case 3: // Table element
			index = ((ValueExpr) value).evaluate(owner);
			result = ((Boolean) Game.getInstance().boolLists.getList(slotIndex).get(index)).booleanValue();
        	break;
		case 4:
			// value, read as an Integer, picks the entry in the table chosen by slotIndex.
			result = Game.getInstance().valueTables[slotIndex].getBoolean((Integer) value);
			break;
		case 5:
			result = GameWorld.current.getValueTable().getBoolean(slotIndex);
			break;
		case 6:
			result = owner.getTween().getBoolean(slotIndex);
			break;
		} // switch
		return result;
	}
	
	public int kind = 0;
	public int slotIndex;
	public Object value;
}
