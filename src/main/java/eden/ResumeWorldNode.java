package eden;

/**
 * Resumes the physics world paused by 54, then advances. No payload.
 */
public class ResumeWorldNode extends Command {
	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		// Casting null is allowed, so an absent world just skips the resume.
		PhysicsLayer layer = (PhysicsLayer) GameWorld.current;
		if (layer != null && layer.world != null) {
			layer.world.resume();
		}
		sequence.advance();
	}

	@Override
	public void read(DataReader input) {
	}
}
