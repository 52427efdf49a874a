package eden;

/**
 * An IntPair that the value tables hold by value: built from two ints, copied and copied into.
 */
public class Point extends IntPair {

	public Point() {}

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Returns a new Point, so later changes to either one do not affect the other.
	 */
	public Point copy() {
		return new Point(x, y);
	}

	public void copyFrom(Point p) {
		this.x = p.x;
		this.y = p.y;
	}
}
