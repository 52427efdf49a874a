/*
 * Runs device and run-control script commands from trigger bytes on a CopyNode owner built with
 * the ScriptOwnerTest helpers. Each test then checks static engine state (GameConfig.fps,
 * GameView2.quitting, the Audio2 switches) and a Robolectric vibrator shadow. setUp installs a
 * fresh Game, the App activity as GameAppBase.instance and a SystemInfo stub. The quit test runs
 * GameView's loop on the test thread until a trigger fired during render ends it.
 */
package eden;

import static eden.ScriptOwnerTest.trig;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import cn.zenvivik.GameAppBase;
import host.BitmapSurfaceHolder;
import host.ShadowBitmapSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowVibrator;

/** Device and run commands: frame delay, vibrator, system value, debug test, halt and quit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowBitmapSurfaceView.class)
public class ScriptDeviceTest {
    /** The activity, with onDestroy recorded instead of ending the process. */
    public static class App extends GameAppBase {
        /**
         * Set by onDestroy in place of the base behaviour, so the test can see that the loop
         * ended.
         */
        boolean destroyed;

        @Override
        public void onDestroy() { destroyed = true; }
    }

    App app;
    Game g;

    @Before
    public void setUp() {
        g = ScriptOwnerTest.game();
        app = Robolectric.buildActivity(App.class).get();
        // The vibrator and quit commands reach the activity through this static.
        GameAppBase.instance = app;
        // The system-value command then reads level 7 without loading any file.
        SystemInfo.instance = new SystemInfo() {
            @Override public void loadFile(String path) {}
            @Override public int getLevel() { return 7; }
        };
        // Switches the vibrator on so the vibrate commands take effect; the script turns it off
        // again midway.
        Platform.getInstance().setEnabled(true);
    }

    @After
    public void tearDown() {
        GameView2.quitting = false;
        GameState.debug = false;
        // Put back because the delay commands rewrite the frame rate: 25 ms gives 1000/25 = 40
        // fps.
        GameConfig.fps = 20;
        SystemInfo.instance = null;
    }

    @Test
    public void deviceCommandsRunFromANode() {
        g.variables[4] = 25;
        // The shadow records the last vibration length and whether it was cancelled.
        ShadowVibrator v = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
        // delay 25 ms, system value into v5, vibrate 300 ms, cancel, vibrator available?, debug? (waits);
        // then vibrator off, vibrate (ignored), delay 0 (clamped to 1 ms), halt, vibrator enabled? (waits), quit
        CopyNode n = ScriptOwnerTest.owner(trig(-1, 12, new Bytes().b(87).s(4).b(114, 0).s(5).b(48).i(300).b(49).b(51, 1)
                .b(93).b(50).z(false).b(48).i(500).b(87).s(6).b(91, 0).b(51, 0).b(52)));
        // With debug off, the first pass holds at the debug test after the delay, vibrate and
        // cancel.
        n.reset(0);
        assertEquals(40, GameConfig.fps);
        assertEquals(7, g.variables[5], 0);
        assertEquals(300, v.getMilliseconds());
        assertTrue(v.isCancelled());
        assertFalse(GameView2.quitting);
        GameState.debug = true;
        // The vibrate after switching the vibrator off is ignored, so the length stays 300, and
        // the 0 ms delay becomes 1 ms, or 1000 fps.
        n.reset(0);
        assertEquals(300, v.getMilliseconds());
        assertEquals(1000, GameConfig.fps);
        assertTrue(GameView2.quitting);
        GameView2.quitting = false;
        // The script is still held at the vibrator-enabled test, so quitting stays false until the
        // vibrator is enabled again.
        n.reset(0);
        assertFalse(GameView2.quitting);
        Platform.getInstance().setEnabled(true);
        n.reset(0);
        assertTrue(GameView2.quitting);
    }

    @Test
    public void quitEndsTheLoopAndTheActivityIsDestroyed() {
        SpriteGroup scene = new SpriteGroup();
        scene.load(new Bytes().str("s").i(0).s(0).b(1).add(trig(-1, 1, new Bytes().b(52)).bytes()).reader());
        GameView2 engine = new GameView2(new DefaultPlatform()) {
            @Override public void onStart() {}
            @Override public void update(int limit) {}
            // Each render fires event 0, which runs the scene's quit trigger.
            @Override public void onRender(Graphics graphics) { scene.onEvent(0); }
            @Override public void onStop() {}
        };
        GameView view = new GameView(app, engine);
        view.thread = new Thread(); // the loop runs here, on the test thread
        ((BitmapSurfaceHolder) view.getHolder()).create(8, 8);
        view.run();
        assertTrue(app.destroyed);
    }

    @Test
    public void soundSwitchFrameCounterAndGameReset() {
        GameState.frame = 33;
        Audio2.musicEnabled = true;
        float[] v = g.variables;
        // sound and music off (6), frame counter into v3 (112), stores read again from /db.bin (92)
        ScriptOwnerTest.owner(trig(-1, 3, new Bytes().b(6, 2).z(false).b(112).s(3).b(92))).reset(0);
        assertFalse(Audio2.soundEnabled || Audio2.musicEnabled);
        // The sound switch is static and tearDown does not reset it.
        Audio2.soundEnabled = true;
        // v still refers to the array from before the reload; after /db.bin is read again,
        // g.variables has 4 entries instead of 16.
        assertEquals(33, v[3], 0);
        assertEquals(4, g.variables.length);
    }
}
