/*
 * Plays one loaded SoundPool sound at a given volume; release does nothing.
 */
package eden;

import android.media.AudioManager;
import android.media.SoundPool;

public class SoundPlayer3 extends Task {
	final SoundPool soundPool;
	final AudioManager audioManager;
	final int soundId;

	SoundPlayer3(SoundPool soundPool, AudioManager audioManager, int soundId) {
		this.soundPool = soundPool;
		this.audioManager = audioManager;
		this.soundId = soundId;
	}

	@Override
	public void release() {
	}

	public void playAtVolume(float volume) {
		// Uses the same volume on both channels, priority 1, loop count 0 for no repeat, and
		// playback rate 1.0.
		this.soundPool.play(this.soundId, volume, volume, 1, 0, 1.0f);
	}

	@Override
	public void play() {
		// Plays at full volume.
		this.playAtVolume(1.0f);
	}
}
