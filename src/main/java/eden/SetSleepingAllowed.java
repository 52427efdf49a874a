package eden;

import com.badlogic.gdx.physics.box2d.Body;

/**
 * Allows or forbids the owner's body to sleep, then advances. Payload: boolean allowed.
 */
public class SetSleepingAllowed extends Command {
	public boolean allowed;

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		SceneNode node = trigger.getOwner();
		if (node != null) {
			Body body = node.getBody();
			// A body that may not sleep stays simulated while at rest. With no owner or no body,
			// this is skipped.
			if (body != null) {
				body.setSleepingAllowed(allowed);
			}
		}
		sequence.advance();
	}

	@Override
	public void read(DataReader input) {
		allowed = input.readBoolean();
	}
}
