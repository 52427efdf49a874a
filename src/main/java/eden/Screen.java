package eden;

public class Screen extends Camera {
	public static int width;
	public static int height;
	
	
	/**
	 * Stores the new size before calling resize, so code running inside resize sees the new
	 * values.
	 */
	public static void setSize(int width2, int height2) {
		width = width2;
		height = height2;
		setScreenSize(width, height);
	}
}
