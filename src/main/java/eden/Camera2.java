/*
 * Tracks a camera position over a GameWorld map and turns it into the draw offset for that map.
 * updateViewport copies the scene size, scaled by Camera's inverse scale, and the map size.
 * setZoomed reads those sizes, so it has to run after updateViewport; it may shrink the view to
 * fit the map and choose a scale factor. On each frame, moveTo shifts posX/posY in one of several
 * modes, computeOffset clamps the view rectangle inside the map to get offsetX/offsetY, and render
 * applies the scale and that offset.
 */
package eden;

/**
 * 游戏相机
 */
public class Camera2 {
	public float viewWidth;
	public float viewHeight;
	public int mapWidth;
	public int mapHeight;
	public float posX;
	public float posY;
	public float offsetX;
	public float offsetY;
	public float scaledWidth;
	public float scaledHeight;
	public float zoom = 1f;
	public GameWorld map;

	boolean zoomed = false;
	float zoomFactor = 1f;

	public Camera2(GameWorld map) {
		this.map = map;
	}

	public void updateViewport() {
		viewWidth = SceneManager.getInstance().sceneWidth * Camera.scaleInvX;
		viewHeight = SceneManager.getInstance().sceneHeight * Camera.scaleInvY;
		mapWidth = map.width;
		mapHeight = map.height;
	}

	/**
	 * Steps by speed along the axis with the larger distance and scales the other axis's step by
	 * the ratio, so both axes arrive together. Example: distance 30,10 at speed 3 steps 3 and 1.
	 */
	public void moveTowards(float speed, float targetX, float targetY) {
		float distX = MathUtil.abs(targetX - posX);
		float distY = MathUtil.abs(targetY - posY);
		if (distX > distY) {
			float stepX = targetX - posX > 0 ? speed : -speed;
			float stepY = targetY - posY > 0 ? distY * speed / distX : distY * -speed / distX;
			posX = Numbers.approachLinear(posX, targetX, stepX);
			posY = Numbers.approachLinear(posY, targetY, stepY);
		} else {
			float stepY = targetY - posY > 0 ? speed : -speed;
			float stepX = targetX - posX > 0 ? distX * speed / distY : distX * -speed / distY;
			posX = Numbers.approachLinear(posX, targetX, stepX);
			posY = Numbers.approachLinear(posY, targetY, stepY);
		}
	}

	public void render(Graphics gc) {
		if (zoomed) {
			gc.setScale(zoomFactor, zoomFactor);
		}
		gc.translate(-offsetX, -offsetY);
	}

	public void setZoomed(boolean zoomed) {
		this.zoomed = zoomed;
		if (zoomed) {
			float aspect = viewWidth / viewHeight;
			// 对于某些手机屏幕比游戏地图大,过大的地方需要缩小
			if (mapWidth / viewWidth > mapHeight / viewHeight) {
				// The branch above picks the axis whose map-to-view ratio is larger. Only the
				// other axis can be smaller than the screen, so only that axis is checked here.
				// Example: a view of 800x480 and a map of 1600x400 give ratios 2 and 0.83, so this
				// branch runs. The map height 400 is below 480, so zoomFactor becomes 1.2,
				// viewHeight becomes 400 and viewWidth becomes about 666.7, keeping the screen's
				// aspect.
				if (mapHeight < viewHeight) {
					zoomFactor = viewHeight / mapHeight;
					viewHeight = mapHeight;
					viewWidth = aspect * viewHeight;
				}
			} else if (mapWidth < viewWidth) {
				zoomFactor = viewWidth / mapWidth;
				viewWidth = mapWidth;
				viewHeight = viewWidth / aspect;
			}
		}
	}

	public boolean moveTo(byte type, float targetX, float targetY) {
		switch (type) {
		case 1: {
			// 移动到指定位置
			posX = targetX;
			posY = targetY;
			break;
		}
		case 0: {
			// 自动（渐变）移动到指定位置
			posX = Numbers.approachEased(posX, targetX, 30);
			posY = Numbers.approachEased(posY, targetY, 30);
			break;
		}
		case 2: {
			// 按3的速度接近指定位置
			moveTowards(3, targetX, targetY);
			break;
		}
		case 3: {
			// 按10的速度接近指定位置
			moveTowards(10, targetX, targetY);
			break;
		}
		case 4: {
			// 按偏移量移动
			this.posX += targetX;
			posY += targetY;
			return true;
		}
		}
		// Reports arrival only when both coordinates equal the target exactly. A type with no case
		// leaves the position unchanged and just reports whether it is already there.
		return posX == targetX && posY == targetY;
	}

	public void computeOffset() {
		scaledWidth = viewWidth * zoom;
		scaledHeight = viewHeight * zoom;
		float halfWidth = scaledWidth * 0.5f;
		float halfHeight = scaledHeight * 0.5f;
		// The view is centred on pos and then pushed back inside the map. Example: a scaled width
		// of 400 on a map 1000 wide gives offset 0 at posX 100, 600 at posX 950, and 300 at posX
		// 500. If the view is wider than the map, the left edge test comes first, so the offset
		// stays 0.
		if (posX - halfWidth < 0) {
			offsetX = 0;
		} else if (posX + halfWidth > mapWidth) {
			offsetX = mapWidth - scaledWidth;
		} else {
			offsetX = posX - halfWidth;
		}
		if (posY - halfHeight < 0) {
			offsetY = 0;
		} else if (posY + halfHeight > mapHeight) {
			offsetY = mapHeight - scaledHeight;
		} else {
			offsetY = posY - halfHeight;
		}
	}
}
