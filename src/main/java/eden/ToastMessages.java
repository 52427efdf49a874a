package eden;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/**
 * The Toaster of this platform: each message is an Android Toast, made and shown on the UI thread.
 * A message by id is the game string with that id.
 */
public class ToastMessages extends Toaster {
	/** showLater waits the length of a short toast, so its message follows one shown now. */
	static final int DELAY = 2000;

	private final Activity activity;
	/** The toast shown last, which dismiss cancels; used on the UI thread only. */
	private Toast toast;

	public ToastMessages(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Toasts must be made on the UI thread, and toast is written only there, so dismiss cancels
	 * the last one shown.
	 */
	private void show(final String text, final boolean fullScreen, final boolean wide) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				toast = Toast.makeText(activity, text, Toast.LENGTH_SHORT);
				// Full screen wins over wide; with neither, the default placement is kept.
				if (fullScreen) toast.setGravity(Gravity.FILL, 0, 0);
				else if (wide) toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.BOTTOM, 0, 0);
				toast.show();
			}
		});
	}

	@Override
	public void showById(int id) {
		show(Game.getInstance().getString(id), false, false);
	}

	/** A toast has no id, so only the text is shown. */
	@Override
	public void showByIdWithText(int id, String text) {
		show(text, false, false);
	}

	@Override
	public void showWithOptionsInternal(boolean fullScreen, boolean wide, String text) {
		show(text, fullScreen, wide);
	}

	@Override
	public void dismiss() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (toast != null) toast.cancel();
			}
		});
	}

	@Override
	public void showLater(final int id) {
		// Posted to the main looper, so the later showById still reaches the UI thread through
		// show.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				showById(id);
			}
		}, DELAY);
	}
}
