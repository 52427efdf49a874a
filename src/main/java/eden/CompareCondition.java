package eden;

/**A condition that moves the camera toward the point held in two variables; it holds when the move is done*/
public class CompareCondition extends Condition
{
	public short xSlot;
	public short ySlot;
	public byte flags=0;
	public byte moveType=0;
	
	@Override
	public void read(DataReader input) {
		// Stream order is flags, moveType, xSlot, ySlot; flags is unused here.
		flags = input.readByte();
		moveType = input.readByte();
		xSlot = input.readShort();
		ySlot = input.readShort();
	}
	
	@Override
	public boolean test(Game game, Trigger trigger, ActionSequence sequence) {
		GameWorld world = GameWorld.current;
		// The result comes from the viewport's moveTo with the two variable values; without a
		// world it is false.
		return world != null ? world.getViewport().moveTo(moveType, game.variables[xSlot], game.variables[ySlot]) : false;
	}
	
}
