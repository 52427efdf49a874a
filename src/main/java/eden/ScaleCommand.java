/*
 * Sets the owner's scale. Modes 0 and 1 set X and Y with separate calls, and modes 2 and 3 use one
 * setScale call. Modes 1 and 3 multiply the fixed factors by two game variables, and an unknown
 * mode changes nothing.
 */
package eden;

public class ScaleCommand extends Command {

	public byte mode = 0;
	public float scaleX = 1.0f;
	public float scaleY = 1.0f;
	public int indexX = 0;
	public int indexY = 0;
	
	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		SceneNode owner = trigger.getOwner();
		if (owner != null) {
			switch (mode) {
				case 0: {
					owner.setScaleX(scaleX);
					owner.setScaleY(scaleY);
					break;
				}
				case 1: {
					owner.setScaleX(scaleX * game.variables[indexX]);
					owner.setScaleY(scaleY * game.variables[indexY]);
					break;
				}					
				case 2: {
					owner.setScale(scaleX, scaleY);
					break;
				}
				case 3: {
					owner.setScale(scaleX * game.variables[indexX], scaleY * game.variables[indexY]);
					break;
				}
			}
		}
		sequence.advance();
	}
	
	@Override
	public void read(DataReader in) {
		mode = in.readByte(); // mode
		scaleX = in.readFloat();
		scaleY = in.readFloat();
		// Only modes 1 and 3 store variable indexes in the stream; with scaleX 2 and
		// variables[indexX] at 1.5, X becomes 3.
		switch (mode) {
			case 1: 
			case 3: {
				indexX = in.readInt();
				indexY = in.readInt();
				break;
			}
		}
	}
}
