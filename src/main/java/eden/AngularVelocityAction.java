/*
 * Sets the angular velocity of the trigger owner's Box2D body to a float read from data, then
 * advances the sequence.
 */
package eden;

import com.badlogic.gdx.physics.box2d.Body;

public class AngularVelocityAction 
	extends Command {    
    
    @Override
    public void read(DataReader in) {
    	angularVelocity = in.readFloat();
    }
    
    @Override
    public void execute(Game game, Trigger trigger, ActionSequence sequence) {
    	SceneNode node = trigger.getOwner();
    	if (node != null) {
    		Body body = node.getBody();
    		if (body != null)
    			body.setAngularVelocity(angularVelocity);
    	}
    	// Advance runs even with no owner or body, so the sequence still moves on.
    	sequence.advance();
    }
    
    public float angularVelocity;
}
