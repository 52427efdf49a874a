package eden;

/**A condition that compares two variables*/
public class CompareCondition extends Condition
{
	public short targetA;
	public short targetB;
	public byte flags=0;
	public byte op=0;
	
	@Override
	public void read(DataReader stream) {
		// Stream order is flags, op, A, B; flags is unused here.
		flags = stream.readByte();
		op = stream.readByte();
		targetA = stream.readShort();
		targetB = stream.readShort();
	}
	
	@Override
	public boolean test(Game game, Trigger t, ActionSequence parent) {
		GameWorld world = GameWorld.current;
		// The result comes from the viewport's moveTo with the two variable values; without a
		// world it is false.
		return world != null ? world.getViewport().moveTo(op, game.variables[targetA], game.variables[targetB]) : false;
	}
	
}
