/*
 * Copies a state of the trigger owner's physics body into game storage. Kind 0 writes whether the
 * body is asleep to a flag, and kind 1 writes its linear velocity to two variable slots. With no
 * owner or body nothing is written, but the sequence still advances.
 */
package eden;

import com.badlogic.gdx.physics.box2d.Body;

public class BodyStateCommand extends Command {
	public byte kind = 0;
	public int slot;
	public int slotY;
	
	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		SceneNode node = trigger.getOwner();
		if (node != null) {
			Body body = node.getBody();
			if (body != null) {
				switch (kind) {
					case 0: {
						game.flags[slot] = !body.isAwake();
						break;
					}
					case 1: {
						Vector2 vel = body.getLinearVelocity();
						game.variables[slot] = vel.x;
						game.variables[slotY] = vel.y;
						break;
					}
				}
			}
		}
		sequence.advance();
	}
	
	@Override
	public void read(DataReader in) {
		kind = in.readByte(); // kind
		slot = in.readShort();
		slotY = in.readShort();
	}
	
}
