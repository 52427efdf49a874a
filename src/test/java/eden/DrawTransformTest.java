package eden;

import static eden.DrawLayerTest.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The node transform as SceneNode.drawSelf applies it, on ShapeNodes from bytes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawTransformTest {
    @Before
    public void setUp() { setUpEngine(); }

    @After
    public void tearDown() { setUpEngine(); } // leaves a 1:1 camera

    @Test
    public void positionRotationScalePivotAndAlpha() {
        // 8x4 ellipse; at 32,32, 90 degrees, scale 2 by 1, pivot 4,4, alpha 128: 4 wide, 16 high around 34,32
        draw(new Bytes().b(4).str("n").i(32, 32).f(90, 2, 1).i(4, 4).b(0, 0).z(true).i(0, 128, 0).b(0, 0, 0, 0, 0).s(0, -1)
                .z(false, false).b(0).i(0, 0, 8, 4).b(0).i(R, 0, 360));
        int h = 0xFFFF7F7F; // half red on white
        // Alpha 128 leaves 255 - 128 = 127 (0x7F) of the white's green and blue.
        px(h, 34, 32); px(h, 34, 26); px(h, 34, 38); px(W, 37, 32); px(W, 31, 32); px(W, 34, 22);
    }

    @Test
    public void anchoringAndCameraScaleOnAWideScreen() {
        SceneManager.getInstance().sceneWidth = 32; // 64x64 screen, 32x64 scene: x scaled 2, bars of 16
        Camera.updateScale();
        g.canvas.translate(Camera.offset, 0);       // as GameView sets the canvas in this mode
        draw(node(new Bytes(), 4, 24, 8, 0, 1, 0, 255, true, false).i(-2, -2, 4, 4).b(0).i(R, 0, 360));
        draw(node(new Bytes(), 4, 0, 24, 0, 1, 0, 255, false, true).i(0, 0, 8, 8).b(0).i(G, 0, 360));
        px(R, 48, 8); px(W, 40, 8); px(G, 29, 28); px(W, 33, 28);
    }

    @Test
    public void sceneBackgroundFillsAWideScreenEveryFrame() {
        SceneManager.getInstance().sceneWidth = 32; // as above; the background covers the bars too, frame after frame
        Camera.updateScale();
        g.canvas.translate(Camera.offset, 0);
        SpriteGroup scene = new SpriteGroup();
        scene.color = C;
        // The frames are repeated to check that the bars are refilled on each frame, not just the
        // first.
        for (int frame = 0; frame < 40; frame++) {
            bmp.eraseColor(W);
            scene.draw(g);
        }
        // A 32-wide scene at scale 2 covers screen x 16-47, so x 0 and 63 lie in the bars.
        px(C, 0, 32); px(C, 63, 32);
    }
}
