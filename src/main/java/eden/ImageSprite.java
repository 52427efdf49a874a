/*
 * Draws an image as an animated strip of frames, laid out horizontally or vertically, using a
 * frame count, ticks per frame and ping-pong setting read after the base rectangle data.
 */
package eden;

public class ImageSprite extends RectNode {

	public int imageId;
	public boolean horizontal;
	public int frameTicks;
	public boolean pingPong;
	public int frameCount;

	public ImageSprite() {
		this.horizontal = true;
		// Defaults of 3 ticks per frame and 1 frame hold until load overwrites them.
		this.frameTicks = 3;
		this.frameCount = 1;
	}

	@Override
	public int getType() { return 20; }

	@Override
	public void load(DataReader reader) {
		// Base rectangle data comes first in the stream, then these five fields in exactly this
		// order.
		super.load(reader);
		this.horizontal = reader.readBoolean();
		this.frameTicks = reader.readInt();
		this.pingPong = reader.readBoolean();
		this.frameCount = reader.readInt();
		this.imageId = reader.readInt();
	}

	@Override
	public void draw(Graphics graphics) {
		Game game = Game.getInstance();
		TextureLoader image = game.getImage(this.imageId);
		if (this.horizontal) {
			graphics.drawImageStrip(image, this.frameCount, 0, 0, this.frameTicks, this.pingPong);
		}
		else {
			graphics.drawImageStripVertical(image, this.frameCount, 0, 0, this.frameTicks, this.pingPong);
		}
	}

	@Override
	public SceneNode copy() {
		return null;
	}

}
