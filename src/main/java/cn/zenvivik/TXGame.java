package cn.zenvivik;

import android.os.Bundle;

import com.tencent.webnet.WebNetInterface;

/**
 * Activity variant that keeps the WebNet bridge tied to the activity lifecycle.
 */
public class TXGame extends GameAppBase
{

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Repeats the base assignment after super.onCreate has finished.
		instance = this;
	}
	@Override
	public void onDestroy()
	{
		// The bridge is destroyed first, because the base onDestroy ends the process.
		WebNetInterface.Destroy();
		super.onDestroy();
	}
	@Override
	public void onResume()
	{
		// The bridge is pointed at this activity before the base resume runs.
		WebNetInterface.SetCurActivity(this);
		super.onResume();
	}

	public static int counter = 0;
	/** Result of the last SMS billing request, 1 paid, 2 failed; written by WebNetCallback, polled by WebNetBridge. */
	public static volatile int smsResult = 0;

}
