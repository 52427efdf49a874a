package eden;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;

/**
 * The Audio of this platform: the volume is the music stream's, sounds are the game's sound
 * table played through Audio2 while music is on (as opcode 5), and the dialog is an AlertDialog shown on the UI thread.
 */
public class DialogAudio extends Audio {
	private final Activity activity;
	private final AudioManager audioManager;

	public DialogAudio(Activity activity) {
		this.activity = activity;
		audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
	}

	/** The volume is a percentage (as the engine's sound volumes are) of the stream's range. */
	@Override
	public void applyVolume(int volume) {
		int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Integer arithmetic truncates: volume 50 with a maximum of 15 gives 750 / 100 = 7. Flags
		// 0 show no volume UI.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume * max / 100, 0);
	}

	@Override
	public void stopAll() {
		Audio2.getInstance().stopAll();
	}

	@Override
	public void playSound(int soundId) {
		// While music is off the sound is neither loaded nor played.
		if (!Audio2.musicEnabled) return;
		Game.getInstance().getSound(soundId).play();
	}

	/** The type (ShowDialog passes its duration) is not used: the button closes the dialog. */
	@Override
	public void showDialog(final String title, final String message, final String button, int type) {
		// AlertDialog must be built and shown on the UI thread, so calls from the game thread are
		// handed over.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
						.setPositiveButton(button, null).show();
			}
		});
	}
}
