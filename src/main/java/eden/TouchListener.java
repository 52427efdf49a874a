package eden;

import android.view.MotionEvent;

/**
 * Touch handling for the view: onTouch receives events on the UI thread, update passes them on to
 * TouchState once per frame on the game thread.
 */
public interface TouchListener {
	/**
	 * Called once per frame; events received since the last call are applied then.
	 */
	void update();

	void onTouch(MotionEvent event);
}
