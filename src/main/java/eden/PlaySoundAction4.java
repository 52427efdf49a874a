package eden;

/**
 * Plays a sound effect once, when sound is enabled, then advances. Payload: the sound file name
 * (readUtf8String), loaded through Audio2.loadSound on first use.
 */
public class PlaySoundAction4 extends Command {
	public String soundName;
	public Task sound;

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		if (Audio2.soundEnabled) {
			// The sound is loaded once, on the first play, and kept. With sound off it is never
			// loaded.
			if (sound == null) {
				sound = Audio2.loadSound(soundName);
			}
			sound.play();
		}
		sequence.advance();
	}

	@Override
	public void read(DataReader input) {
		soundName = input.readUtf8String();
	}
}
