package eden;

import android.app.Activity;
import android.os.Vibrator;

/**
 * Vibration backend. The level is passed to vibrate as milliseconds.
 */
public class VibratorController
  extends Platform
{
  private Vibrator vibrator;
  
  public VibratorController(Activity activity)
  {
    this.vibrator = ((Vibrator)activity.getSystemService("vibrator"));
  }
  
  @Override
  public void setLevel(int level)
  {
    this.vibrator.vibrate(level);
  }
  
  @Override
  public boolean isAvailable()
  {
    return true;
  }
  
  @Override
  public void refresh()
  {
    // Refreshing cancels any running vibration.
    this.vibrator.cancel();
  }
}
