/*
 * Sets the gravity of the current physics world, either to the stored vector or to values taken
 * from game variables. The sequence advances even when there is no layer or world.
 */
package eden;

import com.badlogic.gdx.physics.box2d.World;

/**An action that sets the gravity of the current world*/
public class SetGravityAction extends Command
{
	//tmp
	public static Vector2 tmpGravity = new Vector2();
	public Vector2 gravity = new Vector2();
	public byte flag = 0;
	public byte mode = 0;
	
	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence)
	{
		PhysicsLayer layer = (PhysicsLayer)GameWorld.current;
		if (layer != null) {
			World world = layer.world;
			if (world != null) {
				
				switch(mode) {
				case 0:
					world.setGravity(gravity);
					break;
				case 1:
					// In mode 1 each gravity component holds a variable slot number. Slot 0 gives
					// zero gravity on that axis.
					float gx = gravity.x != 0 ? game.variables[(int)gravity.x] : 0;
					float gy = gravity.y != 0 ? game.variables[(int)gravity.y] : 0;
					tmpGravity.set(gx, gy);
					world.setGravity(tmpGravity);
					break;
				}
			}									
		}
		sequence.advance();
	}
	
	@Override
	public void read(DataReader stream) {
		// Stream order is flag, mode, then the x and y floats.
		flag = stream.readByte();
		mode = stream.readByte();
		gravity.x = stream.readFloat();
		gravity.y = stream.readFloat();
	}
		
	
}
