package eden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Layer and container nodes from bytes, drawn through CanvasRenderer; also the helpers of DrawTileTest and DrawTransformTest. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawLayerTest {
    /**
     * Opaque ARGB colours; px compares all four channels, alpha included.
     */
    static final int W = 0xFFFFFFFF, R = 0xFFFF0000, G = 0xFF00FF00, B = 0xFF0000FF, K = 0xFF000000, Y = 0xFFFFFF00, C = 0xFF00FFFF, M = 0xFFFF00FF;
    static Bitmap bmp;
    static CanvasRenderer g;

    /** The platform (assets, else ./Game/), fresh variables and flags, frame 0, a 1:1 camera, a white canvas. */
    static void setUpEngine() {
        Platform2.setInstance(new DefaultPlatform() {
            @Override public AssetStore createAssetStore() { return new PreferencesStorage(RuntimeEnvironment.getApplication()); }
        });
        // Fresh arrays, so values one test sets do not reach the next through the Game singleton.
        Game.getInstance().variables = new float[8];
        Game.getInstance().flags = new boolean[4];
        GameState.frame = 0;
        // Screen and scene are both 64 before updateScale, so one scene pixel is one bitmap pixel.
        Camera.setScreenSize(64, 64);
        SceneManager.getInstance().sceneWidth = SceneManager.getInstance().sceneHeight = 64;
        Camera.updateScale();
        bmp = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(W);
        g = new CanvasRenderer();
        g.begin(new Canvas(bmp));
    }

    /** Type byte (none if negative), name, transform, and the SceneNode part with nothing optional. */
    static Bytes node(Bytes b, int type, int x, int y, float rot, float scale, int pivot, int alpha, boolean anchor, boolean camScale) {
        // A negative type writes no type byte, for records read without one, such as the two
        // bodies under toggle.
        return (type < 0 ? b : b.b(type)).str("n").i(x, y).f(rot, scale, scale).i(pivot, pivot).b(0, 0).z(true).i(0, alpha, 0).b(0, 0, 0, 0, 0).s(0, -1).z(anchor, camScale).b(0);
    }

    static Bytes node(Bytes b, int type, int x, int y) { return node(b, type, x, y, 0, 1, 0, 255, false, false); }

    /** A ShapeNode (4) at the origin: a filled ellipse in the rectangle x, y, w, h. */
    static Bytes shape(Bytes b, int x, int y, int w, int h, int color) { return node(b, 4, 0, 0).i(x, y, w, h).b(0).i(color, 0, 360); }

    /** A container header of the given type (untyped if negative) at x, y with n children to follow. */
    static Bytes box(Bytes b, int type, int x, int y, int n) { return node(b, type, x, y).i(0, 0, 64, 64).s(n); }

    static void draw(Bytes b) { SceneNode.create(b.reader()).drawSelf(g); }

    /** The pixel at x, y is the colour, each channel within 2 (antialiasing, blending). */
    static void px(int color, int x, int y) {
        int p = bmp.getPixel(x, y), d = 0;
        // Channels at shifts 0, 8, 16 and 24; 0xFFFE0000 against R differs by 1 and passes.
        for (int sh = 0; sh < 32; sh += 8) d = Math.max(d, Math.abs((p >>> sh & 255) - (color >>> sh & 255)));
        assertTrue(x + "," + y + ": " + Integer.toHexString(p), d <= 2);
    }

    @Before
    public void setUp() { setUpEngine(); }

    @Test
    public void containersDrawTheirChildren() {
        Game.getInstance().variables[1] = 1; // LinearMove: 1 of 2 of the way; ProgressLayer 1 of 2
        Game.getInstance().variables[2] = 2;
        // The count 10 must match what follows: the empty child, eight layers and the
        // FrameAnimation chain.
        Bytes b = box(new Bytes(), 10, 0, 0, 10).b(15);                   // ItemGroupNode; an empty child
        shape(box(b, 19, 0, 0, 1), 0, 0, 8, 8, R).i(0, 0, 64, 64);         // ClipRect
        shape(box(b, 21, 8, 0, 1), 0, 0, 8, 8, G).z(false).i(1, 2);        // ProgressLayer
        shape(box(b, 22, 16, 0, 1), 0, 0, 8, 8, B).i(2);                   // ConditionalLayer
        shape(box(b, 23, 0, 0, 1), 0, 0, 8, 8, K).s(2, 24, 0).i(0);        // PathLayer: one point
        node(b, 17, 0, 0).i(32, 0, 8, 2).s(0).i(Y, Y);                      // RingLayer: size 8, thickness 2
        shape(box(b, 27, 0, 0, 1), 0, 8, 8, 8, C).f(0, 0, 16, 0).i(1, 2);  // LinearMove: to x 8
        shape(box(b, 26, 0, 0, 1), -4, -4, 8, 8, M).f(16, 8, 24, 16).i(0, 0, 1, 1).z(false, false, false).i(0, 0); // PathFormation
        toggle(b, 8, 0, 0, 24, 8);                                          // ToggleSprite: off body drawn
        // FrameAnimation > ChildGroup > Particle (frames 0..1)
        box(box(box(b, 12, 0, 0, 1), 13, 0, 0, 1), 14, 0, 0, 1);
        shape(b, 0, 16, 8, 8, B).b(0, 0).s(0, 1).z(false).s(-1, 1);
        draw(b);
        px(R, 4, 4); px(G, 12, 4); px(B, 20, 4); px(K, 28, 4); px(Y, 36, 4); px(C, 12, 12);
        px(M, 20, 12); px(G, 28, 12); px(B, 4, 20);
    }

    @Test
    public void clipAndProgressBoundTheirChildrenOnly() {
        Game.getInstance().variables[1] = 1;
        Game.getInstance().variables[2] = 2;
        Bytes b = box(new Bytes(), 10, 0, 0, 3);
        shape(box(b, 19, 0, 16, 1), 0, 0, 16, 16, R).i(0, 0, 4, 64);                   // ClipRect at y 16: x < 4
        shape(node(b, 21, 16, 0).i(0, 0, 16, 64).s(1), 0, 0, 16, 64, G).z(true).i(1, 2);  // vertical: half the height
        shape(node(b, 21, 32, 0).i(0, 0, 16, 64).s(1), 0, 0, 16, 64, B).z(false).i(1, 2); // half the width
        draw(b);
        // Red at x 2 but white at x 8: the clip width 4 cuts the 16-wide ellipse. Green reaches y
        // 16 but not 48, half of 64.
        px(R, 2, 24); px(W, 8, 24); px(G, 24, 16); px(W, 24, 48); px(B, 36, 32); px(W, 44, 32);
    }

    /** A ToggleSprite or NodeWrapper: on body a red, off body a green 8x8 ellipse at x, y. */
    static Bytes toggle(Bytes b, int type, int flag, int var, int x, int y) {
        node(b, type, 0, 0).i(0, 0, 0, 0).i(flag, 0, var);
        // The on body's box comes first, then the off body's; both share x, y, so only the colour
        // shows which one drew.
        return shape(box(shape(box(b, -1, 0, 0, 1), x, y, 8, 8, R), -1, 0, 0, 1), x, y, 8, 8, G);
    }

    @Test
    public void conditionsPickWhatIsDrawn() {
        GameState.frame = 2;                 // half period 2: hidden while frame % 4 >= 2
        Game.getInstance().flags[1] = true;
        Game.getInstance().variables[3] = 1; // under a PathLayer: on where variable 3 == the point index
        Bytes b = box(new Bytes(), 10, 0, 0, 3);
        shape(box(b, 22, 0, 0, 1), 0, 0, 8, 8, B).i(2);
        toggle(b, 8, 1, 0, 8, 0);
        toggle(node(b, 23, 0, 0).i(0, 0, 0, 0).s(1), 11, 0, 3, 0, 0).s(4, 0, 16, 16, 16).i(0);
        draw(b);
        // At point 0 variable 3 (1) does not match, so green shows; at point 1 it matches and red
        // shows.
        px(W, 4, 4); px(R, 12, 4); px(G, 4, 20); px(R, 20, 20);
    }

    @Test
    public void toggleSpriteCopyKeepsItsOwnPlace() {
        SceneNode t = SceneNode.create(toggle(new Bytes(), 8, 0, 0, 0, 0).reader()), c = t.copy();
        c.x = 16;
        t.drawAt(g, 0, 0, 0, 0);
        c.drawAt(g, 0, 0, 0, 0);
        // The copy moved to x 16 and the original stays at 0; each shows its off body at its own
        // place.
        px(G, 4, 4); px(G, 20, 4);
    }

    @Test
    public void pathFormationStartsAtTheCurrentItem() {
        Game.getInstance().variables[1] = 1; // item 1 in the first of 3 slots; the NodeWrapper is on for item 0
        Bytes b = box(new Bytes(), 10, 0, 0, 2);
        for (int y : new int[] {8, 24}) // wrapping around, then not
            toggle(node(b, 26, 0, 0).i(0, 0, 0, 0).s(1), 11, 0, 7, -4, -4).f(0, y, 48, y).i(1, 0, 3, 3).z(false, false, y == 8).i(0, 0);
        draw(b);
        px(G, 8, 8); px(G, 24, 8); px(R, 40, 8); px(G, 8, 24); px(G, 24, 24); px(W, 40, 24);
    }

    @Test
    public void pathFormationDragMovesByEntries() {
        Game.getInstance().variables[1] = 7; // entry 7 of 10 first in 5 slots, 40 apart
        GameState.setVisible(true);
        SceneNode n = SceneNode.create(box(new Bytes(), 26, 0, 0, 0).f(0, 0, 200, 0).i(1, 0, 10, 5).z(true, false, false).i(0, 0).reader());
        TouchState.onPointerDown(50, 0, 0);
        TouchState.onPointerMove(10, 0, 0); // dragged left by one slot
        n.drawSelf(g);
        TouchState.onPointerUp(10, 0, 0);
        // endFrame closes the frame of the release, as TouchInput2.update does before each frame's
        // events.
        TouchState.endFrame();
        for (int i = 0; i < 20; i++) n.drawSelf(g); // the slide ends and entry 8 comes first
        assertEquals(8, Game.getInstance().variables[1], 0);
    }

    @Test
    public void frameAnimationTweensAdvancesAndRestarts() {
        // frames 0..2, restart at the end: a red ellipse tweened from x 0 to 16, a green one at x 16 in frame 1 only
        Bytes b = box(box(new Bytes(), 12, 0, 0, 1), 13, 0, 0, 2);
        slide(box(b, 14, 0, 0, 1), 0, 16, 0, R).b(0, 0).s(0, 2);
        slide(box(b, 14, 0, 0, 1), 16, 16, 8, G).b(0, 0).s(1, 1);
        SceneNode n = SceneNode.create(b.z(true).s(-1, 2).reader());
        for (int x : new int[] {0, 8, 16, 0}) {
            // Cleared on every pass, so white means nothing drew there in this frame.
            bmp.eraseColor(W);
            n.drawSelf(g);
            px(R, x + 4, 4);
            px(x == 8 ? G : W, 20, 12);
        }
    }

    /** A ShapeNode (4): an 8x8 ellipse at 0, y, its x tweened from one value to another. */
    static Bytes slide(Bytes b, int from, int to, int y, int color) {
        // The b(1) and the four floats are the tween; the rest follows node() with type 4 fixed.
        return b.b(4).str("n").i(0, 0).f(0, 1, 1).i(0, 0).b(0, 0).z(true).i(0, 255, 0).b(1).f(from, to, 0, 0).b(0, 0, 0, 0)
                .s(0, -1).z(false, false).b(0).i(0, y, 8, 8).b(0).i(color, 0, 360);
    }
}
