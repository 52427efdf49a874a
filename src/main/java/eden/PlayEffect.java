package eden;

/**
 * Shows a toast by id through Toaster. kind is read but unused.
 */
public class PlayEffect extends Command {
	public int kind;
	public int toastId;

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		Toaster.show(this.toastId);
		sequence.advance();
	}

	@Override
	public void read(DataReader input) {
		this.kind = input.readByte();
		this.toastId = input.readShort();
	}
}
