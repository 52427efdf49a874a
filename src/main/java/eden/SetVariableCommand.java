package eden;

/**
 * Resolves a node from the trigger owner and stores it in one of five places chosen by target: a
 * game node slot, an object list entry, a game value table, the current world's table, or the
 * owner's tween.
 */
public class SetVariableCommand extends Command {
	
	public byte target = 0;
	
	public int slot;
	public Object key;
	public TargetRef valueExpr;
	
	public SceneNode evaluate(SceneNode owner) {
		return valueExpr.resolveTarget(owner);
	}
	
	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		SceneNode value = evaluate(trigger.owner);
		switch (target) {
			case 0: { 
				Game.getInstance().nodeSlots[slot] = value;
				break;
			}
			case 1: {
				// The list index comes from an expression evaluated against the owner at run time.
				int index = ((ValueExpr)key).evaluate(trigger.owner);
				
				Game.getInstance().objectLists.getList(slot).set(index, value);
				break;
			}
			case 2: {
				Game.getInstance().valueTables[slot].setEntity(((Integer)key).intValue(), value);
				break;
			}
			case 3: {
				GameWorld.current.getValueTable().setEntity(slot, value);
				break;
			}
			case 4: {
				trigger.owner.getTween().setEntity(slot, value);
				break;
			}
		}
		sequence.advance();
	}
	
	@Override
	public void read(DataReader in) {
		target = in.readByte(); // target
		slot = in.readInt(); // slot
		
		// The key's stream format depends on target, and it is read before valueExpr.
		switch (target) {
			case 1: {
				key = new ValueExpr();
				((ValueExpr)key).read(in);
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
			case 4: {
				key = new Integer(in.readInt()); 
				break;
			}
		}
		
		valueExpr = new TargetRef();
		valueExpr.read(in);
	}	
}
