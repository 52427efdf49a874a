package eden;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

// Set the body type
/// 0x0= Static, 0x1=Kinematic, 0x2=Dynamic

public class SetBodyType extends Command {
	public int	bodyType= 0;  // 0x0= Static, 0x1=Kinematic, 0x2=Dynamic

	@Override
	public void execute(Game game, Trigger target, ActionSequence sequence)
	{
		// The command does nothing without an owner or a body, and values other than 0, 1 and 2
		// change nothing.
		SceneNode owner = target.getOwner(); 
		if (null != owner) { 
			Body boby = owner.getBody(); 
			if (null != boby) { 
				switch (bodyType) { 
					case 0: 
						boby.setType(BodyDef.BodyType.StaticBody);
						break; 
					case 1: 
						boby.setType(BodyDef.BodyType.KinematicBody);
						break; 
					case 2: 
						boby.setType(BodyDef.BodyType.DynamicBody);
						break; 
				} 
			} 
        }
        sequence.advance();
	}

	@Override
	public void read(DataReader input)
	{
		// Only a single byte is stored for the type.
		bodyType= input.readByte();
	}
}
