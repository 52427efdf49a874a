/*
 * Sets the Box2D body type of the trigger owner's body from one operand byte, then always advances
 * the sequence.
 */
package eden;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

// Set the body type
/// 0x0= Static, 0x1=Kinematic, 0x2=Dynamic

public class SetBodyType extends Command {
	public int	bodyType= 0;  // 0x0= Static, 0x1=Kinematic, 0x2=Dynamic

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence)
	{
		SceneNode owner = trigger.getOwner(); 
		// With no owner or no body, nothing changes but the sequence still advances.
		if (null != owner) { 
			Body body = owner.getBody(); 
			if (null != body) { 
				// Values outside 0 to 2 leave the body type unchanged.
				switch (bodyType) { 
					case 0: 
						body.setType(BodyDef.BodyType.StaticBody);
						break; 
					case 1: 
						body.setType(BodyDef.BodyType.KinematicBody);
						break; 
					case 2: 
						body.setType(BodyDef.BodyType.DynamicBody);
						break; 
				} 
			} 
        }
        sequence.advance();
	}

	@Override
	public void read(DataReader input)
	{
		bodyType= input.readByte();
	}
}
