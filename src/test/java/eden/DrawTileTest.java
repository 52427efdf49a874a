package eden;

import static eden.DrawLayerTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Tile sets, tiled areas, tile layers, tiled sprites and a map scene from bytes, drawn through CanvasRenderer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawTileTest {
    /**
     * Assets named "w10b/..." are read from here under Game/ in the working directory.
     */
    static final File DIR = new File("Game/w10b");

    static void file(String name, byte[] data) throws Exception {
        DIR.mkdirs();
        try (FileOutputStream o = new FileOutputStream(new File(DIR, name))) { o.write(data); }
    }

    /**
     * Tile set 0: /w10b/t.png, 8x4, tile 0 red, tile 1 blue then green (two columns each); 4x4 cells;
     * cells row 0: 0, 1, empty, 1 mirrored; row 1: 1, 0.
     */
    @Before
    public void setUp() throws Exception {
        setUpEngine();
        Bitmap t = Bitmap.createBitmap(new int[] {R, R, R, R, B, B, G, G}, 8, 1, Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // Scaling without filtering keeps every pixel one of the four exact colours, with no
        // blends at the band edges for the pixel checks to trip on.
        Bitmap.createScaledBitmap(t, 8, 4, false).compress(Bitmap.CompressFormat.PNG, 100, png);
        file("t.png", png.toByteArray());
        TileSet set = new TileSet();
        set.load(new Bytes().strs("w10b/t").s(4, 4, 2, 1).s(2, 2).s(4).b(0, 1, -1, 1).s(4).b(1, 0, -1, -1).s(2).s(4).b(0, 0, 0, 2).s(4).b(0, 0, 0, 0).reader());
        Game.getInstance().tileSets = new TileSet[] {set};
    }

    @After
    public void tearDown() {
        for (File f : DIR.listFiles()) f.delete();
        DIR.delete();
        DIR.getParentFile().delete(); // ./Game, if no other test uses it
    }

    /** A TiledArea (39) of tile set 0 at x over the rectangle 0, 0, 16, 8. */
    static Bytes area(Bytes b, int x) { return node(b, 39, x, 0).i(0, 0, 16, 8).s(0); }

    /** A TiledSprite (38) over x2, y2, w2, 16 repeating a 6x6 black ellipse every 8 + variables[2] pixels, scrolled by variables[1]. */
    static Bytes tiled(Bytes b, int x2, int y2, int w2) { return shape(node(b, 38, 0, 0).i(x2, y2, w2, 16).s(1), 0, 0, 6, 6, K).i(8, 8).s(1, 0, 2, 0, 0, 0); }

    /**
     * Writes /w10b/m0.map (a physics world, size x size, the n typed entities, all in its first cell),
     * then builds a scene of a MapScene of "w10b/m" + variables[0] and draws one frame of it.
     */
    static void drawMap(int size, boolean fit, int n, Bytes entities) throws Exception {
        Bytes m = new Bytes().f(0, 10).z(true).f(1 / 60f).s(10, 8).f(20).s(size, size, n).add(entities.bytes()).s(size, size, n);
        for (int i = 0; i < n; i++) m.s(i);
        file("m0.map", m.s(0, 0, 0).z(false).i(1600).b(0, -1, 0).bytes());
        ContainerNode scene = (ContainerNode) SceneNode.create(node(box(new Bytes(), 10, 0, 0, 1), 28, 0, 0).i(0, 0, 64, 64).str("w10b/m").s(0).z(false, fit).reader());
        scene.onEnter(); // entering the scene builds the map
        scene.reset(0);    // a frame: the map activates what is in view
        scene.drawSelf(g);
    }

    @Test
    public void tilesAndMapsDraw() throws Exception {
        Game.getInstance().variables[4] = 3; // TileLayer: 3 items in 2x2 cells
        draw(shape(node(new Bytes(), 24, 0, 0).i(0, 32, 32, 32).s(1), -3, -3, 6, 6, C).i(2, 2, 1, 0, 0).b(1).i(2, 3, 4, 5, 6));
        drawMap(64, false, 2, tiled(area(new Bytes(), 0), 32, 16, 32));
        // Cells are 4 px wide. Row 0 reads red at 0-3, blue 4-5, green 6-7, white 8-11 for the
        // empty cell, then mirrored green 12-13 and blue 14-15. Row 1, at y 4-7, has tile 1 then
        // tile 0.
        px(R, 2, 2); px(B, 4, 2); px(G, 7, 2); px(W, 10, 2); px(G, 12, 2); px(B, 15, 2); px(B, 0, 6); px(R, 6, 6);
        // With variables[2] at 0 the 6x6 ellipses repeat every 8 px both ways: 35,19 and 43,27 are
        // ellipse centres, and 39,19 falls in the gap.
        px(K, 35, 19); px(K, 43, 27); px(W, 39, 19);
        // The 32x32 layer at y 32 has 16 px cells. Three items fill the centres 8,40, 24,40 and
        // 8,56, and the fourth cell stays white.
        px(C, 8, 40); px(C, 24, 40); px(C, 8, 56); px(W, 24, 56);
    }

    @Test
    public void aMapSmallerThanTheViewIsScaledToFit() throws Exception {
        // A 32-wide map in the 64-wide view is drawn at scale 2, so row 0 of tilesAndMapsDraw
        // appears here at twice its x.
        drawMap(32, true, 1, area(new Bytes(), 0));
        px(R, 6, 6); px(B, 10, 2); px(G, 14, 2); px(W, 18, 2); px(G, 24, 2); px(B, 30, 2);
    }

    @Test
    public void offScreenCellsAreSkippedAndScrollingAccumulates() throws Exception {
        // Cell 0 lies at x -4 to -1, off screen. Cell 1 then reads blue 0-1 and green 2-3, the
        // empty cell is 4-7 and the mirrored cell is green 8-9, blue 10-11.
        draw(area(new Bytes(), -4)); // outside a map the view is the screen
        px(B, 0, 2); px(G, 3, 2); px(W, 6, 2); px(G, 8, 2); px(B, 11, 2);
        // The last cell spans x 59-62, so 62 is blue, and 63, past the area, stays white.
        draw(area(new Bytes(), 47)); // its right edge on the cell boundary one pixel inside the screen's
        px(B, 62, 2); px(W, 63, 2);
        Game.getInstance().variables[1] = 3;
        Game.getInstance().variables[2] = 4;
        SceneNode n = SceneNode.create(tiled(new Bytes(), 8, 32, 48).reader());
        // Each draw advances the scroll by variables[1]. The erase keeps only the second draw's
        // pixels, after a scroll of 3 + 3.
        n.drawSelf(g);
        bmp.eraseColor(W);
        n.drawSelf(g); // scrolled 6 of a 12 pixel step: from x 2
        px(K, 5, 35); px(W, 11, 35); px(K, 17, 35); px(K, 53, 35); px(W, 59, 35);
        Game.getInstance().variables[2] = -8; // a step of 0 tiles nothing, and the draw returns
        bmp.eraseColor(W);
        // The draw runs on a daemon thread with a bounded join, so a draw that never returns fails
        // the test instead of hanging the run.
        Thread t = new Thread(() -> n.drawSelf(g));
        t.setDaemon(true);
        t.start();
        t.join(5000);
        assertFalse(t.isAlive());
        px(W, 5, 35);
    }

    @Test
    public void tileLayerPagesThroughItsItems() {
        Game.getInstance().variables[4] = 4; // 4 items, 2 per page, page 9 asked: the last page, 1, holds items 2 and 3
        Game.getInstance().variables[2] = 9;
        Game.getInstance().variables[7] = 3; // the NodeWrapper is on for item 3
        draw(toggle(node(new Bytes(), 24, 0, 0).i(0, 0, 32, 16).s(1), 11, 0, 7, -4, -4).i(2, 1, 1, 0, 0).b(1).i(2, 3, 4, 5, 6));
        // The asked page is written back, clamped to the last one.
        assertEquals(1, Game.getInstance().variables[2], 0);
        px(G, 8, 8); px(R, 24, 8);
    }
}
