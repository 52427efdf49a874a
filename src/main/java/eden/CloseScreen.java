package eden;

/**
 * Shows toast toastId after a delay, then advances. Payload: byte type (unused), short toastId.
 */
public class CloseScreen extends Command {
	public byte type;
	public short toastId;

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		Toaster.showDelayed(toastId);
		// The sequence advances at once, without waiting for the delayed toast to appear.
		sequence.advance();
	}

	@Override
	public void read(DataReader input) {
		type = input.readByte();
		toastId = input.readShort();
	}
}
