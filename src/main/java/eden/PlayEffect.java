package eden;

/**
 * Plays an effect by id through Toaster. effectType is read but unused.
 */
public class PlayEffect extends Command {
	public int effectType;
	public int effectId;

	@Override
	public void execute(Game game, Trigger target, ActionSequence sequence) {
		Toaster.show(this.effectId);
		sequence.advance();
	}

	@Override
	public void read(DataReader input) {
		this.effectType = input.readByte();
		this.effectId = input.readShort();
	}
}
