package host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Test-side SurfaceHolder backed by an ARGB_8888 Bitmap; the test drives the surface lifecycle.
 * After park(), lockCanvas blocks the drawing thread for good, so a game loop stops without exiting.
 */
public class BitmapSurfaceHolder implements SurfaceHolder {
    /**
     * Copy-on-write, so callbacks may be added or removed from another thread while create()
     * iterates.
     */
    private final Set<Callback> callbacks = new CopyOnWriteArraySet<>();
    private final ReentrantLock lock = new ReentrantLock();
    private final Object frameMonitor = new Object();
    private final Object parkMonitor = new Object();
    private volatile Bitmap bitmap;
    private volatile boolean parked;
    private Surface surface;
    /**
     * Guarded by frameMonitor.
     */
    private int posted;

    /** Creates the bitmap surface and fires surfaceCreated + surfaceChanged (on the calling thread). */
    public void create(int width, int height) {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (Callback cb : callbacks) cb.surfaceCreated(this);
        for (Callback cb : callbacks) cb.surfaceChanged(this, PixelFormat.RGBA_8888, width, height);
    }

    /**
     * From now on every lockCanvas blocks for ever: the drawing thread is parked, not spinning.
     * Returns once a frame being drawn has been posted, so the thread touches nothing more.
     */
    public void park() {
        // Set under parkMonitor, so no lockCanvas can pass its check after this point; parked is
        // never cleared.
        synchronized (parkMonitor) { parked = true; }
        // lock is held from lockCanvas to unlockCanvasAndPost, so taking it waits out a frame
        // being drawn.
        lock.lock();
        lock.unlock();
    }

    /** Waits until at least n frames were posted in total; returns the count. */
    public int awaitFrames(int n, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (frameMonitor) {
            while (posted < n) {
                // The wait can end early on a notify for fewer frames, so the time left is worked
                // out again each pass.
                long left = end - System.currentTimeMillis();
                if (left <= 0) break;
                frameMonitor.wait(left);
            }
            // On timeout this can be below n.
            return posted;
        }
    }

    /** Copy of the last posted frame (taken while no frame is being drawn). */
    public Bitmap snapshot() {
        // Holding lock keeps the copy from catching a half-drawn frame.
        lock.lock();
        try { return bitmap.copy(Bitmap.Config.ARGB_8888, false); } finally { lock.unlock(); }
    }

    @Override public void addCallback(Callback callback) { callbacks.add(callback); }
    @Override public void removeCallback(Callback callback) { callbacks.remove(callback); }
    @Override public boolean isCreating() { return false; }
    @Override public void setType(int type) {}
    @Override public void setFixedSize(int width, int height) {}
    @Override public void setSizeFromLayout() {}
    @Override public void setFormat(int format) {}
    @Override public void setKeepScreenOn(boolean screenOn) {}

    @Override public Canvas lockCanvas() { return lockCanvas(null); }

    @Override public Canvas lockCanvas(Rect dirty) {
        synchronized (parkMonitor) {
            while (parked) {
                // An interrupt does not release the thread; it goes back to waiting.
                try { parkMonitor.wait(); } catch (InterruptedException e) { /* stay parked */ }
            }
            Bitmap b = bitmap;
            // Before create() there is no surface, so there is no canvas.
            if (b == null) return null;
            // Taken inside parkMonitor, so park() cannot slip in between the check and the lock.
            lock.lock();
            return new Canvas(b);
        }
    }

    @Override public void unlockCanvasAndPost(Canvas canvas) {
        // ReentrantLock must be released by the thread that took it in lockCanvas, the drawing
        // thread.
        lock.unlock();
        synchronized (frameMonitor) { posted++; frameMonitor.notifyAll(); }
    }

    @Override public Rect getSurfaceFrame() {
        Bitmap b = bitmap;
        return b == null ? new Rect() : new Rect(0, 0, b.getWidth(), b.getHeight());
    }

    /** A Surface whose isValid() is true while created. */
    @Override public synchronized Surface getSurface() {
        // Made once and reused; validity follows the volatile bitmap, so it turns true after
        // create().
        if (surface == null) surface = new Surface() {
            @Override public boolean isValid() { return bitmap != null; }
        };
        return surface;
    }
}
