package eden;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

/**
 * Vibration backend. The duration is passed to vibrate as milliseconds.
 */
public class VibratorController
  extends Platform
{
  private Vibrator vibrator;
  
  public VibratorController(Activity activity)
  {
    this.vibrator = ((Vibrator)activity.getSystemService(Context.VIBRATOR_SERVICE));
  }
  
  @Override
  public void vibrate(int duration)
  {
    this.vibrator.vibrate(duration);
  }
  
  @Override
  public boolean isAvailable()
  {
    return true;
  }
  
  @Override
  public void cancel()
  {
    // Cancels any running vibration.
    this.vibrator.cancel();
  }
}
