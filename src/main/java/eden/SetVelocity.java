package eden;

import com.badlogic.gdx.physics.box2d.Body;

/**
 * Sets the owner's body linear velocity, then advances. Payload as 53: byte flag (unused),
 * byte mode, float x, float y; in mode 1 x and y are variable indices, index 0 meaning 0.
 */
public class SetVelocity extends Command {
	/**
	 * Shared scratch vector, so mode 1 creates no new object on each run.
	 */
	public static Vector2 tmpVelocity = new Vector2();
	public Vector2 velocity = new Vector2();
	public byte flag = 0;
	public byte mode = 0;

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		SceneNode node = trigger.getOwner();
		if (node != null) {
			Body body = node.getBody();
			if (body != null) {
				if (mode == 1) {
					// In mode 1 the fields are variable indices, so x 3 reads variables[3]. Index
					// 0 gives 0 rather than variables[0].
					tmpVelocity.set(velocity.x != 0 ? game.variables[(int) velocity.x] : 0,
							velocity.y != 0 ? game.variables[(int) velocity.y] : 0);
					body.setLinearVelocity(tmpVelocity);
				} else {
					body.setLinearVelocity(velocity);
				}
			}
		}
		sequence.advance();
	}

	@Override
	public void read(DataReader input) {
		flag = input.readByte();
		mode = input.readByte();
		velocity.x = input.readFloat();
		velocity.y = input.readFloat();
	}
}
