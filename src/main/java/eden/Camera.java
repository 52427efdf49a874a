/*
 * Maps screen coordinates into game view coordinates when the screen's aspect differs from the
 * scene's. The screen size comes from setScreenSize and the scene size from SceneManager, so both
 * must be set before updateScale. updateScale then picks mode 0 when the two scales match, 2 when
 * the screen is relatively wider and 1 when it is relatively taller. mapPoint and mapVector read
 * mode, offset and the inverse scales. All state is static and shared.
 */
package eden;

public abstract class Camera {

	public static int viewWidth; // 游戏内部宽度
	public static int viewHeight; // 游戏内部高度
	public static float scaleX; // x缩放
	public static float scaleY; // y缩放
	public static float scaleInvX; // x逆缩放
	public static float scaleInvY; // y逆缩放

	/** Screen width */
	private static int screenWidth;
	/** Screen height */
	private static int screenHeight;

	private static Camera instance;
	static {
		// The instance is fetched from Platform2 when the class is first loaded.
		instance = Platform2.getCamera();
	}

	public static int getScreenWidth() {
		return screenWidth;
	}

	public static int getScreenHeight() {
		return screenHeight;
	}

	public static void setScreenSize(int width, int height) {
		screenWidth = width;
		screenHeight = height;
	}

	public static Vector2 tmpVector = new Vector2();
	public static int mode = 0;
	public static float offset = 0;

	/**
	 * Returns the shared tmpVector, so the next call overwrites the result. In mode 0 the input
	 * comes back unchanged.
	 */
	public static Vector2 mapPoint(float xin, float yin) {
		float x=xin;
		float y=yin;
		switch (mode) {
		case 1:
			y = (yin - offset) * scaleInvY;
			break;
		case 2:
			x = (xin - offset) * scaleInvX;
			break;
		}
		tmpVector.set(x, y);
		return tmpVector;
	}

	public static void mapVector(Vector2 inVec) {
		switch (mode) {
		case 1:
			inVec.y = inVec.y * scaleInvY - offset / scaleX;
			break;
		case 2:
			inVec.x = inVec.x * scaleInvX - offset / scaleY;
			break;
		}
	}

	public static void updateScale() {
		viewWidth = SceneManager.getInstance().sceneWidth;
		viewHeight = SceneManager.getInstance().sceneHeight;
		scaleX = screenWidth / (float) viewWidth; // X轴缩放比例
		scaleY = screenHeight / (float) viewHeight; // Y轴缩放比例
		scaleInvY = 1f;
		scaleInvX = 1f;

		// The scale of the shorter fit fills its axis, and offset is half the unused span on the
		// other axis.
		if (scaleX == scaleY) {
			mode = 0;
		} else if (scaleX > scaleY) {
			mode = 2;
			scaleInvX = scaleX / scaleY;
			// Example: a 1280x720 screen with an 800x480 scene gives scaleX 1.6 and scaleY 1.5.
			// That is mode 2, with scaleInvX about 1.067 and offset (1280 - 800*1.5)/2 = 40.
			// mapPoint then maps x 40 to 0 and x 1240 to 1280.
			offset = (screenWidth - viewWidth * scaleY) * .5f;
		} else {
			mode = 1;
			scaleInvY = scaleY / scaleX;
			offset = (screenHeight - viewHeight * scaleX) * .5f;
		}
		System.out.println("gap:" + offset);
	}

	/**
	 * Returns the inverse scale, which is 1 unless mode 2 is set; it is not scaleX.
	 */
	public static float getScaleX() {
		return scaleInvX;
	}

	public static float getScaleY() {
		return scaleInvY;
	}

	public Transform transform = new Transform();

}
