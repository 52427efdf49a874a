package eden;

/**
 * Restores the platform save slot slotId, then advances. Payload: byte mode (unused),
 * short slotId.
 */
public class ClearLayer extends Command {
	public byte mode;
	public short slotId;

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		Effects.loadSlot(slotId);
		sequence.advance();
	}

	@Override
	public void read(DataReader input) {
		// The mode byte is read only to keep the payload aligned; nothing uses it.
		mode = input.readByte();
		slotId = input.readShort();
	}
}
