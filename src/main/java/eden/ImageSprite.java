package eden;

public class ImageSprite extends RectNode {

	public int imageId;
	public boolean opaque;
	public int columns;
	public boolean flipped;
	public int rows;

	public ImageSprite() {
		this.opaque = true;
		// Defaults of 3 columns by 1 row hold until load overwrites them.
		this.columns = 3;
		this.rows = 1;
	}

	@Override
	public int getType() { return 20; }

	@Override
	public void load(DataReader code) {
		super.load(code);
		this.opaque = code.readBoolean();
		this.columns = code.readInt();
		this.flipped = code.readBoolean();
		this.rows = code.readInt();
		this.imageId = code.readInt();
	}

	@Override
	public void draw(Graphics graphics) {
		Game game = Game.getInstance();
		TextureLoader image = game.getImage(this.imageId);
		if (this.opaque) {
			graphics.drawImageStrip(image, this.rows, 0, 0, this.columns, this.flipped);
		}
		else {
			graphics.drawImageStripVertical(image, this.rows, 0, 0, this.columns, this.flipped);
		}
	}

	@Override
	public SceneNode copy() {
		// Returns null, so callers copying nodes must handle a null copy.
		return null;
	}

}
