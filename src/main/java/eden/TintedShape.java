/*
 * A rectangle shape that draws as a gradient, a filled rectangle or an outlined rectangle. When
 * set to move, it instead slides along its owner's transformed x axis on each draw and renders
 * nothing. Copies duplicate every loaded field and are named from a counter shared by all
 * instances.
 */
package eden;

public class TintedShape extends RectNode {

	public static Vector2 scratchVector;

	public boolean filled;
	public int color;
	public boolean vertical;
	public int keyColor;
	public boolean moving;
	public float speed;
	public float offsetAngle;

	/**
	 * Counts copies made across all shapes and is never decremented, so copy names keep rising.
	 */
	public static int instanceCount;

	static {
		scratchVector = new Vector2();
		instanceCount = 0;
	}

	public TintedShape() {
		super();
		this.filled = false;
		this.color = 0;
		this.vertical = true;
		this.keyColor = 0xFF00FF;
	}

	@Override
	public int getType() { 
		return 3; 
	}

	@Override
	public void load(DataReader reader) {
		super.load(reader);
		this.color = reader.readInt();
		this.filled = reader.readBoolean();
		this.vertical = reader.readBoolean();
		this.keyColor = reader.readInt();
		this.moving = reader.readBoolean();
		this.speed = reader.readFloat();
		this.offsetAngle = reader.readFloat();
	}

	@Override
	public void draw(Graphics graphics) {
		// A moving shape only moves itself along its transformed x axis, scaled by
		// speed, and draws nothing that frame.
		if (this.moving && speed != 0) {
			updateMatrix();
			Transform transform = getOwnerTransform();
			if (transform != null) {
				// The unit x vector in the owner's transform, scaled by speed, becomes this
				// frame's translation.
				scratchVector.set(1, 0);
				Transform.transformVector(transform, scratchVector);
				scratchVector.scale(speed);
				translate(scratchVector);
			}
			return;
		}
		// Only shapes with no parent reach the drawing code below.
		SceneNode parent = getParent();
		if(parent != null) return;
		// Calculate the color with alpha
		int colorValue = this.color & 0xFFFFFF;
		// Alpha replaces the top byte: color 0xAA123456 with alpha 0x80 gives 0x80123456.
		int blendedColor = colorValue | this.alpha << 24;
		// Any keyColor other than 0xFFFF00FF draws a gradient between the two colours; only that
		// exact value lets filled choose between a fill and an outline.
		if(this.keyColor != 0xFFFF00FF) {
			graphics.drawGradientStrip(blendedColor, this.keyColor, this.x2, this.y2, this.width2, this.height2, this.vertical);
		}
		else if(this.filled) {
			graphics.fillRect(this.x2, this.y2, this.width2, this.height2, blendedColor);
		}
		else {
			graphics.strokeRect(this.x2, this.y2, this.width2, this.height2, blendedColor);
		}
	}

	@Override
	public SceneNode copy() {
		TintedShape copy = new TintedShape();
		// The shared counter increments before use, so each copy gets a distinct name suffix.
		instanceCount += 1;
		super.copyTo(copy);
		copy.color = this.color;
		copy.filled = this.filled;
		copy.vertical = this.vertical;
		copy.keyColor = this.keyColor;
		copy.setName(copyName(instanceCount));
		copy.moving = this.moving;
		copy.speed = this.speed;
		copy.offsetAngle = this.offsetAngle;
		return copy;
	}

}
