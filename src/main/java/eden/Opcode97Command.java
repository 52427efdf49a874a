package eden;

/**
 * Activates the current map's entity entityIndex (if it is not active yet), then advances.
 * Payload: short entityIndex.
 */
public class Opcode97Command extends Command {
	public short entityIndex;

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		// Without a current world nothing is activated, but the sequence still advances.
		if (GameWorld.current != null) {
			GameWorld.current.activateByIndex(entityIndex);
		}
		sequence.advance();
	}

	@Override
	public void read(DataReader input) {
		entityIndex = input.readShort();
	}
}
