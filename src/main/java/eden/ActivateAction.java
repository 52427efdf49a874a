package eden;

/**
 * 激活行为指令
 */
public class ActivateAction extends Command {
	public TargetRef targetRef = new TargetRef();

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		// An object is handled once: it is marked removalQueued and its slot queued for removal, so a
		// repeated call does nothing.
		SceneNode target = this.targetRef.resolveTarget(trigger.owner);
		if (target != null) {
			GameWorld world = GameWorld.current;
			if (world != null && !target.removalQueued) {
				target.removalQueued = true;
				world.queueRemoval(target.slot);
			}
		}
		sequence.advance();
	}

	@Override
	public void read(DataReader input) {
		this.targetRef.read(input);
	}

}
