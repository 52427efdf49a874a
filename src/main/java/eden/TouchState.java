/*
 * Keeps static state for pointers indexed 0 to 9. Input handlers record presses, moves and
 * releases; the query methods test those positions against screen rectangles or against
 * rectangles, circles and rings in a transform's local space; endFrame closes the frame. Calls
 * must follow that order each frame, because the pressed and released lists and the previous
 * positions used for deltas are reset only in endFrame. World queries and getDragVector share
 * tmpVector, so a returned vector must be used before the next call. Every hit test returns false
 * while GameState reports inactive.
 */
package eden;

public class TouchState {

	public static boolean multiTouch;

	/**
	 * The pointer that moved last, read by getCurrentX and getCurrentY.
	 */
	public static int currentIndex;
	public static int[] startX;
	public static int[] startY;
	public static int[] prevX;
	public static int[] prevY;
	public static int[] posX;
	public static int[] posY;
	public static boolean[] active;

	/**
	 * Each pointer has 20 preallocated samples, but writes reach only slots 0 to 9 because
	 * historyCount stops at 9.
	 */
	public static IntPair[][] history;
	public static int[] historyCount;
	/**
	 * Highest pointer index currently held, or -1 when none; the loops scan 0 through it and skip
	 * inactive slots.
	 */
	public static int maxIndex;

	/**
	 * Pointer indices pressed or released since the last endFrame, in event order; each list fits
	 * 10 entries, and an 11th before endFrame would index past the array.
	 */
	public static int[] pressedOrder;
	public static int[] releasedOrder;
	public static int pressedCount;
	public static int releasedCount;

	public static boolean moved;

	/**
	 * Shared scratch vectors: getDragVector returns tmpVector itself, so its result is
	 * overwritten by the next call to any method here.
	 */
	public static Vector2 tmpVector;
	public static Vector2 tmpVector2;

	static {
		startX = new int[10];
		startY = new int[10];
		prevX = new int[10];
		prevY = new int[10];
		posX = new int[10];
		posY = new int[10];
		active = new boolean[10];
		history = new IntPair[10][];
		for (int i = 0; i < history.length; i++) {
			history[i] = new IntPair[20];
			for (int j = 0; j < history[i].length; j++) history[i][j] = new IntPair();
		}
		historyCount = new int[10];
		maxIndex = -1;
		pressedOrder = new int[10];
		releasedOrder = new int[10];
		pressedCount = 0;
		releasedCount = 0;
		moved = false;
		tmpVector = new Vector2();
		tmpVector2 = new Vector2();
	}

	/**
	 * Returns how far pointer 0 turned about origin since the previous frame, in degrees, as the
	 * difference of the current and previous atan2 angles; returns 0 without a touch.
	 */
	public static float getRotationAngle(Vector2 origin) {
		if (!TouchState.hasTouch()) {
			return 0;
		}

		tmpVector.set(0, 0);
		float current = MathUtil.atan2(TouchState.posY[0] - origin.y, TouchState.posX[0] - origin.x);
		float previous = MathUtil.atan2(TouchState.prevY[0] - origin.y, TouchState.prevX[0] - origin.x);

		return (float)Math.toDegrees(current - previous);
	}

	public static int getCurrentX() {
		return posX[currentIndex];
	}

	/**
	 * Maps pointer 0's current and previous positions into the transform's local space and returns
	 * their difference, so a rotated or scaled owner moves by local units; returns 0,0 without a
	 * touch.
	 */
	public static Vector2 getDragVector(Transform transform) {
		if (!TouchState.hasTouch()) {
			tmpVector.set(0, 0);
			return tmpVector;
		}

		tmpVector.set(TouchState.posX[0], TouchState.posY[0]);
		tmpVector2.set(TouchState.prevX[0], TouchState.prevY[0]);

		Vector2 current = Transform.inverseTransformPoint(transform, tmpVector);
		Vector2 previous = Transform.inverseTransformPoint(transform, tmpVector2);

		tmpVector.set(current.x - previous.x, current.y - previous.y);
		return tmpVector;
	}

	public static void onPointerDown(int x, int y, int idx) {
		active[idx] = true;
		// Previous equals current at the press, so the first frame's delta is zero.
		posX[idx] = prevX[idx] = x;
		posY[idx] = prevY[idx] = y;
		startX[idx] = x;
		startY[idx] = y;
		if (idx > maxIndex) maxIndex = idx;

		// Store the position
		historyCount[idx] = 0;
		history[idx][0].x = x;
		history[idx][0].y = y;
		historyCount[idx]++;

		pressedOrder[pressedCount++] = idx;
		Log2.log("play clickStateIndex:" + pressedCount);
	}

	public static boolean isTouchingScreenRect(int rx, int ry, int rw, int rh) {
		if (!GameState.isActive()) return false;
		// Edges are inclusive: a pointer at exactly rx + rw still counts as inside.
		for (int i = 0; i <= maxIndex; i++) {
			if (!active[i]) continue;
			int px = posX[i];
			int py = posY[i];
			if (rx <= px && rx + rw >= px && ry <= py && ry + rh >= py) return true;
		}
		return false;
	}

	public static boolean isTouchingWorldRect(Transform transform, int rx, int ry, int rw, int rh) {
		return isCurrentTouchingWorldRect(transform, rx, ry, rw, rh);
	}

	/**
	 * Tests where each held pointer first touched, mapped to local space and truncated, against a
	 * strict radius: radius 5 with local point (3, 4) gives 25, which is not below 25, so it
	 * misses.
	 */
	public static boolean isStartInWorldCircle(Transform transform, short radius) {
		if (!GameState.isActive()) return false;
		for (int i = 0; i <= maxIndex; i++) {
			if (!active[i]) continue;
			tmpVector.set(startX[i], startY[i]);
			Vector2 local = Transform.inverseTransformPoint(transform, tmpVector);
			int x = (int)local.x;
			int y = (int)local.y;
			if (x * x + y * y < radius * radius) return true;
		}
		return false;
	}

	/**
	 * Both bounds are strict: the squared distance must exceed inner squared and stay below outer
	 * squared.
	 */
	public static boolean isStartInWorldAnnulus(Transform transform, short inner, short outer) {
		if (!GameState.isActive()) return false;
		for (int i = 0; i <= maxIndex; i++) {
			if (!active[i]) continue;
			tmpVector.set(startX[i], startY[i]);
			Vector2 local = Transform.inverseTransformPoint(transform, tmpVector);
			int x = (int)local.x;
			int y = (int)local.y;
			int d = x * x + y * y;
			if (d > inner * inner && d < outer * outer) return true;
		}
		return false;
	}

	public static int getCurrentY() {
		return posY[currentIndex];
	}

	public static void onPointerUp(int x, int y, int idx) {
		active[idx] = false;
		// The final position stays stored, so release queries this frame can test it.
		posX[idx] = x;
		posY[idx] = y;
		while (maxIndex >= 0 && (idx >= maxIndex && !active[maxIndex])) maxIndex--;

		releasedOrder[releasedCount++] = idx;
	}

	public static boolean isInScreenRect(int rx, int ry, int rw, int rh) {
		return isTouchingScreenRect(rx, ry, rw, rh);
	}

	/**
	 * The same test as the screen version, but applied to the transformed and truncated local
	 * position.
	 */
	public static boolean isCurrentTouchingWorldRect(Transform transform, int rx, int ry, int rw, int rh) {
		if (!GameState.isActive()) return false;
		for (int i = 0; i <= maxIndex; i++) {
			if (!active[i]) continue;
			int px = posX[i];
			int py = posY[i];
			tmpVector.set(px, py);
			Vector2 local = Transform.inverseTransformPoint(transform, tmpVector);
			int x = (int)local.x;
			int y = (int)local.y;
			if (rx <= x && rx + rw >= x && ry <= y && ry + rh >= y) return true;
		}
		return false;
	}

	public static boolean isPressedInWorldCircle(Transform transform, short radius) {
		if (!GameState.isActive()) return false;
		// Only pointers pressed this frame and still held count; one pressed and released in the
		// same frame is skipped.
		for (int i = 0; i < pressedCount; i++) {
			int idx = pressedOrder[i];
			if (!active[idx]) continue;
			int px = posX[idx];
			int py = posY[idx];
			tmpVector.set(px, py);
			Vector2 local = Transform.inverseTransformPoint(transform, tmpVector);
			int x = (int)local.x;
			int y = (int)local.y;
			if (x * x + y * y < radius * radius) return true;
		}
		return false;
	}

	public static boolean isPressedInWorldAnnulus(Transform transform, short inner, short outer) {
		if (!GameState.isActive()) return false;
		for (int i = 0; i < pressedCount; i++) {
			int idx = pressedOrder[i];
			if (!active[idx]) continue;
			int px = posX[idx];
			int py = posY[idx];
			tmpVector.set(px, py);
			Vector2 local = Transform.inverseTransformPoint(transform, tmpVector);
			int x = (int)local.x;
			int y = (int)local.y;
			int d = x * x + y * y;
			if (d > inner * inner && d < outer * outer) return true;
		}
		return false;
	}

	public static void onPointerMove(int x, int y, int idx) {
		// prevX and prevY are left untouched, so deltas cover every move since the last endFrame.
		posX[idx] = x;
		posY[idx] = y;
		// Samples are written at the current count, which stops at 9, so once it reaches 9 each
		// later sample overwrites slot 9.
		history[idx][historyCount[idx]].x = x;
		history[idx][historyCount[idx]].y = y;

		// Advance the history sample count, capped at 9.
		if (historyCount[idx] < 9) historyCount[idx]++;
		moved = true;
		currentIndex = idx;
	}

	public static boolean isPressedInScreenRect(int rx, int ry, int rw, int rh) {
		if (!GameState.isActive()) return false;
		for (int i = 0; i < pressedCount; i++) {
			int idx = pressedOrder[i];
			if (!active[idx]) continue;
			int px = posX[idx];
			int py = posY[idx];
			if (rx <= px && rx + rw >= px && ry <= py && ry + rh >= py) return true;
		}

		return false;
	}

	/**
	 * Uses where each held pointer started rather than where it is now.
	 */
	public static boolean isStartTouchingWorldRect(Transform transform, int rx, int ry, int rw, int rh) {
		if (!GameState.isActive()) return false;
		for (int i = 0; i <= maxIndex; i++) {
			if (!active[i]) continue;
			int px = startX[i];
			int py = startY[i];
			tmpVector.set(px, py);
			Vector2 local = Transform.inverseTransformPoint(transform, tmpVector);
			int x = (int)local.x;
			int y = (int)local.y;
			if (rx <= x && rx + rw >= x && ry <= y && ry + rh >= y) return true;
		}
		return false;
	}

	public static boolean isCurrentInWorldCircle(Transform transform, short radius) {
		if (!GameState.isActive()) return false;
		for (int i = 0; i <= maxIndex; i++) {
			if (!active[i]) continue;
			int px = posX[i];
			int py = posY[i];
			tmpVector.set(px, py);
			Vector2 local = Transform.inverseTransformPoint(transform, tmpVector);
			int x = (int)local.x;
			int y = (int)local.y;
			if (x * x + y * y < radius * radius) return true;
		}
		return false;
	}

	public static boolean isCurrentInWorldAnnulus(Transform transform, short inner, short outer) {
		if (!GameState.isActive()) return false;
		for (int i = 0; i <= maxIndex; i++) {
			if (!active[i]) continue;
			int px = posX[i];
			int py = posY[i];
			tmpVector.set(px, py);
			Vector2 local = Transform.inverseTransformPoint(transform, tmpVector);
			int x = (int)local.x;
			int y = (int)local.y;
			int d = x * x + y * y;
			if (d > inner * inner && d < outer * outer) return true;
		}
		return false;
	}

	/**
	 * Gives -1 when nothing was pressed this frame; otherwise the current position of the most
	 * recent press.
	 */
	public static int getLastPressedX() {
		if (pressedCount > 0) {
			int idx = pressedOrder[pressedCount - 1];
			return posX[idx];
		} else {
			return -1;
		}
	}

	public static int getLastPressedY() {
		if (pressedCount > 0) {
			int idx = pressedOrder[pressedCount - 1];
			return posY[idx];
		} else {
			return -1;
		}
	}

	public static boolean isReleasedInScreenRect(int rx, int ry, int rw, int rh) {
		if (!GameState.isActive()) return false;
		// The release queries do not check active, since a released pointer is always inactive.
		for (int i = 0; i < releasedCount; i++) {
			int idx = releasedOrder[i];
			int px = posX[idx];
			int py = posY[idx];
			if (rx <= px && rx + rw >= px && ry <= py && ry + rh >= py) return true;
		}
		return false;
	}

	public static boolean isPressedTouchingWorldRect(Transform transform, int rx, int ry, int rw, int rh) {
		if (!GameState.isActive()) return false;
		for (int i = 0; i < pressedCount; i++) {
			int idx = pressedOrder[i];
			if (!active[idx]) continue;

			int px = posX[idx];
			int py = posY[idx];
			tmpVector.set(px, py);
			Vector2 local = Transform.inverseTransformPoint(transform, tmpVector);

			Log2.log(px + " " + py + " " + " [" + local.x + " " + local.y + "] " + rx + " " + ry + " " + rw + " " + rh);

			int x = (int)local.x;
			int y = (int)local.y;
			if (rx <= x && rx + rw >= x && ry <= y && ry + rh >= y) return true;
		}
		return false;
	}

	public static boolean isReleasedInWorldCircle(Transform transform, short radius) {
		if (!GameState.isActive()) return false;
		for (int i = 0; i < releasedCount; i++) {
			int idx = releasedOrder[i];
			int px = posX[idx];
			int py = posY[idx];
			tmpVector.set(px, py);
			Vector2 local = Transform.inverseTransformPoint(transform, tmpVector);
			int x = (int)local.x;
			int y = (int)local.y;
			if (x * x + y * y < radius * radius) return true;
		}
		return false;
	}

	public static boolean isReleasedInWorldAnnulus(Transform transform, short inner, short outer) {
		if (!GameState.isActive()) return false;
		for (int i = 0; i < releasedCount; i++) {
			int idx = releasedOrder[i];
			int px = posX[idx];
			int py = posY[idx];
			tmpVector.set(px, py);
			Vector2 local = Transform.inverseTransformPoint(transform, tmpVector);
			int x = (int)local.x;
			int y = (int)local.y;
			int d = x * x + y * y;
			if (d > inner * inner && d < outer * outer) return true;
		}
		return false;
	}

	public static int getLastReleasedX() {
		if (releasedCount > 0) {
			int idx = releasedOrder[releasedCount - 1];
			return posX[idx];
		} else {
			return -1;
		}
	}

	public static boolean isReleasedTouchingWorldRect(Transform transform, int rx, int ry, int rw, int rh) {
		if (!GameState.isActive()) return false;
		for (int i = 0; i < releasedCount; i++) {
			int idx = releasedOrder[i];
			int px = posX[idx];
			int py = posY[idx];
			tmpVector.set(px, py);
			Vector2 local = Transform.inverseTransformPoint(transform, tmpVector);
			int x = (int)local.x;
			int y = (int)local.y;
			if (rx <= x && rx + rw >= x && ry <= y && ry + rh >= y) return true;
		}
		return false;
	}

	public static int getLastReleasedY() {
		if (releasedCount > 0) {
			int idx = releasedOrder[releasedCount - 1];
			return posY[idx];
		} else {
			return -1;
		}
	}

	/**
	 * Pointer 0's movement since the last endFrame, for example posX 120 and prevX 100 give 20;
	 * this is not gated on touch or game state.
	 */
	public static int getTouchDeltaX() {
		return posX[0] - prevX[0];
	}

	public static int getTouchDeltaY() {
		return posY[0] - prevY[0];
	}

	public static int getFirstX() {
		return posX[0];
	}

	public static int getFirstY() {
		return posY[0];
	}

	public static int getStartX() {
		return startX[0];
	}

	public static int getStartY() {
		return startY[0];
	}

	/**
	 * Offset from where pointer 0 first touched, or 0 when the game is inactive, nothing is held
	 * or pointer 0 is up.
	 */
	public static int getDragOffsetX() {
		if (!GameState.isActive()) return 0;
		if (maxIndex < 0) return 0;
		if (!active[0]) return 0;
		return posX[0] - startX[0];
	}

	public static boolean hasPressed() {
		if (!GameState.isActive()) return false;
		return pressedCount > 0;
	}

	public static boolean hasTouch() {
		if (!GameState.isActive()) return false;
		return maxIndex >= 0;
	}

	public static boolean hasReleased() {
		if (!GameState.isActive()) return false;
		return releasedCount > 0;
	}

	/**
	 * Call once after the frame's queries. It clears the pressed and released lists, resets
	 * history counts and copies current positions into previous ones, but only for slots up to
	 * maxIndex.
	 */
	public static void endFrame() {
		for (int i = 0; i <= maxIndex; i++) {
			historyCount[i] = 0;
		}

		for (int i = 0; i <= maxIndex; i++) {
			prevX[i] = posX[i];
			prevY[i] = posY[i];
		}

		// Clear pressed/released for the next frame
		pressedCount = 0;
		releasedCount = 0;
		moved = false;
	}
}
