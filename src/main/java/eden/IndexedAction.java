package eden;

public class IndexedAction extends Command {
	public int kind;
	public int soundId;

	@Override
	public void execute(Game game, Trigger trigger,
			ActionSequence actionSequence) {
		// Plays the sound with id soundId and continues the sequence without waiting for it.
		SoundPlayer2.play(this.soundId);
		actionSequence.advance();
	}

	@Override
	public void read(DataReader dataReader) {
		this.kind = dataReader.readByte();
		this.soundId = dataReader.readShort();
	}
}
