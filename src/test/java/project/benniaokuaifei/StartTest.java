package project.benniaokuaifei;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import cn.zenvivik.GameAppBase;
import eden.Audio2;
import eden.GameView;
import eden.GameView2;
import eden.Graphics;
import eden.Platform2;
import eden.SceneManager;
import eden.SoundPlayer;
import host.BitmapSurfaceHolder;
import host.ShadowBitmapSurfaceView;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * MainGame started as Play starts it, on the assets that src/main/data/MakeAssets.java writes:
 * scene "start" (blue) with the yellow box, the number 1 and a touch area on the box that
 * switches to scene "second" (red), whose box switches back. Each test parks the game thread.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowBitmapSurfaceView.class)
public class StartTest {
    /**
     * Opaque ARGB backgrounds of the scenes start and second. getPixel compares the whole int,
     * alpha included.
     */
    static final int BLUE = 0xFF203080, RED = 0xFF802020;
    ActivityController<MainGame> game;
    BitmapSurfaceHolder holder;

    @Before
    public void start() {
        SceneManager.getInstance().items.clear(); // scenes left by other tests would be picked at start
        SceneManager.getInstance().index.clear();
        game = Robolectric.buildActivity(MainGame.class).setup();
        holder = ((ShadowBitmapSurfaceView) Shadow.extract(GameAppBase.view)).bitmapHolder();
        // 480x320 matches the pixels the tests probe: the box at 224..255 by 144..175 and the
        // background at 5,300.
        holder.create(480, 320);
    }

    @After
    public void park() {
        holder.park();
    }

    /** The next frame's copy after at least n more frames were posted. */
    Bitmap frameAfter(int n) throws InterruptedException {
        // awaitFrames(0, 0) is used as a read of the count posted so far.
        int posted = holder.awaitFrames(0, 0);
        // Fails unless n new frames arrive within 10 s.
        assertTrue("game thread draws", holder.awaitFrames(posted + n, 10_000) >= posted + n);
        return holder.snapshot();
    }

    /**
     * Returns the first frame whose pixel at 5,300 is background, or the last of 101 frames if
     * none matches. Callers assert the colour themselves.
     */
    Bitmap await(int background) throws InterruptedException {
        Bitmap b = frameAfter(1);
        for (int i = 0; i < 100 && b.getPixel(5, 300) != background; i++) b = frameAfter(1);
        return b;
    }

    void tap(int x, int y) {
        // Down and up are dispatched back to back, with no frame drawn between them.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
            GameAppBase.view.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void startSceneIsOnTheScreen() throws Exception {
        Bitmap b = frameAfter(2);
        assertEquals(BLUE, b.getPixel(5, 300));
        // The box's corner pixels are yellow, and 256,176, just past the bottom-right corner, is
        // background again.
        assertEquals(Color.YELLOW, b.getPixel(224, 144));
        assertEquals(Color.YELLOW, b.getPixel(255, 175));
        assertEquals(BLUE, b.getPixel(256, 176));
        int light = 0; // the number 1 at 16,16
        // Counts strongly red pixels (above 0xC0) in the 16-wide, 24-tall block starting at 16,0.
        for (int y = 0; y < 24; y++)
            for (int x = 16; x < 32; x++) if (Color.red(b.getPixel(x, y)) > 0xC0) light++;
        assertTrue("number drawn: " + light, light > 5);
    }

    @Test
    public void tapOnTheBoxSwitchesScenesAndBack() throws Exception {
        await(BLUE);
        tap(100, 100); // outside the touch area
        // Three frames later, the scene must still be start.
        assertEquals(BLUE, frameAfter(3).getPixel(5, 300));
        // 240,160 is the centre of the box.
        tap(240, 160);
        Bitmap b = await(RED);
        assertEquals(RED, b.getPixel(5, 300));
        assertEquals(Color.YELLOW, b.getPixel(240, 160));
        tap(240, 160);
        assertEquals(BLUE, await(BLUE).getPixel(5, 300));
    }

    /** Each update gets the time since the frame before, the first ones too (a view of its own, on a recording engine). */
    @Test
    public void updatesGetTheFrameTime() throws Exception {
        List<Integer> limits = new CopyOnWriteArrayList<>();
        GameView view = new GameView(game.get(), new GameView2(Platform2.getInstance()) {
            public void onStart() {}
            public void update(int limit) { limits.add(limit); }
            public void onRender(Graphics graphics) {}
            public void onStop() {}
        });
        BitmapSurfaceHolder h = ((ShadowBitmapSurfaceView) Shadow.extract(view)).bitmapHolder();
        h.create(48, 32);
        h.awaitFrames(3, 10_000);
        // Parked before reading, because a CopyOnWriteArrayList sublist throws
        // ConcurrentModificationException if the list changes while it is used. subList(0, 3)
        // throws if fewer than three updates arrived.
        h.park();
        for (int limit : limits.subList(0, 3)) assertTrue("frame time " + limit, limit >= 0 && limit < 1000);
    }

    @Test
    public void pauseHoldsFramesAndMusicUntilResume() throws Exception {
        // Registered under ./Game/m.ogg, the source that loadMusic("/m.ogg") is expected to open.
        // At 60 000 ms long, it cannot end during the test.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("./Game/m.ogg"), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        SoundPlayer music = (SoundPlayer) Audio2.loadMusic("/m.ogg");
        music.play();
        assertTrue(music.isPlaying());
        frameAfter(2);

        game.pause();
        assertFalse(music.isPlaying());
        int posted = holder.awaitFrames(0, 0);
        Thread.sleep(1500); // the paused loop wakes each second and waits for a real resume
        // One extra frame is tolerated after the pause.
        assertTrue(holder.awaitFrames(0, 0) <= posted + 1);
        assertFalse(music.isPlaying());

        game.resume();
        frameAfter(3);
        assertTrue(music.isPlaying());
        // The music lives on the shared Audio2 instance, which outlives this test.
        Audio2.getInstance().releaseMusic();
    }
}
