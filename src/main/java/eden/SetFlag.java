package eden;

// Sets a flag on the trigger's owner node
public class SetFlag extends Command {
	
	public int targetSlot;
	public boolean flag = false;

	// Sets the flag at targetSlot to flag and advances
	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		// Without an owner nothing is set, yet the sequence still advances.
		if (trigger.owner != null) {
			trigger.owner.setFlag(targetSlot, flag);
		}
		sequence.advance();
	}

	@Override
	public void read(DataReader reader) {
		targetSlot = reader.readShort();
		flag = reader.readBoolean();
	}

}
