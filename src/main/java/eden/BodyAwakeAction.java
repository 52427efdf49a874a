/*
 * Wakes or sleeps the trigger owner's Box2D body from a boolean read from data, then advances the
 * sequence.
 */
package eden;

import com.badlogic.gdx.physics.box2d.Body;

public class BodyAwakeAction
	extends Command {
	
	@Override
	public void read(DataReader in) {
		sleep = in.readBoolean();
	}
	
	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		SceneNode node = trigger.getOwner();
		if (node != null) {
			Body body = node.getBody();
			// A true sleep flag puts the body to sleep; false wakes it.
			if (body != null)
				body.setAwake(!sleep);
		}
		sequence.advance();
	}
	
	public boolean sleep;
}
