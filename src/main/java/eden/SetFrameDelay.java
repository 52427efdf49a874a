/*
 * Sets GameConfig.fps from a frame delay in milliseconds, read from the game variable at
 * delayIndex.
 */
package eden;

public class SetFrameDelay extends Command {
	public int delayIndex = 10;

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		int delay = (int) (game.variables[this.delayIndex]);
		// The delay is clamped to at least 1 so the division never divides by zero. A delay of 40
		// gives 25 fps, and 0 gives 1000 fps.
		if (delay<1){
			delay=1;
		}
		GameConfig.fps = 1000 / delay;
		sequence.advance();
	}

	@Override
	public void read(DataReader input) {
		this.delayIndex = input.readShort();
	}

}
