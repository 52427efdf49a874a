package eden;

import android.app.Activity;

/**
 * The SystemInfo of this platform. Nothing on it loads files, so loadFile does nothing and the
 * level stays the base value.
 */
public class ImageCache extends SystemInfo {

	/**
	 * The activity is not kept, since nothing here needs it.
	 */
	public ImageCache(Activity activity) {
	}

	/**
	 * Nothing is loaded on this platform, so the level keeps its base value.
	 */
	@Override
	public void loadFile(String path) {
	}
}
