/*
 * Command that sets the angular damping of the trigger owner's physics body to the float read from
 * the stream. It then advances the sequence, and it does so even when the owner or its body is
 * missing.
 */
package eden;

import com.badlogic.gdx.physics.box2d.Body;

public class AngularDamping extends Command
{

    public float angularDamping;

    @Override
    public void execute(Game game, Trigger trigger, ActionSequence sequence)
    {
        SceneNode owner = trigger.getOwner();
        if (owner != null)
        {
            Body body = owner.getBody();
            if (body != null)
            {
                body.setAngularDamping(angularDamping);
            }
        }
        sequence.advance();
    }

    @Override
    public void read(DataReader stream)
    {
        angularDamping = stream.readFloat();
    }
}
