package eden;

/**
 * Pushes every body touching the owner with a force vector, then advances. Payload as 53: byte
 * flag (unused), byte mode, float x, float y; in mode 1 x and y are variable indices, index 0
 * meaning 0.
 */
public class ApplyForce extends Command {
	/**
	 * Static scratch vector shared by all instances, so mode 1 allocates nothing per call.
	 */
	public static Vector2 tmpForce = new Vector2();
	public Vector2 force = new Vector2();
	public byte flag = 0;
	public byte mode = 0;

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		SceneNode owner = trigger.getOwner();
		if (owner != null) {
			if (mode == 1) {
				tmpForce.set(force.x != 0 ? game.variables[(int) force.x] : 0,
						force.y != 0 ? game.variables[(int) force.y] : 0);
				owner.applyForce(tmpForce);
			} else {
				owner.applyForce(force);
			}
		}
		// Advances even without an owner, so the sequence never stalls here.
		sequence.advance();
	}

	@Override
	public void read(DataReader input) {
		flag = input.readByte();
		mode = input.readByte();
		force.x = input.readFloat();
		force.y = input.readFloat();
	}
}
