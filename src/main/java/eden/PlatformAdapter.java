package eden;

import android.app.Activity;

/**
 * String compare for this platform: two strings match when they are equal (two nulls match).
 */
public class PlatformAdapter extends StringMatcher {

	public PlatformAdapter(Activity activity) {
	}

	@Override
	public boolean compare(String first, String second) {
		// Null matches only null, and the match is case-sensitive.
		return first == null ? second == null : first.equals(second);
	}
}
