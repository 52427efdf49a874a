/*
 * Static front for a platform object that plays sounds and shows dialogs. Each static method
 * fetches the shared instance and forwards to the matching abstract method.
 */
package eden;

public abstract class Audio {

	private static Audio instance;

	public abstract void stopAll();

	public abstract void playSound(int soundId);

	public abstract void showDialog(String title,
			String message, String button, int type);

	public abstract void applyVolume(int volume);

	public static void stop() {
		getInstance().stopAll();
	}

	public static void play(int soundId) {
		getInstance().playSound(soundId);
	}

	public static void show(String title, String message,
			String button, int type) {
		getInstance().showDialog(title, message, button, type);
	}

	private static Audio getInstance() {
		if (instance == null) {
			// Created from Platform2 on the first call and reused after that.
			instance = Platform2.getInstance().createDialogAudio();
		}
		return instance;
	}

	public static void setVolume(int volume) {
		getInstance().applyVolume(volume);
		
	}

}
