package eden;

/**
 * One buffered touch: type 0 down, 1 move, 2 up, at screen pixels x, y, for pointer id.
 */
public class TouchEvent {
	public int type;
	public int x;
	public int y;
	public int id;

	/**
	 * id is not set here; TouchInput2.add sets it right after.
	 */
	public void set(int type, int x, int y) {
		this.type = type;
		this.x = x;
		this.y = y;
	}
}
