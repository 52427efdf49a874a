/*
 * Gives static access to one audio backend that the platform creates when the class first loads,
 * with sound on and music off by default. loadSound and loadMusic forward to the backend's factory
 * methods. Each setter changes its flag, and the backend's sounds or music are paused only when
 * that flag changes from on to off.
 */
package eden;

public abstract class Audio2 {
	public static boolean soundEnabled;
	public static boolean musicEnabled;
	private static Audio2 instance;

	static {
		instance = Platform2.getInstance().createAudio();
		Audio2.soundEnabled = true;
		Audio2.musicEnabled = false;
	}

	/**
	 * Nothing happens if the value is unchanged, and setting it to true resumes nothing here.
	 */
	public static void setSoundEnabled(boolean soundEnabled) {
		if (Audio2.soundEnabled != soundEnabled) {
			Audio2.soundEnabled = soundEnabled;
			if (!Audio2.soundEnabled) {
				Audio2.instance.pauseSounds();
			}
		}
	}

	public static void setMusicEnabled(boolean musicEnabled) {
		if (Audio2.musicEnabled != musicEnabled) {
			Audio2.musicEnabled = musicEnabled;
			if (!Audio2.musicEnabled) {
				Audio2.instance.pauseMusic();
			}
		}
	}

	public Audio2() {
	}

	protected abstract Task createSound(String fileName);

	public abstract void releaseSounds();

	protected abstract Updatable createMusic(String fileName);

	public abstract void releaseMusic();

	public abstract void pauseSounds();

	public abstract void pauseMusic();

	/** Called when the activity pauses; resume restarts what this paused. */
	public abstract void pause();

	public abstract void resume();

	public abstract void pauseAll();

	public abstract void stopAll();

	/** Asks the system for audio focus before music starts. */
	public abstract void requestFocus();

	public static Task loadSound(String fileName) {
		return Audio2.instance.createSound(fileName);
	}

	public static Updatable loadMusic(String fileName) {
		return Audio2.instance.createMusic(fileName);
	}

	public static Audio2 getInstance() {
		return Audio2.instance;
	}
}
