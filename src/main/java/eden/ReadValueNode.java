package eden;

/**
 * Reads the device's accelerometer into three variables, then advances. Payload: short xVar,
 * short yVar, short zVar.
 */
public class ReadValueNode extends Command {
	public short xVar;
	public short yVar;
	public short zVar;

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		// A single call feeds all three variables, so x, y and z come from the same reading.
		FloatTriple values = ServiceProvider.getService();
		game.variables[xVar] = values.getX();
		game.variables[yVar] = values.getY();
		game.variables[zVar] = values.getZ();
		sequence.advance();
	}

	@Override
	public void read(DataReader input) {
		xVar = input.readShort();
		yVar = input.readShort();
		zVar = input.readShort();
	}
}
