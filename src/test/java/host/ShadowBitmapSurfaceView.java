/*
 * Under Robolectric, each shadowed SurfaceView gets its own BitmapSurfaceHolder as its holder, so
 * a test creates the surface by hand and reads the frames that the view's drawing thread posts.
 */
package host;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/** Test-side shadow: every SurfaceView gets a BitmapSurfaceHolder. Use with @Config(shadows = ShadowBitmapSurfaceView.class). */
@Implements(SurfaceView.class)
public class ShadowBitmapSurfaceView extends ShadowSurfaceView {
    private final BitmapSurfaceHolder holder = new BitmapSurfaceHolder();

    @Implementation
    @Override
    protected SurfaceHolder getHolder() { return holder; }

    public BitmapSurfaceHolder bitmapHolder() { return holder; }
}
