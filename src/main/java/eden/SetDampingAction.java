package eden;

import com.badlogic.gdx.physics.box2d.Body;

/**An action that sets the linear damping of a physics item*/
public class SetDampingAction extends Command
{
	public float linearDamping;

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence)
	{
		SceneNode node = trigger.getOwner();
		// Without an owner or a body nothing changes, but the sequence still advances.
		if (node != null) {
			Body body = node.getBody();
			if (body != null) {
				body.setLinearDamping(linearDamping);
			}
		}
		sequence.advance();
	}

	@Override
	public void read(DataReader stream) {
		linearDamping = stream.readFloat();
	}
}
