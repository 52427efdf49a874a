package eden;

// Selects a branch based on the owning scene node's animation index
public class TargetIndexValue extends ConditionalBranch {
	
	// Returns the owning node's animation index, or -1 if no owner
	@Override
	public int selectBranch(Game game, Trigger trigger, ActionSequence sequence) {
		// A trigger without an owner selects branch -1.
		return trigger.owner == null ? -1 : trigger.owner.getAnimIndex();
	}

	@Override
	public void readFrom(DataReader reader) {
	}

}
