/*
 * Draws its contents repeatedly on a grid that covers only the visible part of the node's area.
 * Spacing, scroll and offset can each come from game variables. The view rectangle is mapped into
 * local space, the grid is shifted by the scroll phase, and each tile is drawn by translating the
 * graphics and drawing the container.
 */
package eden;

/**
 * A container that repeats its contents forever,
 */
public class TiledSprite extends ContainerNode {
	// temps

	static Vector2 tmpA = new Vector2();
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
		float viewLeft = 0;
		float viewRight = 0;
		float viewTop = 0;
		float viewBottom = 0;
		Transform transform = null;
		// A node with a slot uses the world viewport and its own transform. Otherwise the view is
		// the whole screen, mapped through the graphics' current transform.
		if (slot != -1) {
			Camera2 view = GameWorld.current.viewport;
			viewLeft = view.offsetX;
			viewTop = view.offsetY;
			viewRight = view.offsetX + view.scaledWidth;
			viewBottom = view.offsetY + view.scaledHeight;
			transform = getTransform();
		} else {
			transform = new Transform();
			viewLeft = 0;
			viewTop = 0;
			viewRight = Camera.getScreenWidth();
			viewBottom = Camera.getScreenHeight();
			g.getTransform(transform);
		}
		tmpA.set(viewLeft, viewTop);
		// All four view corners are mapped into local space and reduced to their minimum and
		// maximum. Under rotation any corner can be extreme.
		Transform.inverseTransformPointInPlace(transform, tmpA);
		tmpD.set(viewRight, viewBottom);

		Transform.inverseTransformPointInPlace(transform, tmpD);
		// find the minimum and maximum corners
		tmpE.copyFrom(tmpA).min(tmpD);
		tmpF.copyFrom(tmpD).max(tmpA);
		// add remaining two corners
		tmpB.set(viewRight, viewTop);
		Transform.inverseTransformPointInPlace(transform, tmpB);
		tmpE.min(tmpB);
		tmpF.max(tmpB);
		tmpC.set(viewLeft, viewBottom);

		Transform.inverseTransformPointInPlace(transform, tmpC);
		tmpE.min(tmpC);
		tmpF.max(tmpC);
		// create the combined screen rect.
		bounds.set(tmpE.x, tmpE.y, tmpF.x - tmpE.x, tmpF.y - tmpE.y);
		// Nothing is drawn when the visible local rectangle misses the node's area.
		if (bounds.overlapsArea(x2, y2, width2, height2)) {
			float offsetX = offsetVarX != 0 ? Game.getInstance()
					.variables[offsetVarX] : 0;
			float offsetY = offsetVarY != 0 ? Game.getInstance()
					.variables[offsetVarY] : 0;
			float varSpacingX = spacingVarX != 0 ? Game.getInstance()
					.variables[spacingVarX] : 0;
			float varSpacingY = spacingVarY != 0 ? Game.getInstance()
					.variables[spacingVarY] : 0;

			// Tile step is the fixed spacing plus the variable spacing; a zero or negative step
			// would never end the loops below, so nothing is tiled then.
			float stepX = varSpacingX + this.spacingX;
			float stepY = varSpacingY + this.spacingY;
			if (stepX <= 0 || stepY <= 0) {
				return;
			}

			// The scroll adds the variable on every draw, so the variable acts as a speed per draw
			// call.
			if (scrollVarX != 0) {
				scrollX += Game.getInstance().variables[scrollVarX];
			}
			float phaseX = offsetX + scrollX;
			// Raises a negative phase into range before the modulo. With step 32, a phase of -40
			// becomes 24, and 24 % 32 stays 24.
			while (phaseX < 0) {
				phaseX += stepX;
			}

			phaseX %= stepX;
			if (scrollVarY != 0) {
				scrollY += Game.getInstance().variables[scrollVarY];
			}
			float phaseY = offsetY + scrollY;
			while (phaseY < 0) {
				phaseY += stepY;
			}
			phaseY = phaseY % stepY;
			// The grid starts one phase before the node's left and top edges.
			int startX = (int) (x2 - phaseX);
			int startY = (int) (y2 - phaseY);

			if (startX < bounds.left) {
				// Skips whole steps that lie left of the view. From startX -24 with left 100 and
				// step 32, (124/32) truncates to 3, so startX becomes 72, the last tile that still
				// reaches the view.
				startX += (int) ((int) ((bounds.left - startX) / stepX) * stepX);
			}

			if (startY < bounds.top) {
				startY += (int) ((int) ((bounds.top - startY) / stepY) * stepY);
			}

			int tileRight = (int) (bounds.left + bounds.width);
			int tileBottom = (int) (bounds.top + bounds.height);

			// The tile range is also clipped to the node's own area.
			if (tileRight > x2 + width2) {
				tileRight = x2 + width2;
			}
			if (tileBottom > y2 + height2) {
				tileBottom = y2 + height2;
			}
			for (float px = startX; px < tileRight; px += stepX) {
				for (float py = startY; py < tileBottom; py += stepY) {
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
		// Configuration fields are copied; the accumulated scrollX and scrollY are not.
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
