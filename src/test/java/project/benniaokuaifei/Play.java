package project.benniaokuaifei;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import cn.zenvivik.GameAppBase;
import host.BitmapSurfaceHolder;
import host.ShadowBitmapSurfaceView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts MainGame under Robolectric as Android would and lets GameView's own thread run the frames.
 * Not matched by surefire's default includes; run on demand:
 * mvn -q test -Dtest=Play [-Dplay.size=480x320] [-Dplay.taps='x,y@ms;...'] [-Dplay.shots=ms,ms,...]
 * Times are ms after the surface is created; each tap is a down at ms and an up 100 ms later.
 * Shots go to target/play/shot-<ms>.png. At the end the game thread is parked in the holder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowBitmapSurfaceView.class)
public class Play {
    @Test
    public void play() throws Exception {
        String[] size = System.getProperty("play.size", "480x320").split("x");
        List<long[]> events = new ArrayList<>(); // {time, kind (0 down, 1 up, 2 shot), x, y}
        for (String tap : System.getProperty("play.taps", "").split(";")) {
            if (tap.isBlank()) continue;
            // A tap must read "x,y@ms". A missing '@' or ',' throws here and fails the run rather
            // than skipping that tap.
            String[] at = tap.split("@"), xy = at[0].split(",");
            long t = Long.parseLong(at[1].trim()), x = Long.parseLong(xy[0].trim()), y = Long.parseLong(xy[1].trim());
            events.add(new long[] {t, 0, x, y});
            // The up is queued 100 ms after its down. The sort below places it among any later
            // events.
            events.add(new long[] {t + 100, 1, x, y});
        }
        // Without play.shots, a single shot is taken at 2000 ms.
        for (String shot : System.getProperty("play.shots", "2000").split(","))
            if (!shot.isBlank()) events.add(new long[] {Long.parseLong(shot.trim()), 2, 0, 0});
        // List.sort is stable, so events with equal times keep insertion order: a tap's down stays
        // ahead of a shot at the same ms.
        events.sort((a, b) -> Long.compare(a[0], b[0]));

        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // any file plays, as on a device
        Robolectric.buildActivity(MainGame.class).setup();
        BitmapSurfaceHolder holder = ((ShadowBitmapSurfaceView) Shadow.extract(GameAppBase.view)).bitmapHolder();
        File dir = new File("target/play");
        dir.mkdirs();
        holder.create(Integer.parseInt(size[0].trim()), Integer.parseInt(size[1].trim()));
        // Event times are counted from here, just after the surface is created.
        long start = System.currentTimeMillis(), downTime = 0;
        try {
            for (long[] e : events) {
                // Polls in 10 ms steps while idling the main looper, so an event can run up to
                // about 10 ms late but never early.
                while (System.currentTimeMillis() - start < e[0]) {
                    shadowOf(Looper.getMainLooper()).idle(); // anything the game posted to the main thread
                    Thread.sleep(10);
                }
                if (e[1] == 2) {
                    File f = new File(dir, "shot-" + e[0] + ".png");
                    try (FileOutputStream out = new FileOutputStream(f)) {
                        holder.snapshot().compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                    System.out.println("PLAY wrote " + f);
                } else {
                    long now = SystemClock.uptimeMillis();
                    // Each up reuses the down time of the latest down before it, which is its own
                    // down unless taps overlap.
                    if (e[1] == 0) downTime = now;
                    MotionEvent ev = MotionEvent.obtain(downTime, now,
                            e[1] == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, e[2], e[3], 0);
                    GameAppBase.view.dispatchTouchEvent(ev);
                    ev.recycle();
                    System.out.println("PLAY " + (e[1] == 0 ? "down " : "up ") + e[2] + "," + e[3] + " @" + e[0]);
                }
            }
        } finally {
            holder.park(); // the game thread stops in lockCanvas; it never reaches onDestroy/System.exit
        }
    }
}
