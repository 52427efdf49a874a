package eden;

/**
 * Moves the camera by step towards the point held in two variables (109 moves it with moveTo),
 * then advances. Payload: short step, short xVar, short yVar.
 */
public class OffsetAdjust extends Command {
	public short step;
	public short xVar;
	public short yVar;

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		// With no current world the camera stays where it is, but the sequence still advances.
		if (GameWorld.current != null) {
			// The target coordinates are read from the variables on each run.
			GameWorld.current.getViewport().moveTowards(step, game.variables[xVar], game.variables[yVar]);
		}
		sequence.advance();
	}

	@Override
	public void read(DataReader input) {
		step = input.readShort();
		xVar = input.readShort();
		yVar = input.readShort();
	}
}
