package eden;

public class TintedShape extends RectNode {

	public static Vector2 scratchVector;

	public boolean filled;
	public int color;
	public boolean antialias;
	public int keyColor;
	public boolean rotating;
	public float rotationSpeed;
	public float offsetAngle;

	public static int instanceCount;

	static {
		scratchVector = new Vector2();
		instanceCount = 0;
	}

	public TintedShape() {
		super();
		this.filled = false;
		this.color = 0;
		this.antialias = true;
		this.keyColor = 0xFF00FF;
	}

	@Override
	public int getType() { 
		return 3; 
	}

	@Override
	public void load(DataReader code) {
		super.load(code);
		this.color = code.readInt();
		this.filled = code.readBoolean();
		this.antialias = code.readBoolean();
		this.keyColor = code.readInt();
		this.rotating = code.readBoolean();
		this.rotationSpeed = code.readFloat();
		this.offsetAngle = code.readFloat();
	}

	@Override
	public void draw(Graphics graphics) {
		// A rotating shape only moves itself along its transformed x axis, scaled by
		// rotationSpeed, and draws nothing that frame.
		if (this.rotating && rotationSpeed != 0) {
			updateMatrix();
			Transform transform = getOwnerTransform();
			if (transform != null) {
				scratchVector.set(1, 0);
				Transform.transformVector(transform, scratchVector);
				scratchVector.scale(rotationSpeed);
				translate(scratchVector);
			}
			return;
		}
		SceneNode parent = getParent();
		if(parent != null) return;
		// Calculate the color with alpha
		int colorValue = this.color & 0xFFFFFF;
		// The low 24 bits of color carry the RGB; alpha replaces the top byte.
		int blendedColor = colorValue | this.alpha << 24;
		// keyColor defaults to 0xFF00FF, which is not equal to 0xFFFF00FF, so the gradient branch
		// runs unless the loaded value sets the top byte.
		if(this.keyColor != 0xFFFF00FF) {
			graphics.drawGradientStrip(blendedColor, this.keyColor, this.x2, this.y2, this.width2, this.height2, this.antialias);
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
		SceneNode copy = new TintedShape();
		// The shared counter increments before use, so each copy picks a different child index.
		instanceCount += 1;
		super.copyTo(copy);
		TintedShape copy2 = (TintedShape)copy;
		copy2.color = this.color;
		copy2.filled = this.filled;
		copy2.antialias = this.antialias;
		copy2.keyColor = this.keyColor;
		String name = copyName(instanceCount);
		copy2.setName(name);
		copy2.rotating = this.rotating;
		copy2.rotationSpeed = this.rotationSpeed;
		copy2.offsetAngle = this.offsetAngle;
		return copy;
	}

}
