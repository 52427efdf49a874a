/*
 * Static helpers that move float or short values toward a target, either eased or by a fixed step,
 * and that grow or copy arrays. The eased and linear versions clamp at the target, so repeated
 * calls settle exactly on it. No method here reads or writes the static fields.
 */
package eden;

public class Numbers {
	public static long lastTime = 0;
	public static boolean paused = false;

	static boolean dirty = false;

	static int frameIndex = 0;
	static int stepSize = 4;
	public static boolean running = true;
	public static long startTime = 0;
	public static long endTime = 0;
	public static long deltaTime = 0l;
	public static boolean disabled = false;

	private static int[] buffer = new int[16];
	private static int bufferIndex = 0;
	private static int bufferCount = 0;
	public static int maxSize = 70;
	public static int minSize = 70;

	/**
	 * Each call moves by the gap divided by easing, plus one, then clamps; from 0 to 10 with
	 * easing 4 gives (10+4)/4 = 3.5.
	 */
	public static float approachEased(float fromValue, float toValue,
			float easing) {
		float val;
		if (fromValue == toValue) {
			val = toValue;
		} else if (fromValue > toValue) {
			val = fromValue
					- (((fromValue - toValue) + easing) / easing);
			if (val < toValue) {
				val = toValue;
			}
		} else {
			val = fromValue
					+ (((toValue - fromValue) + easing) / easing);
			if (val > toValue) {
				val = toValue;
			}
		}

		return val;

	}

	public static void approachShorts(short[] targets, short[] values, float easing) {
		for (int i = 0; i < targets.length; i++) {
			// values is updated in place and must be at least as long as targets.
			short fromValue = values[i];
			short toValue = targets[i];

			// The cast truncates the eased float toward zero.
			values[i] = (short) approachEased(fromValue, toValue, easing);
		}
	}

	/**
	 * Null yields index*2; a shorter array grows to index*5/4 with its contents copied, e.g.
	 * length 8 and index 10 give 12.
	 */
	public final static byte[] ensureCapacity(byte[] array, int index) {
		if (array == null) {
			array = new byte[index * 2];
		} else if (array.length < index) {
			byte[] tmp = array;
			array = new byte[index * 5 / 4];
			System
					.arraycopy(tmp, 0, array, 0,
							tmp.length);
		}
		return array;
	}

	public static short[] copyShorts(short[] from) {
		if (from == null) {
			return null;
		}
		short[] to = new short[from.length];
		for (int i = 0; i < from.length; i++) {
			to[i] = from[i];
		}

		return to;
	}

	/**
	 * to must hold from.length elements; a null from returns null and leaves to untouched.
	 */
	public static short[] copyShortsInto(short[] from, short[] to) {
		if (from == null) {
			return null;
		}
		for (int i = 0; i < from.length; i++) {
			to[i] = from[i];
		}

		return to;
	}

	public static float approachLinear(float from, float to, float step) {
		float val;
		if (from == to) {
			return to;
		} else {
			val = from + step;
		}
		// clamp so the stepped value does not overshoot the target
		if (from > to) {
			if (val < to) {
				val = to;
			}
		} else {
			if (val > to) {
				val = to;
			}
		}
		return val;
	}
}
