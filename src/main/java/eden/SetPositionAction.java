/*
 * Sets the owner's alpha, either to a value or by adding to it. In modes 1 and 3, amount is a game
 * variable slot rather than a value.
 */
package eden;

/**An action that sets or adjusts the alpha of a sprite*/
public class SetPositionAction extends Command
{
	public byte mode = 0;
	public int amount = 0;
	
	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence)
	{
		SceneNode sprite = trigger.getOwner();
		if (sprite != null) {
			switch(mode) {
			case 0:
				sprite.setAlpha(amount);
				break;
			case 1:
				sprite.setAlpha((int)game.variables[amount]);
				break;
			case 2:
				// Mode 2 adds the raw amount, so a negative amount fades the node.
				sprite.setAlpha(sprite.getAlpha() + amount);
				break;
			case 3:
				sprite.setAlpha((int)(sprite.getAlpha() + game.variables[amount]));
				break;
			}
		}
		sequence.advance();
	}
	
	@Override
	public void read(DataReader stream) {
		mode = stream.readByte();
		// amount is read from a short.
		amount = stream.readShort();
	}
	
}
