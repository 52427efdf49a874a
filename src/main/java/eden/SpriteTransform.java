package eden;

/**
 * The named transform under every scene node: position, rotation in degrees, scale, the pivot
 * (width, height) that drawing shifts back by, the entity index in its map and its active world
 * slot (-1 = none, so also "not in a map"), and the canvas matrices captured while drawing.
 * Record: string name, int x, int y, float rotation, float scaleX, float scaleY, int width,
 * int height.
 */
public class SpriteTransform extends NamedText {
	public int x;
	public int y;
	public float rotation;
	public float scaleX = 1;
	public float scaleY = 1;
	public int width;
	public int height;
	/**
	 * -1 until set, meaning this is not an entity of a map.
	 */
	public short index = -1;
	public short slot = -1;
	/** The canvas matrix right after the translate to (x, y). */
	public Transform overlay;
	public boolean overlayUsed;
	/** The whole canvas matrix right before draw; captured from the first draw on, as TiledArea and TiledSprite read it there. */
	public Transform transform;
	public boolean transformUsed = true;
	SceneNode parentNode;

	public SpriteTransform(String name) {
		super(name);
	}

	@Override
	public void load(DataReader in) {
		super.load(in);
		this.x = in.readInt();
		this.y = in.readInt();
		this.rotation = in.readFloat();
		this.scaleX = in.readFloat();
		this.scaleY = in.readFloat();
		this.width = in.readInt();
		this.height = in.readInt();
	}

	/**
	 * Copies the transform and the entity index, but not the name or the world slot.
	 */
	public void copyTo(SpriteTransform t) {
		t.x = x;
		t.y = y;
		t.rotation = rotation;
		t.scaleX = scaleX;
		t.scaleY = scaleY;
		t.width = width;
		t.height = height;
		t.index = index;
	}

	public String getName() {
		return getText();
	}

	public void setName(String name) {
		setText(name);
	}

	public SceneNode getParent() {
		return parentNode;
	}

	public void setPosition(float x, float y) {
		// The cast truncates toward zero, so -2.7 becomes -2.
		this.x = (int) x;
		this.y = (int) y;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void offset(float dx, float dy) {
		// The compound assignment truncates the sum, so x 5 plus 0.6 stays 5. Small steps can
		// therefore be lost.
		this.x += dx;
		this.y += dy;
	}

	public void translate(Vector2 v) {
		offset(v.x, v.y);
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public float getRotation() {
		return rotation;
	}

	public void setScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public void setScaleX(float scaleX) {
		this.scaleX = scaleX;
	}

	public void setScaleY(float scaleY) {
		this.scaleY = scaleY;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	/**
	 * Null until the first draw or updateTransform.
	 */
	public Transform getTransform() {
		// Marks the transform as used on every read, even while it is still null.
		transformUsed = true;
		return transform;
	}

	public Transform getOwnerTransform() {
		overlayUsed = true;
		return overlay;
	}

	/**
	 * Computes the transform from the fields without drawing, in the order drawing applies them.
	 */
	public void updateTransform() {
		// Allocated once and then reused. reset clears the previous matrix before the steps are
		// applied.
		if (transform == null) {
			transform = new Transform();
		}
		transform.reset();
		transform.translate(x, y);
		transform.rotate(MathUtil.toRadians(rotation));
		transform.scale(scaleX, scaleY);
		// The shift back by the pivot comes after rotation and scale, so it is scaled too: scale 2
		// with width 10 moves the drawing 20 left.
		transform.translate(-width, -height);
	}

	public void updateMatrix() {
		if (overlay == null) {
			overlay = new Transform();
		}
		overlay.reset();
		// Only the position goes in, with no rotation or scale.
		overlay.translate(x, y);
	}
}
