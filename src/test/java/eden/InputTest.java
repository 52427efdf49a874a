package eden;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import cn.zenvivik.GameAppBase;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import project.benniaokuaifei.MainGame;

/**
 * Touch and keys sent to MainGame's view and activity as Android sends them, with frames run as
 * GameView.run runs them, on a 960x640 surface over a 480x320 scene (camera scale 2).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InputTest {
    MainGame app;
    GameView view;
    Bitmap bmp = Bitmap.createBitmap(960, 640, Bitmap.Config.ARGB_8888);
    float[] v;

    @Before
    public void start() {
        SceneManager.getInstance().items.clear(); // scenes left by other tests would be picked at start
        SceneManager.getInstance().index.clear();
        app = Robolectric.buildActivity(MainGame.class).setup().get();
        view = GameAppBase.view;
        // TouchState and KeySequence are static, so each test clears what an earlier test left
        // behind.
        TouchState.endFrame();
        for (int i = 0; i < 10; i++) TouchState.active[i] = false;
        TouchState.maxIndex = -1;
        view.inputHandler.handleKey(0, KeyEvent.KEYCODE_DPAD_UP, 3); // action 3 resets the pressed keys
        KeySequence.heldCount = 0;
        KeySequence.bufferLength = 0;
    }

    /** Loads db.bin (8 variables, 2 flags, nothing else) and a one-scene world.bin with one layer. */
    void load(Bytes layer) {
        Bytes db = new Bytes().s(8, 2, 0).strs().s(0, 0, 0, 0, 0, 0, 0).strs().s(0).strs().strs().strs().s(0, 0, 0, 0, 0);
        Game.getInstance().load(db.reader());
        v = Game.getInstance().variables;
        SceneManager sm = SceneManager.getInstance();
        sm.items.clear();
        sm.index.clear();
        sm.load(new Bytes().s(480, 320, 1).str("scene").i(0xFF00FF).s(1).add(layer.bytes()).b(0).s(0).reader());
        // A 960x640 surface over the 480x320 scene gives camera scale 2. Touches are hit-tested at
        // half their pixel coordinates.
        view.surfaceChanged(view.getHolder(), 0, 960, 640);
        frame();
    }

    /** One pass of GameView.run's loop body (Camera.mode 0). */
    void frame() {
        // The order follows GameView.run. Key and touch state are latched before engine.update
        // runs the scripts, so input sent before frame() is seen in that frame.
        Canvas canvas = new Canvas(bmp);
        view.renderer.begin(canvas);
        canvas.setMatrix(new Matrix());
        // Both axes use scaleX, so the scaling stays uniform.
        canvas.scale(Camera.scaleX, Camera.scaleX);
        KeySequence.update();
        GameState.frame += 1;
        view.touchHandler.update();
        view.engine.update(50);
        view.engine.onRender(view.renderer);
    }

    /** SceneNode record at (x, y), with an optional logic trigger, then a RectNode rectangle. */
    static Bytes node(Bytes b, String name, int x, int y, Bytes logic, int... rect) {
        b.str(name).i(x, y).f(0, 1, 1).i(0, 0);
        if (logic == null) b.b(0); else b.b(1).add(logic.bytes());
        return b.b(0).z(true).i(0, 255, 0).b(0, 0, 0, 0, 0).s(0).s(-1).z(false, false).b(0).i(rect);
    }

    /** A Trigger with one part per command list. */
    static Bytes trigger(Bytes... parts) {
        Bytes b = new Bytes().str("t").s(0, 0).b(parts.length);
        for (Bytes p : parts) b.b(0, 0).add(p.bytes());
        return b.b(0, 0);
    }

    /** A command list: short count, then the commands. */
    static Bytes cmds(int n, Bytes body) { return new Bytes().s(n).add(body.bytes()); }

    /** Opcode 10: variables[var] += 1. */
    static Bytes inc(Bytes b, int var) { return b.b(10, 0).i(var).b(1, 0).i(1); }

    /** A layer (CopyNode) over the world rectangle 100,100 50x50 with the given logic and children. */
    static Bytes layer(Bytes logic, int children, Bytes kids) {
        return node(new Bytes(), "layer", 0, 0, logic, 100, 100, 50, 50).s(children).add(kids.bytes());
    }

    /** A touch condition (23 released, 24 started, 25 current, 71 pressed) on the owner's rectangle, then ++var. */
    static Bytes touchIf(int opcode, int var) { return cmds(2, inc(new Bytes().b(opcode, 2).s(4, 0, 0, 0, 0), var)); }

    void touch(int action, int... idXY) {
        int n = idXY.length / 3;
        int[] ids = new int[n];
        PointerCoords[] pc = new PointerCoords[n];
        for (int i = 0; i < n; i++) {
            ids[i] = idXY[3 * i];
            pc[i] = new PointerCoords();
            pc[i].x = idXY[3 * i + 1];
            pc[i].y = idXY[3 * i + 2];
        }
        MotionEvent e = MotionEvent.obtain(0, 0, action, n, ids, pc, 0, 1, 1, 0, 0, 0x1002, 0);
        view.dispatchTouchEvent(e);
        // Every touch is followed by exactly one frame.
        e.recycle();
        frame();
    }

    void key(int action, int code, int repeat) {
        // A repeat count above 0 marks an auto-repeat of a held key.
        app.dispatchKeyEvent(new KeyEvent(0, 0, action, code, repeat));
    }

    @Test
    public void tapOnNodeRunsItsScriptInWorldCoordinates() {
        // FlagSetterNode on 100,100 50x50: flag 0 while touched, on a press its script stores the press point.
        Bytes script = trigger(cmds(1, new Bytes().b(21, 3).s(0, 1)));
        load(layer(null, 1, node(new Bytes().b(33), "button", 0, 0, null, 100, 100, 50, 50).b(1).s(0, 0, 0).b(1).add(script.bytes())));
        assertTrue(view.touchHandler instanceof TouchInput2);

        touch(MotionEvent.ACTION_DOWN, 0, 150, 150); // world 75,75: outside, though inside in screen pixels
        assertFalse(Game.getInstance().flags[0]);
        assertEquals(0, v[0], 0);
        touch(MotionEvent.ACTION_UP, 0, 150, 150);

        touch(MotionEvent.ACTION_DOWN, 0, 250, 260); // world 125,130
        assertTrue(Game.getInstance().flags[0]);
        // The script stores the press in screen pixels (250, 260), although the hit test used
        // world coordinates.
        assertEquals(250, v[0], 0);
        assertEquals(260, v[1], 0);
        touch(MotionEvent.ACTION_UP, 0, 250, 260);
        assertFalse(Game.getInstance().flags[0]);
    }

    @Test
    public void twoPointersAndAReleaseOutside() {
        // 2: frames with a pointer inside; 3: releases inside; 4: frames with a pointer that started inside; 5: presses inside.
        load(layer(trigger(touchIf(25, 2), touchIf(23, 3), touchIf(24, 4), touchIf(71, 5)), 0, new Bytes()));
        // Pointer index 1 goes in the action's index bits, so these events concern the second
        // finger.
        int down = MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        int up = MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;

        touch(MotionEvent.ACTION_DOWN, 0, 10, 10);
        touch(down, 0, 10, 10, 1, 250, 250); // the second finger lands inside
        assertArrayEquals(new float[] {1, 0, 1, 1}, new float[] {v[2], v[3], v[4], v[5]}, 0);
        touch(MotionEvent.ACTION_MOVE, 0, 10, 10, 1, 400, 400); // and is dragged out
        touch(up, 0, 10, 10, 1, 400, 400); // and lifted outside
        assertArrayEquals(new float[] {1, 0, 2, 1}, new float[] {v[2], v[3], v[4], v[5]}, 0);
        touch(MotionEvent.ACTION_MOVE, 0, 260, 260); // the first finger is dragged in
        touch(MotionEvent.ACTION_UP, 0, 260, 260); // and lifted inside
        // Finger 0 began outside, so the counts for started inside (4) and pressed (5) stay put.
        // The counts for current (2) and released (3) include it.
        assertArrayEquals(new float[] {2, 1, 2, 1}, new float[] {v[2], v[3], v[4], v[5]}, 0);
        assertFalse(TouchState.hasTouch());
    }

    @Test
    public void backAndMenuReachTheKeyConditionsOncePerPress() {
        // Part 1: Back pressed -> ++0; part 2: Menu pressed -> ++1; part 3: sequence Back, Menu -> ++2.
        Bytes back = cmds(2, inc(new Bytes().b(20, 1).s(1).b(0x50), 0));
        Bytes menu = cmds(2, inc(new Bytes().b(20, 1).s(1).b(0x20), 1));
        Bytes seq = cmds(2, inc(new Bytes().b(17).s(2).b(0x50, 0x20).z(true), 2));
        load(layer(trigger(back, menu, seq), 0, new Bytes()));

        // Down and up both arrive before the next frame. The press is still seen once, and the
        // second frame does not count it again.
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0);
        key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0);
        frame();
        frame();
        assertArrayEquals(new float[] {1, 0, 0}, new float[] {v[0], v[1], v[2]}, 0);
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU, 0);
        // The repeated down is not a new press, so variable 1 rises only once.
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU, 1);
        key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU, 0);
        frame();
        frame();
        assertArrayEquals(new float[] {1, 1, 1}, new float[] {v[0], v[1], v[2]}, 0);
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0);
        key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0);
        frame();
        assertEquals(2, v[0], 0);
        assertEquals(0, KeySequence.heldCount);
    }

    @Test
    public void dragMovesAndTurnsTheOwner() {
        // The layer drags itself (22), turns with pointer 0 about its origin (72) and stores the touch delta (21 mode 9).
        Bytes drag = cmds(1, new Bytes().b(22, 0)), turn = cmds(1, new Bytes().b(72, 0)), delta = cmds(1, new Bytes().b(21, 9).s(0, 1));
        load(node(new Bytes(), "layer", 100, 100, trigger(drag, turn, delta), 100, 100, 50, 50).s(0));
        SceneNode node = (SceneNode) SceneManager.getInstance().currentScene.getItem(0);

        touch(MotionEvent.ACTION_DOWN, 0, 400, 200);
        touch(MotionEvent.ACTION_MOVE, 0, 200, 400); // a quarter turn about the node at 100,100, (-100, 100) in the world
        assertEquals(0, node.x);
        assertEquals(200, node.y);
        assertEquals(90, node.rotation, 0.5);
        // The delta is in screen pixels: (200 - 400, 400 - 200) = (-200, 200), twice the world
        // move of the node from 100,100 to 0,200.
        assertArrayEquals(new float[] {-200, 200}, new float[] {v[0], v[1]}, 0);
        frame(); // the finger stops, then lifts: the node stays where it was dragged and turned
        touch(MotionEvent.ACTION_UP, 0, 200, 400);
        frame();
        assertEquals(0, node.x);
        assertEquals(200, node.y);
        assertEquals(90, node.rotation, 0.5);
    }

    @Test
    public void heldRepeatedAndReleasedKeys() {
        // Up pressed -> ++0; Up held (pressed mask) -> ++1; Up last held (ConditionNode) -> ++2.
        Bytes pressed = cmds(2, inc(new Bytes().b(20, 1).s(1).b(1), 0));
        Bytes held = cmds(2, inc(new Bytes().b(18).s(1).b(1), 1));
        Bytes last = cmds(1, inc(new Bytes().b(19).s(1).b(1).s(1), 2).s(0));
        load(layer(trigger(pressed, held, last), 0, new Bytes()));

        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP, 0);
        frame();
        assertArrayEquals(new float[] {1, 1, 1}, new float[] {v[0], v[1], v[2]}, 0);
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP, 1); // auto-repeat: held, not pressed again
        frame();
        assertArrayEquals(new float[] {1, 2, 2}, new float[] {v[0], v[1], v[2]}, 0);
        key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP, 0);
        frame();
        assertArrayEquals(new float[] {1, 2, 2}, new float[] {v[0], v[1], v[2]}, 0);
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP, 0);
        frame();
        assertEquals(2, v[0], 0);
    }

    @Test
    public void navigationNodeRunsItsTriggerOnItsOwnKey() {
        // InputCondition, op 2: up/down moves variable 1 within variable 2 items, pressed state in 3; centre runs ++4.
        Bytes nav = node(new Bytes().b(9), "nav", 0, 0, null, 100, 100, 50, 50).s(1, 2, 3).b(2).z(false).s(1).b(0x10);
        load(layer(null, 1, nav.b(1).add(trigger(cmds(1, inc(new Bytes(), 4))).bytes())));
        v[0] = 7;
        v[2] = 3;
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, 0);
        frame();
        key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN, 0);
        frame();
        // Down moves variable 1 from 0 to 1 within the 3 items, and the release clears the pressed
        // state in variable 3. Variable 0 stays 7.
        assertArrayEquals(new float[] {7, 1, 0, 0}, new float[] {v[0], v[1], v[3], v[4]}, 0);
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, 0);
        frame();
        assertArrayEquals(new float[] {7, 1, 1, 1}, new float[] {v[0], v[1], v[3], v[4]}, 0);
    }

    @Test
    public void accelerometerReadingsReachTheScript() throws Exception {
        for (String f : new String[] {"instance", "cachedService"}) { // created once per run, like the activity
            java.lang.reflect.Field field = ServiceProvider.class.getDeclaredField(f);
            field.setAccessible(true);
            field.set(null, null);
        }
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        load(layer(trigger(cmds(1, new Bytes().b(81).s(0, 1, 2))), 0, new Bytes()));

        Sensor accel = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // frame() runs opcode 81, which copies the three readings into variables 0-2 unchanged.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accel, new float[] {1.5f, -2, 9.75f}).build());
        frame();
        assertArrayEquals(new float[] {1.5f, -2, 9.75f}, new float[] {v[0], v[1], v[2]}, 0);
    }
}
