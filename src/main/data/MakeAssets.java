import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import javax.imageio.ImageIO;

/**
 * Writes the start data into the assets folder: db.bin, world.bin and the placeholder animation
 * box.ani + box.png (a yellow 32x32 square), in the layouts read by eden/Game.java,
 * eden/SceneManager.java, eden/SceneNode.java and eden/Animation.java (big-endian, like DataReader).
 * Scene 0 "start" (dark blue) shows the square, the number 1 and a touch area over the square;
 * a tap on the square switches to scene 1 "second" (dark red, the number 2), where a tap on the
 * square switches back. Run: java src/main/data/MakeAssets.java src/main/assets
 */
public class MakeAssets {
	/**
	 * Places the 32x32 square in the middle of the 480x320 world: (480-32)/2 = 224 and (320-32)/2
	 * = 144.
	 */
	static final int W = 480, H = 320, SX = 224, SY = 144;

	public static void main(String[] args) throws IOException {
		File dir = new File(args.length > 0 ? args[0] : "src/main/assets");
		// The folder may not exist yet, and the file writes below would fail without it.
		dir.mkdirs();
		BufferedImage png = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
		for (int y = 0; y < 32; y++)
			for (int x = 0; x < 32; x++) png.setRGB(x, y, Color.YELLOW.getRGB());
		ImageIO.write(png, "png", new File(dir, "box.png"));
		write(new File(dir, "box.ani"), ani());
		write(new File(dir, "db.bin"), db());
		write(new File(dir, "world.bin"), world());
	}

	static void write(File f, ByteArrayOutputStream b) throws IOException {
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.writeTo(out);
		}
	}

	/** One part (the whole image), one frame drawing it at 0,0, one animation of that frame. */
	static ByteArrayOutputStream ani() throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream o = new DataOutputStream(b);
		o.writeShort(1); // parts
		// Part 0 is the rectangle at 0,0, 32 by 32, which is the whole of box.png.
		o.writeShort(0); o.writeShort(0); o.writeShort(32); o.writeShort(32);
		o.writeShort(1); // frames
		o.writeByte(1); // parts of frame 0: part index, transform, dx, dy
		o.writeShort(0); o.writeShort(0); o.writeShort(0); o.writeShort(0);
		o.writeByte(0); // layer rects
		o.writeByte(0); // anchors
		o.writeShort(1); // animations
		o.writeByte(1); // frames of animation 0: frame index, hold ticks
		// Frame 0, held for 1 tick.
		o.writeByte(0); o.writeByte(1);
		o.writeByte(0); // no extra bytes
		return b;
	}

	static ByteArrayOutputStream db() throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream o = new DataOutputStream(b);
		// The touch node sets flag 0, which lies inside the 4 flags declared here.
		o.writeShort(4); o.writeShort(4); o.writeShort(0); // variables, flags, node slots
		o.writeShort(0); // strings
		o.writeShort(0); // value tables
		for (int i = 0; i < 6; i++) o.writeShort(0); // list tables
		// Sprite records refer to entries of this list by index, so the square's animation 0 is
		// "box".
		o.writeShort(1); o.writeUTF("box"); // animations
		o.writeShort(1); o.writeShort(1); o.writeShort(0); // fixtures: box has one animation, no fixtures
		o.writeShort(0); // images
		o.writeShort(0); // sounds
		o.writeShort(0); // fonts
		o.writeShort(0); // tile sets
		o.writeShort(0); // tile set fixtures
		o.writeShort(0); // paths
		o.writeShort(0); // triggers
		o.writeShort(0); // object groups
		return b;
	}

	static ByteArrayOutputStream world() throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream o = new DataOutputStream(b);
		// The scene count 2 must match the number of scene calls that follow.
		o.writeShort(W); o.writeShort(H); o.writeShort(2);
		scene(o, "start", 0xFF203080, 1, 1);
		// Scene 0 leads to scene 1 and scene 1 back to 0, so taps keep cycling between them.
		scene(o, "second", 0xFF802020, 2, 0);
		o.writeShort(0); // start scene
		return b;
	}

	/** A scene of one layer holding the square, the number and the touch area leading to scene next. */
	static void scene(DataOutputStream o, String name, int color, int number, int next) throws IOException {
		o.writeUTF(name);
		o.writeInt(color);
		o.writeShort(1); // layers
		node(o, "layer", 0, 0);
		rect(o, 0, 0, W, H);
		// The count 3 must match the Sprite, NumberDisplay and FlagSetterNode records below, each
		// written after its type byte.
		o.writeShort(3); // children
		o.writeByte(1); // Sprite
		node(o, "box", SX, SY);
		o.writeShort(0); o.writeShort(0); o.writeInt(0); o.writeInt(0); // animation 0 of it, no variables
		o.writeByte(36); // NumberDisplay
		node(o, "number", 16, 16);
		rect(o, 0, 0, 64, 32);
		// 0xFFFFFFFF is opaque white.
		o.writeInt(number); o.writeInt(0xFFFFFFFF); o.writeInt(0); o.writeInt(0); // value, colour, align, font
		o.writeInt(0); o.writeInt(0); o.writeBoolean(false); // no variables
		o.writeByte(33); // FlagSetterNode
		// Same position and size as the square, so only a tap on the square fires it.
		node(o, "touch", SX, SY);
		rect(o, 0, 0, 32, 32);
		o.writeByte(3); o.writeShort(0); o.writeShort(0); o.writeShort(0); // on release; flag 0
		o.writeByte(1); // its trigger: name, position, one part
		o.writeUTF("go"); o.writeShort(0); o.writeShort(0); o.writeByte(1);
		o.writeByte(0); o.writeByte(0); // part: no checks, mode 0 (run)
		// One action. Its last short is the index of the scene it switches to.
		o.writeShort(1); o.writeByte(33); o.writeByte(0); o.writeShort(next); // SceneSwitchAction
		o.writeByte(0); o.writeByte(0); // no start/stop action
		o.writeByte(0); // scene has no trigger
	}

	/** The SpriteTransform and SceneNode records of a plain visible node at x, y. */
	static void node(DataOutputStream o, String name, int x, int y) throws IOException {
		o.writeUTF(name);
		o.writeInt(x); o.writeInt(y); o.writeFloat(0); o.writeFloat(1); o.writeFloat(1); o.writeInt(0); o.writeInt(0);
		o.writeByte(0); o.writeByte(0); // no trigger, no body
		// Alpha 255 draws the node fully opaque.
		o.writeBoolean(true); o.writeInt(0); o.writeInt(255); o.writeInt(0); // enabled, depth, alpha, flag bits
		for (int i = 0; i < 5; i++) o.writeByte(0); // no ranges, no tween
		o.writeShort(0); o.writeShort(-1); // shapes, trigger index
		o.writeBoolean(false); o.writeBoolean(false); o.writeByte(0); // anchor, scale with camera, layer
	}

	static void rect(DataOutputStream o, int x, int y, int w, int h) throws IOException {
		o.writeInt(x); o.writeInt(y); o.writeInt(w); o.writeInt(h);
	}
}
