package eden;

/**
 * A container that repeats its contents forever,
 */
public class TiledSprite extends ContainerNode {
	// temps

	static Vector2 tmpA = new Vector2();
	/**
	 * Shared scratch vectors, so render is not reentrant across instances.
	 */
	static Vector2 tmpB = new Vector2();
	static Vector2 tmpC = new Vector2();
	static Vector2 tmpD = new Vector2();
	static Vector2 tmpE = new Vector2();
	static Vector2 tmpF = new Vector2();
	static RectF2 bounds = new RectF2();

	public float scrollX;
	public float scrollY;
	public int spacingX;
	public int spacingY;
	public int spacingVarX;
	public int spacingVarY;
	public int scrollVarX;
	public int scrollVarY;
	public int offsetVarX;
	public int offsetVarY;

	@Override
	public int getType() {
		return 38;
	}

	@Override
	public void load(DataReader stream) {
		super.load(stream);
		spacingX = stream.readInt();
		spacingY = stream.readInt();
		scrollVarX = stream.readShort();
		scrollVarY = stream.readShort();
		spacingVarX = stream.readShort();
		spacingVarY = stream.readShort();
		offsetVarX = stream.readShort();
		offsetVarY = stream.readShort();
	}

	@Override
	public void draw(Graphics g) {
		float countedLeft = 0;
		float countedRight = 0;
		float countedTop = 0;
		float countedBottom = 0;
		Transform transform = null;
		// An anchored sprite tiles over the viewport; otherwise over the whole screen with an
		// identity transform.
		if (slot != -1) {
			Camera2 view = GameWorld.current.viewport;
			countedLeft = view.offsetX;
			countedTop = view.offsetY;
			countedRight = view.offsetX + view.scaledWidth;
			countedBottom = view.offsetY + view.scaledHeight;
			transform = getTransform();
		} else {
			transform = new Transform();
			countedLeft = 0;
			countedTop = 0;
			countedRight = Camera.getScreenWidth();
			countedBottom = Camera.getScreenHeight();
			g.getTransform(transform);
		}
		tmpA.set(countedLeft, countedTop);
		// All four screen corners are mapped into local space, because under rotation any of them
		// can be the extreme.
		Transform.inverseTransformPointInPlace(transform, tmpA);
		tmpD.set(countedRight, countedBottom);

		Transform.inverseTransformPointInPlace(transform, tmpD);
		// find the minimum and maximum corners
		tmpE.copyFrom(tmpA).min(tmpD);
		tmpF.copyFrom(tmpD).max(tmpA);
		// add remaining two corners
		tmpB.set(countedRight, countedTop);
		Transform.inverseTransformPointInPlace(transform, tmpB);
		tmpE.min(tmpB);
		tmpF.max(tmpB);
		tmpC.set(countedLeft, countedBottom);

		Transform.inverseTransformPointInPlace(transform, tmpC);
		tmpE.min(tmpC);
		tmpF.max(tmpC);
		// create the combined screen rect.
		bounds.set(tmpE.x, tmpE.y, tmpF.x - tmpE.x, tmpF.y - tmpE.y);
		// Tiles are drawn only where the visible area overlaps this node's rectangle.
		if (bounds.overlapsArea(x2, y2, width2, height2)) {
			float offsetX = offsetVarX != 0 ? Game.getInstance()
					.variables[offsetVarX] : 0;
			float offsetY = offsetVarY != 0 ? Game.getInstance()
					.variables[offsetVarY] : 0;
			float countedSpaceX = spacingVarX != 0 ? Game.getInstance()
					.variables[spacingVarX] : 0;
			float countedSpaceY = spacingVarY != 0 ? Game.getInstance()
					.variables[spacingVarY] : 0;

			// Tile step is the fixed spacing plus the variable spacing; a zero or negative step
			// would never end the loops below, so nothing is tiled then.
			float areaWidth = countedSpaceX + this.spacingX;
			float areaHeight = countedSpaceY + this.spacingY;
			if (areaWidth <= 0 || areaHeight <= 0) {
				return;
			}

			if (scrollVarX != 0) {
				// Scroll accumulates every frame by the variable's value.
				scrollX += Game.getInstance().variables[scrollVarX];
			}
			float testX = offsetX + scrollX;
			// Brings a negative phase into range before the modulo, since Java % keeps the sign.
			// For example, -5 with width 32 gives 27.
			while (testX < 0) {
				testX += areaWidth;
			}

			testX %= areaWidth;
			if (scrollVarY != 0) {
				scrollY += Game.getInstance().variables[scrollVarY];
			}
			float testY = offsetY + scrollY;
			while (testY < 0) {
				testY += areaHeight;
			}
			testY = testY % areaHeight;
			int startX = (int) (x2 - testX);
			int startY = (int) (y2 - testY);

			if (startX < bounds.left) {
				// Skips whole tiles left of the visible area. For example, a bounds.left 100 past
				// startX with step 32 skips 3 tiles (96).
				startX += (int) ((int) ((bounds.left - startX) / areaWidth) * areaWidth);
			}

			if (startY < bounds.top) {
				startY += (int) ((int) ((bounds.top - startY) / areaHeight) * areaHeight);
			}

			int tileRight = (int) (bounds.left + bounds.width);
			int tileBottom = (int) (bounds.top + bounds.height);

			// The loops never draw past this node's right or bottom edge.
			if (tileRight > x2 + width2) {
				tileRight = x2 + width2;
			}
			if (tileBottom > y2 + height2) {
				tileBottom = y2 + height2;
			}
			for (float px = startX; px < tileRight; px += areaWidth) {
				for (float py = startY; py < tileBottom; py += areaHeight) {
					g.translate(px, py);
					super.draw(g);
					// The offset is undone by applying its negative, so translate must add
					// relative offsets.
					g.translate(-px, -py);
				}
			}
		}
	}

	@Override
	public SceneNode copy() {
		// scrollX and scrollY are not copied, so a copy starts with no scroll.
		TiledSprite copied = new TiledSprite();
		copyTo(copied);
		copied.spacingX = spacingX;
		copied.spacingY = spacingY;
		copied.scrollVarX = scrollVarX;
		copied.scrollVarY = scrollVarY;
		copied.spacingVarX = spacingVarX;
		copied.spacingVarY = spacingVarY;
		copied.offsetVarX = offsetVarX;
		copied.offsetVarY = offsetVarY;
		return copied;
	}
}
