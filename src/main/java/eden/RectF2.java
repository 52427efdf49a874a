/*
 * Float rectangle held as left, top, width and height, with two overlap tests. overlaps and
 * intersects compare integer edges and treat shared edges as apart. overlapsArea compares float
 * edges and counts a shared edge as overlap.
 */
package eden;

public class RectF2 {
	public float left;
	public float top;
	public float width;
	public float height;

	public RectF2() {

	}

	public RectF2(float left, float top, float width, float height) {
		this.set(left, top, width, height);
	}

	public static boolean overlaps(int x1, int y1, int w1, int h1, int x2,
			int y2, int w2, int h2) {

		// A rectangle with zero or negative width or height never overlaps anything.
		if (w2 <= 0 || h2 <= 0 || w1 <= 0 || h1 <= 0) {
			return false;
		}
		int tw = x2 + w2;
		int th = y2 + h2;
		int rw = x1 + w1;
		int rh = y1 + h1;
		// Example: (0,0,10,10) against (5,5,10,10) gives tw=15, th=15, rw=10 and rh=10. No clause
		// holds, so the result is true. Against (10,0,5,5), rw=10 lies within 0..10, so the result
		// is false, and touching edges do not count.
		return !((tw >= x2 && tw <= x1) || (th >= y2 && th <= y1)
				|| (rw >= x1 && rw <= x2) || (rh >= y1 && rh <= y2));
	}

	public void set(float left, float top, float width, float height) {
		this.left = left;
		this.top = top;
		this.width = width;
		this.height = height;
	}

	public boolean intersects(int x2, int y2, int w2, int h2) {
		// The float fields are cut to int, so a left of 2.9 is tested as 2.
		return overlaps((int) left, (int) top, (int) width, (int) height, x2,
				y2, w2, h2);
	}

	// Tests whether the given area overlaps this one; this rectangle is left unchanged.
	public boolean overlapsArea(float ox, float oy, float w, float h) {
		float tl = MathUtil.max(left, ox), tt = MathUtil.max(top, oy), tr = MathUtil
				.min(left + width, ox + w), tb = MathUtil.min(top + height, oy
				+ h);
		// Uses >, so a zero-width intersection still counts. (0,0,10,10) and (10,0,5,5) give
		// tl=tr=10 and return true.
		if (tl > tr || tt > tb)
			return false;

		return true;
	}

}
