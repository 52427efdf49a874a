package eden;

import com.badlogic.gdx.physics.box2d.Body;

/**
 * Sets the owner's body mass, keeping its centre and inertia, then advances. Payload: float mass.
 */
public class SetMassData extends Command {
	public float mass;

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		SceneNode node = trigger.getOwner();
		// With no owner or no body nothing changes, and the sequence advances anyway.
		if (node != null) {
			Body body = node.getBody();
			if (body != null) {
				body.setMassData(mass);
			}
		}
		sequence.advance();
	}

	@Override
	public void read(DataReader input) {
		mass = input.readFloat();
	}
}
