/*
 * Hosts the game on an Android SurfaceView and drives it from its own thread. surfaceCreated
 * starts the loop once. Each pass locks the canvas, applies the camera transform, updates input
 * and the engine, renders, posts, then sleeps to hold the configured frame rate. Key and touch
 * events go to the input handlers, and surface size changes update the screen and camera. The loop
 * ends when the shared quitting flag is set, and then destroys the app.
 */
package eden;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import cn.zenvivik.GameAppBase;

public class GameView
  extends SurfaceView
  implements SurfaceHolder.Callback, Runnable
{
  private Canvas canvas;
  private SurfaceHolder holder = null;
  Thread thread;
  public long startTime;
  public boolean paused;
  public int pendingState = -1;
  
  long lastTime = 0L;
  long now;
  long frameDelta;
  private Matrix matrix = new Matrix();
  
  public boolean needResume = false;
  public GameAppBase app;
  public GameView2 engine;
  public KeySequence inputHandler;
  public CanvasRenderer renderer;
  TouchListener touchHandler;
  
  @Override
  protected void onDraw(Canvas canvas) {}
  
  public GameView(GameAppBase app, GameView2 engine)
  {
    super(app);
    this.app = app;
    this.engine = engine;
    
    setFocusable(true);
    setFocusableInTouchMode(true);
    
    inputHandler = Platform2.getInput();
    renderer = ((CanvasRenderer)Platform2.getRenderer());
    
    holder = getHolder();
    holder.addCallback(this);
    
    // At API level ECLAIR or above, the multi-touch handler is used and the device's multitouch
    // support is recorded; older levels get the single-touch handler.
    if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.ECLAIR) {
      touchHandler = new TouchInput2();
      TouchState.multiTouch = app.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);
    }
    else {
      touchHandler = new TouchInput();
    }
    
    Log2.log("onGameViewBase");
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // onKeyDown passes action 1 and onKeyUp passes 2; a true result consumes the event instead of
    // passing it to the view.
    if (inputHandler.handleKey(keyCode, keyCode, 1)) {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event)
  {
    if (inputHandler.handleKey(keyCode, keyCode, 2)) {
      return true;
    }
    return super.onKeyUp(keyCode, event);
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    touchHandler.onTouch(event);
    return true;
  }
  
  @Override
  public void run()
  {
    startTime = System.currentTimeMillis();
    lastTime = startTime;
    while (!GameView2.quitting)
    {
      if (GameState.debug) {
        GameState.debug = false;
      }
      

      // Each one-second poll rechecks the keyguard, so paused can turn true again. After the wait,
      // debug is set so the next pass clears it at the top, and audio is resumed.
      if (paused) {
        // Wait until the keyguard is gone and a resume has been requested
        do {
          try {
            Thread.sleep(1000L);
          }
          catch (InterruptedException e) {
            e.printStackTrace();
          }
          KeyguardManager manager = (KeyguardManager)app.getSystemService(Context.KEYGUARD_SERVICE);
          
          if (!manager.inKeyguardRestrictedInputMode()) {
            paused = false;
          } else
            paused = true;
        } while (paused || !needResume);
        

        GameState.debug = true;
        needResume = false;
        Audio2.getInstance().resume();
      }
      
      long frameStart = System.currentTimeMillis();
      canvas = holder.lockCanvas();
      // lockCanvas can return null while the surface is not ready, so it retries, yielding between
      // attempts.
      while (canvas == null) {
        canvas = holder.lockCanvas();
        Thread.yield();
      }
      
      renderer.begin(canvas);
      
      synchronized (holder)
      {
        // The canvas is reset to the identity matrix each frame before the camera adds its
        // transform. Mode 0 scales by scaleX, mode 1 also shifts down by offset, and mode 2 shifts
        // right by offset and scales by scaleY.
        canvas.setMatrix(matrix);
        switch (Camera.mode)
        {
        case 0: 
          canvas.scale(Camera.scaleX, Camera.scaleX);
          break;
        case 1: 
          canvas.translate(0.0F, Camera.offset);
          canvas.scale(Camera.scaleX, Camera.scaleX);
          break;
        case 2: 
          canvas.translate(Camera.offset, 0.0F);
          canvas.scale(Camera.scaleY, Camera.scaleY);
        }
        

        // Steps run in this order: key sequence, frame count, touch, the engine step using the
        // previous frame's delta, then the render into the locked canvas.
        KeySequence.update();
        GameState.frame += 1;
        touchHandler.update();
        engine.update((int)frameDelta);
        engine.onRender(renderer);
      }
      holder.unlockCanvasAndPost(canvas);
      
      now = System.currentTimeMillis();
      GameState.time = ((int)(now - startTime));
      // lastTime was taken after the previous frame's work but before its sleep, so frameDelta
      // covers that sleep plus this frame.
      frameDelta = (now - lastTime);
      GameState.delta = ((int)frameDelta);
      lastTime = now;
      
      // With fps 30 the budget is 33 ms. A frame that took 20 ms sleeps 13 ms, and one that took
      // 40 ms only yields.
      if (now - frameStart < 1000 / GameConfig.fps) {
        try {
          Thread.sleep(1000 / GameConfig.fps - (now - frameStart));
        }
        catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
      else {
        Thread.yield();
      }
    }
    app.onDestroy();
  }
  
  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
  {
    Log2.log("surfaceChanged:" + width + " " + height);
    Screen.setSize(width, height);
    Camera.updateScale();
  }
  
  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    Log2.log("surfaceCreated");
    // The thread is created only once, so a later surfaceCreated after the surface is recreated
    // starts no second loop.
    if (thread == null) {
      thread = new Thread(this);
      thread.start();
    }
  }
  
  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    Log2.log("surfaceDestroyed");
  }
}
