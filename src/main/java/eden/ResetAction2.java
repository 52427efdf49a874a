/*
 * Rebuilds the trigger owner's body physics when an owner exists, then always advances the
 * sequence.
 */
package eden;

public class ResetAction2 extends Command {

	public ResetAction2() {

	}

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		SceneNode entity = trigger.getOwner();
		if (entity != null) entity.rebuildBodyPhysics();
		sequence.advance();
	}

	@Override
	public void read(DataReader reader) {
	}

}
