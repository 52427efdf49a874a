/*
 * Pauses the current physics layer's world when one exists, and advances the sequence on every
 * path, even with no layer.
 */
package eden;

import com.badlogic.gdx.physics.box2d.World;

public class PauseWorldAction extends Command {

	public PauseWorldAction() {

	}

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		PhysicsLayer layer = (PhysicsLayer)GameWorld.current;
		if(layer == null) {
			sequence.advance();
			return;
		}
		World world = layer.world;
		if (world != null) {
			world.pause();
		}
		sequence.advance();
	}

	@Override
	public void read(DataReader in) {
	}

}
