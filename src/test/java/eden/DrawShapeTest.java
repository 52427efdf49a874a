package eden;

import static eden.DrawSpriteTest.*;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Images and shapes from bytes, drawn through CanvasRenderer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawShapeTest {
    Game g;

    /** Image 0: s.png, 8x4, red then blue; image 1: g.png, 4x4 green; image 2: p.pic, 2x2 24-bit blue. */
    @Before
    public void art() throws Exception {
        g = fresh();
        file("s.png", png(8, 4, R, B));
        file("g.png", png(4, 4, G));
        // Four pixels of 3 bytes, each 0, 0, 0xFF (b(-1) writes 0xFF); the expected blue shows
        // blue comes last.
        file("p.pic", new Bytes().b(24).s(2, 2).b(0, 0, -1, 0, 0, -1, 0, 0, -1, 0, 0, -1).bytes());
        // loadImage takes the name without its extension; TextureLoader.load takes the full path
        // with its leading '/'.
        g.images = new TextureLoader[] {g.loadImage("w10/s"), g.loadImage("w10/g"), TextureLoader.load("/w10/p.pic")};
        GameState.frame = 0;
    }

    @AfterClass
    public static void after() { clean(); }

    /** True when a pixel within 1 of (x, y) has the colour's RGB (edges of antialiased strokes are part-covered). */
    static boolean near(Bitmap bm, int x, int y, int rgb) {
        for (int i = -1; i <= 1; i++) for (int j = -1; j <= 1; j++) {
            int p = bm.getPixel(x + i, y + j);
            // p != 0 keeps an untouched pixel from matching a request for black (0x000000).
            if (p != 0 && (p & 0xFFFFFF) == rgb) return true;
        }
        return false;
    }

    static Bytes image(boolean opaque, int ticks, int frames, int id) {
        // Type 20 at 10,10 with an empty rectangle; ticks per frame and frame count pick the cell
        // of the strip.
        return node(20, 10, 10, 0).i(0, 0, 0, 0).z(opaque).i(ticks).z(false).i(frames, id);
    }

    @Test
    public void imagesAndShapesDraw() {
        // ImageSprite: 2 frames side by side, 1 tick each, picked by the frame counter
        SceneNode strip = load(image(true, 1, 2, 0));
        assertEquals(R, draw(strip).getPixel(11, 11));
        GameState.frame = 1;
        Bitmap second = draw(strip);
        assertEquals(B, second.getPixel(11, 11));
        // Each frame is 4 wide (8 / 2), drawn at x 10..13, so x 15 stays transparent.
        assertEquals(0, second.getPixel(15, 11));
        assertEquals(B, draw(load(image(false, 1, 1, 2))).getPixel(11, 11));
        // TintedShape, filled: colour with the node's alpha
        assertEquals(R, draw(load(node(3, 0, 0, 0).i(2, 2, 10, 10).i(0xFF0000).z(true, true).i(0xFFFF00FF).z(false).f(0, 0))).getPixel(5, 5));
        // PolylineShape: segments between the points
        Bitmap line = draw(load(node(7, 0, 0, 0).i(0xFF0000FF).s(2).s(2, 2, 20).s(2, 5, 5)));
        assertTrue(near(line, 10, 5, 0x0000FF));
        assertEquals(0, line.getPixel(10, 12));
        // TweenRect: a filled triangle
        Bitmap tri = draw(load(node(6, 0, 0, 0).i(0, 0, 20, 0, 0, 20, 0x00FF00).b(0)));
        assertEquals(G, tri.getPixel(4, 4));
        assertEquals(0, tri.getPixel(15, 15));
        // ShapeNode: a filled ellipse
        Bitmap oval = draw(load(node(4, 0, 0, 0).i(0, 0, 20, 20).b(0).i(0xFF0000, 0, 360)));
        assertEquals(R, oval.getPixel(10, 10));
        assertEquals(0, oval.getPixel(1, 1));
        // BodyNode: image 1 tiled over 6x6: a whole tile, the right and bottom strips and the corner
        Bitmap tiles = draw(load(node(2, 0, 0, 0).i(0, 0, 6, 6).s(1)));
        for (int[] p : new int[][] {{1, 1}, {5, 1}, {1, 5}, {5, 5}}) assertEquals(G, tiles.getPixel(p[0], p[1]));
        // A 4x4 tile over 6x6 gives one whole tile plus 2-pixel strips at the right and bottom;
        // 7,7 is outside.
        assertEquals(0, tiles.getPixel(7, 7));
        // ... and over 6x2 at x 10, under one tile high: the bottom strip and its corner, nothing at the origin
        Bitmap low = draw(load(node(2, 0, 0, 0).i(10, 0, 6, 2).s(1)));
        assertEquals(G, low.getPixel(15, 1));
        // Height 2 is under one tile, so only a strip is drawn, starting at x 10.
        assertEquals(0, low.getPixel(1, 1));
        // EmptyNode and PlaceholderNode draw nothing
        assertTrue(blank(draw(load(node(18, 0, 0, 0)))));
        assertTrue(blank(draw(load(node(34, 0, 0, 0).i(0, 0, 20, 20)))));
    }

    @Test
    public void shapeBranches() {
        // TintedShape: outline only; a gradient from the colour to keyColor; moving moves instead of drawing
        Bitmap box = draw(load(node(3, 0, 0, 0).i(2, 2, 10, 10).i(0xFF0000).z(false, true).i(0xFFFF00FF).z(false).f(0, 0)));
        assertTrue(near(box, 2, 6, 0xFF0000));
        assertEquals(0, box.getPixel(6, 6));
        Bitmap grad = draw(load(node(3, 0, 0, 0).i(0, 0, 20, 20).i(0xFF0000).z(false, false).i(0xFF0000FF).z(false).f(0, 0)));
        int top = grad.getPixel(10, 1), bottom = grad.getPixel(10, 18);
        // Red falls and blue rises from top to bottom, so the gradient runs downwards.
        assertTrue((top >> 16 & 0xFF) > (top & 0xFF) && (bottom & 0xFF) > (bottom >> 16 & 0xFF));
        SceneNode spin = load(node(3, 4, 0, 0).i(0, 0, 20, 20).i(0xFF0000).z(true, true).i(0xFFFF00FF).z(true).f(3, 0));
        assertTrue(blank(draw(spin)));
        // One draw moves the node from x 4 to 7, by the 3 in f(3, 0).
        assertEquals(7, spin.x);
        // ShapeNode: outlined arc, filled and outlined round rectangles
        Bitmap ring = draw(load(node(4, 0, 0, 0).i(0, 0, 20, 20).b(1).i(0xFF0000, 0, 360)));
        assertTrue(near(ring, 10, 1, 0xFF0000));
        assertEquals(0, ring.getPixel(10, 10));
        assertEquals(R, draw(load(node(4, 0, 0, 0).i(2, 2, 20, 20).b(2).i(0xFF0000, 4, 4))).getPixel(5, 12));
        Bitmap frame = draw(load(node(4, 0, 0, 0).i(2, 2, 20, 20).b(3).i(0xFF0000, 4, 4)));
        assertTrue(near(frame, 12, 2, 0xFF0000));
        assertEquals(0, frame.getPixel(12, 12));
        // Each outline leaves the renderer filling: a triangle drawn after it in the same frame is solid
        Bytes[] outlines = {node(3, 0, 0, 0).i(2, 2, 10, 10).i(0xFF0000).z(false, true).i(0xFFFF00FF).z(false).f(0, 0),
            node(4, 0, 0, 0).i(0, 0, 20, 20).b(1).i(0xFF0000, 0, 360), node(4, 0, 0, 0).i(2, 2, 20, 20).b(3).i(0xFF0000, 4, 4)};
        for (Bytes outline : outlines) {
            Bitmap bm = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            // A fresh renderer for each outline, so every check starts from a new renderer.
            CanvasRenderer r = on(bm);
            load(outline).drawSelf(r);
            load(node(6, 0, 0, 0).i(0, 0, 20, 0, 0, 20, 0x00FF00).b(0)).drawSelf(r);
            assertEquals(G, bm.getPixel(4, 4));
        }
    }
}
