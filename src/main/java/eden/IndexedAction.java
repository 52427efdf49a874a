package eden;

public class IndexedAction extends Command {
	public int kind;
	public int soundId;

	@Override
	public void execute(Game game, Trigger trigger,
			ActionSequence sequence) {
		// Plays the sound with id soundId and continues the sequence without waiting for it.
		SoundPlayer2.play(this.soundId);
		sequence.advance();
	}

	@Override
	public void read(DataReader input) {
		this.kind = input.readByte();
		this.soundId = input.readShort();
	}
}
