/*
 * Evaluates an integer expression against the trigger owner and stores it as a short in one of
 * five places chosen by target: a short list entry, a game value table, the current world's table,
 * the owner's tween, or a game variable.
 */
package eden;

public class SetShortCommand extends Command {
	public byte target = 0;
	
	public int slot;
	public Object key;
	public IntExpr valueExpr;
	
	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		// The cast keeps the low 16 bits, so 70000 is stored as 4464 and 40000 as -25536.
		short value = (short)valueExpr.evaluate(trigger.owner);
		switch (target) {
			case 0: {
				int index = ((ValueExpr)key).evaluate(trigger.owner);
				Game.getInstance().shortLists.getList(slot).set(index, new Short(value));
				break;
			}
			case 1: {
				Game.getInstance().valueTables[slot].setInt(((Integer)key).intValue(), value);
				break;
			}
			case 2: {
				GameWorld.current.getValueTable().setInt(slot, value);
				break;
			}
			case 3: {
				trigger.owner.getTween().setInt(slot, value);
				break;
			}
			case 4: {
				Game.getInstance().variables[slot] = value;
				break;
			}
		}
		sequence.advance();
	}
	
	@Override
	public void read(DataReader in) {
		target = in.readByte(); // target
		slot = in.readInt(); // slot
		
		// The key's format depends on target, and it must be read before valueExpr, which follows
		// it in the stream.
		switch (target) {
			case 0: {
				key = new ValueExpr();
				((ValueExpr)key).read(in);
				break;
			}
			case 1: {
				key = new Integer(in.readInt()); 
				break;
			}
			case 2: {
				key = new Integer(in.readInt()); 
				break;
			}
			case 3: {
				key = new Integer(in.readInt()); 
				break; 
			}
		}
		
		valueExpr = new IntExpr();
		valueExpr.read(in);
	}

}
