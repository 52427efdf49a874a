package eden;

public class Screen extends Camera {
	public static int width;
	public static int height;
	
	
	/**
	 * Stores the new size before calling setScreenSize, so code running inside setScreenSize sees
	 * the new values.
	 */
	public static void setSize(int newWidth, int newHeight) {
		width = newWidth;
		height = newHeight;
		setScreenSize(width, height);
	}
}
