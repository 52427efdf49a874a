package eden;

import com.badlogic.gdx.physics.box2d.Body;

/**
 * Sets the owner's body bullet flag (continuous collision), then advances. Payload: boolean
 * bullet.
 */
public class Opcode61Command extends Command {
	public boolean bullet;

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		SceneNode node = trigger.getOwner();
		// With no owner or no body, nothing is set, and the sequence still advances.
		if (node != null) {
			Body body = node.getBody();
			if (body != null) {
				body.setBullet(bullet);
			}
		}
		sequence.advance();
	}

	@Override
	public void read(DataReader input) {
		bullet = input.readBoolean();
	}
}
