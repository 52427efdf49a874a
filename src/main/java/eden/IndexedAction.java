package eden;

public class IndexedAction extends Command {
	public int kind;
	public int targetId;

	@Override
	public void execute(Game game, Trigger trigger,
			ActionSequence actionSequence) {
		// Plays the sound with id targetId and continues the sequence without waiting for it.
		SoundPlayer2.play(this.targetId);
		actionSequence.advance();
	}

	@Override
	public void read(DataReader dataReader) {
		this.kind = dataReader.readByte();
		this.targetId = dataReader.readShort();
	}
}
