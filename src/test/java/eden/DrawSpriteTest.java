package eden;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Sprites and animations from bytes, drawn through CanvasRenderer; also the Draw*Test helpers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawSpriteTest {
    static final int R = 0xFFFF0000, B = 0xFF0000FF, G = 0xFF00FF00;

    /** Platform with the engine's asset lookup; a fresh Game with 8 variables and 4 node slots. */
    static Game fresh() throws Exception {
        Platform2.setInstance(new DefaultPlatform() {
            @Override public AssetStore createAssetStore() { return new PreferencesStorage(RuntimeEnvironment.getApplication()); }
        });
        Game g = Game.getInstance();
        g.variables = new float[8];
        g.nodeSlots = new SceneNode[4];
        // One list each is enough for list 0, the only one spritePickers uses.
        g.pointLists = new IndexedLists(1);
        g.objectLists = new IndexedLists(1);
        g.shortLists = new IndexedLists(1);
        return g;
    }

    /** Writes ./Game/w10/name, where PreferencesStorage.stream finds "/w10/name". */
    static void file(String name, byte[] data) throws Exception {
        // A relative path, written under the working directory: the same ./Game the asset lookup
        // falls back to.
        File f = new File("Game/w10/" + name);
        f.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(f)) { o.write(data); }
    }

    /** A w x h PNG of equal vertical stripes in the given colours. */
    static byte[] png(int w, int h, int... stripes) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Stripe index x * n / w: for w 8 and 2 colours, x 0..3 take the first and 4..7 the
        // second.
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) b.setPixel(x, y, stripes[x * stripes.length / w]);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        // PNG is lossless and ignores the 100, so the colours read back exactly for assertEquals.
        b.compress(Bitmap.CompressFormat.PNG, 100, o);
        return o.toByteArray();
    }

    /** Type byte, SpriteTransform (x, y, no rotation, scale 1, no pivot) and SceneNode part with the flag bits. */
    static Bytes node(int type, int x, int y, int flagBits) {
        return new Bytes().b(type).str("n").i(x, y).f(0, 1, 1).i(0, 0).b(0, 0).z(true).i(0, 255, flagBits)
                .b(0, 0, 0, 0, 0).s(0, -1).z(false, false).b(0);
    }

    /** SceneNode.create, checking the record was read to its end. */
    static SceneNode load(Bytes b) {
        DataReader r = b.reader();
        SceneNode n = SceneNode.create(r);
        // A field read too few or too many times fails here, not later as a misread record.
        assertEquals(r.data.length, r.pos);
        return n;
    }

    /** Draws the node as a scene does (drawSelf) on a blank 40x40 bitmap. */
    static Bitmap draw(SceneNode n) {
        Bitmap bm = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        n.drawSelf(on(bm));
        return bm;
    }

    static CanvasRenderer on(Bitmap bm) {
        CanvasRenderer r = new CanvasRenderer();
        r.begin(new Canvas(bm));
        return r;
    }

    /** True when the bitmap holds no pixel at all. */
    static boolean blank(Bitmap bm) {
        // Any non-zero pixel counts as drawn, even one with alpha 0.
        for (int x = 0; x < bm.getWidth(); x++) for (int y = 0; y < bm.getHeight(); y++) if (bm.getPixel(x, y) != 0) return false;
        return true;
    }

    @AfterClass
    public static void clean() {
        File d = new File("Game/w10");
        File[] fs = d.listFiles();
        // Files first, then the directories, since File.delete fails on a directory that is not
        // empty.
        if (fs != null) for (File f : fs) f.delete();
        d.delete();
        new File("Game").delete();
    }

    Game g;

    /** s.png: 8x4, left half red, right half blue; s.ani: part 0 red, part 1 blue, frame i shows part i;
     *  animation 0 = frames 0, 1 (one tick each), animation 1 = frame 1. */
    @Before
    public void art() throws Exception {
        g = fresh();
        file("s.png", png(8, 4, R, B));
        file("s.ani", new Bytes().s(2).s(0, 0, 4, 4, 4, 0, 4, 4)
                .s(2).b(1).s(0, 0, 0, 0).b(0, 0).b(1).s(1, 0, 0, 0).b(0, 0)
                .s(2).b(2).b(0, 1, 1, 1).b(0).b(1).b(1, 1).b(0).bytes());
        // e.ani, extended format (part count -1 first): frame 0 = part 0 at rotation 0, alpha 128, scale 2 (512/256)
        file("e.png", png(4, 4, R));
        file("e.ani", new Bytes().s(-1, 1).s(0, 0, 4, 4).s(1).b(1).s(0, 0, 0, 0, 0, 128, 512).b(0, 0)
                .s(1).b(1).b(0, 1).b(0).bytes());
        g.animations = new Animation[] {Animation.load("w10/s"), Animation.load("w10/e")};
    }

    static Bytes sprite(int flagBits) {
        return node(1, 10, 10, flagBits).s(0, 0).i(0, 0);
    }

    @Test
    public void spriteAnimates() {
        SceneNode s = load(sprite(0));
        assertEquals(R, draw(s).getPixel(12, 12));
        // After each reset(0) the next frame shows: red, then blue, then red again.
        s.reset(0);
        assertEquals(B, draw(s).getPixel(12, 12));
        s.reset(0);
        assertEquals(R, draw(s).getPixel(12, 12)); // loops
    }

    @Test
    public void flagBitsFlipHoldAndHide() {
        Bitmap flipped = draw(load(sprite(1)));
        // Flag bit 1 mirrors across x: red lands left of x 10 and nothing is at 12.
        assertEquals(R, flipped.getPixel(7, 12));
        assertEquals(0, flipped.getPixel(12, 12));
        // Flag bit 2 mirrors across y: red lands above y 10.
        assertEquals(R, draw(load(sprite(2))).getPixel(12, 7));
        SceneNode held = load(sprite(8));
        // Bit 8 holds the last frame: after two resets it stays blue instead of looping back to
        // red.
        held.reset(0);
        held.reset(0);
        assertEquals(B, draw(held).getPixel(12, 12));
        // Bit 4 hides the node.
        assertTrue(blank(draw(load(sprite(4)))));
    }

    @Test
    public void copyFollowsItsSlots() {
        g.variables[3] = 1; // slots 2, 3: sprite 0, animation 1 (blue)
        assertEquals(B, draw(load(node(1, 10, 10, 0).s(1, 0).i(2, 3)).copy()).getPixel(12, 12));
    }

    @Test
    public void extendedFormatScalesAndFades() {
        int p = draw(load(node(1, 10, 10, 0).s(1, 0).i(0, 0))).getPixel(16, 16);
        assertEquals(0xFF0000, p & 0xFFFFFF);
        // Alpha 128 from the frame, within 8 for blending; scale 2 makes the 4-pixel part from x
        // 10 reach pixel 16.
        assertEquals(128, p >>> 24, 8);
    }

    /** An animation file whose index block is empty has no animation to give a frame of. */
    @Test
    public void noIndexBlockNoFrameIndex() throws Exception {
        file("n.ani", new Bytes().s(1).s(0, 0, 4, 4).s(1).b(1).s(0, 0, 0, 0).b(0, 0).s(0).bytes());
        Animation a = Animation.load("w10/n");
        a.ensureLoaded();
        // -1 is the result when there is no frame.
        assertEquals(-1, a.getFrameIndex(0, 0));
    }

    @Test
    public void spritePickers() {
        g.variables[1] = 1;
        g.pointLists.getList(0).add(new Point(0, 0));
        g.pointLists.getList(0).add(new Point(0, 1));
        // ObjectLink: slot 1 picks point (0, 1), animation 1 of sprite 0
        assertEquals(B, draw(load(node(16, 0, 0, 0).i(0, 0, 0, 0).i(1, 0).i(0).add(sprite(0).bytes()))).getPixel(12, 12));
        // FrameSprite: slot 1 picks node 1 of object list 0, inside its background node's transform
        g.objectLists.getList(0).add(null);
        g.objectLists.getList(0).add(load(sprite(0)));
        // The background node at x 5 moves the sprite from 10 to 15, so red shows at 17.
        assertEquals(R, draw(load(node(37, 0, 0, 0).i(0, 0, 0, 0).i(1, 0).i(0).add(node(18, 5, 0, 0).bytes()))).getPixel(17, 12));
        // IndexedSpriteNode: frame from slot 1; SpriteNode: a still frame, flipped by flag 1
        assertEquals(B, draw(load(node(30, 10, 10, 0).i(0, 0, 0, 0).i(1, 0).s(0))).getPixel(12, 12));
        // as a list layer's item (drawAt): the slot takes the item's frame, each item at its own offset
        SceneNode item = load(node(30, 0, 0, 0).i(0, 0, 0, 0).i(3, 0).s(0));
        Bitmap cells = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        CanvasRenderer r = on(cells);
        // The first two arguments offset the item; slot 3 takes the item's frame, so the first
        // item shows blue and the second red.
        item.drawAt(r, 10, 0, 1, 0);
        item.drawAt(r, 0, 20, 0, 1);
        assertEquals(B, cells.getPixel(11, 1));
        assertEquals(R, cells.getPixel(1, 21));
        assertEquals(B, draw(load(node(29, 10, 10, 1).i(0, 0, 0, 0).s(0, 1))).getPixel(7, 12));
        // ReferenceNode: the node in slot 2 at the reference's place; an empty slot draws nothing
        SceneNode ref = load(node(31, 5, 5, 0).i(0, 0, 0, 0).s(2));
        // An empty slot draws nothing.
        assertTrue(blank(draw(ref)));
        g.nodeSlots[2] = load(sprite(0));
        // The sprite at 10,10 is placed from the reference's 5,5, so red shows at 17,17.
        assertEquals(R, draw(ref).getPixel(17, 17));
    }
}
