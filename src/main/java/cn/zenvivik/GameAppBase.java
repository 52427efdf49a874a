/*
 * Runs the game in a full-screen Activity. onCreate loads the Box2D extension library, builds a
 * GameScene around a WebNetBridgeFactory, starts it, and sets it inside a GameView as the content
 * view. The other lifecycle callbacks log their name. onPause also pauses audio and marks the view
 * paused, and onResume sets needResume on the view. view and instance are static and are replaced
 * on each onCreate.
 */
package cn.zenvivik;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import eden.GameScene;
import eden.GameView;
import eden.GameView2;
import eden.Audio2;
import eden.Log2;
import eden.WebNetBridgeFactory;

public class GameAppBase extends BaseActivity {

	public static GameView view;
	public GameView2 scene;
	public static GameAppBase instance;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				|| event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
			// Back and Menu are always consumed. Only the first down event, with no repeat,
			// reaches the view, and it arrives there as a down followed at once by an up. Key-up
			// and repeat events are swallowed, so the system's default handling never runs.
			if (event.getAction() != KeyEvent.ACTION_DOWN || event.getRepeatCount() != 0) {
				return true;
			}
			view.onKeyDown(event.getKeyCode(), event);
			view.onKeyUp(event.getKeyCode(), event);
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		System.loadLibrary("andenginephysicsbox2dextension");
		// Android requires requestWindowFeature to run before setContentView; moving it after the
		// content is set makes the call fail.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		WebNetBridgeFactory factory = new WebNetBridgeFactory();
		scene = new GameScene(factory);
		// The scene is started before the view is built around it.
		scene.onStart();
		view = new GameView(this, scene);

		super.setContentView(view);
		
		Log2.log("onCreate");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log2.log("onDestroy");
		scene.onStop();
		System.exit(0);

		((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).restartPackage(super
				.getPackageName());
	}

	@Override
	public void onPause() {
		super.onPause();
		Log2.log("onPause");

		// The paused flag keeps a second onPause from pausing audio again. needResume is cleared
		// so a resume request left by onResume is dropped.
		if (!view.paused) {

			Audio2.getInstance().pause();
			view.paused = true;
			view.needResume = false;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Log2.log("onResume");
		view.needResume = true;
	}

	@Override
	public void onStart() {
		super.onStart();
		Log2.log("onStart");
	}

	@Override
	public void onStop() {
		super.onStop();
		Log2.log("onStop");

	}

}
