package eden;

/**
 * Stops (mode 0) or pauses (mode 1) the music track soundId, then advances. Payload: byte mode,
 * short soundId.
 */
public class MusicNode extends Command {
	public byte mode = 0;
	public short soundId = 0;

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		SoundPlayer track = (SoundPlayer) game.getSound(soundId);
		// Modes other than 0 and 1 leave the track as it is, and the sequence still advances.
		if (mode == 0) {
			track.stop();
		} else if (mode == 1) {
			track.pause();
		}
		sequence.advance();
	}

	@Override
	public void read(DataReader input) {
		mode = input.readByte();
		soundId = input.readShort();
	}
}
