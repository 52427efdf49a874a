package eden;

/**
 * The SoundPlayer2 of this platform: plays the game's sound table (Game.getSound, MediaPlayer
 * tracks made by Audio2) once or looped, at a volume in percent (100 when none is given), while
 * music is on (Audio2.musicEnabled), as opcode 5 does.
 */
public class MediaSoundPlayer extends SoundPlayer2 {

	private static void start(int soundId, int volume, boolean loop) {
		// With music off nothing plays, and a looped sound is not started at all.
		if (!Audio2.musicEnabled) return;
		Updatable sound = Game.getInstance().getSound(soundId);
		// The percent becomes a 0..1 factor, so 50 gives 0.5 and 100 gives 1.
		sound.setVolume(volume / 100.0f);
		sound.setLooping(loop);
		sound.play();
	}

	@Override
	public void playSound(int soundId) {
		start(soundId, 100, false);
	}

	@Override
	public void playSoundWithVolume(int soundId, int volume) {
		start(soundId, volume, false);
	}

	@Override
	public void loopSound(int soundId) {
		start(soundId, 100, true);
	}

	@Override
	public void loopSoundWithVolume(int soundId, int volume) {
		start(soundId, volume, true);
	}

	@Override
	public void stopSound() {
		Audio2.getInstance().stopAll();
	}
}
