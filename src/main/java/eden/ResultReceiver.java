package eden;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the sent or delivered broadcast of an SmsSender message and records its result there:
 * status 1 on success, 0 on failure (SmsSender uses 2 for a timeout).
 */
public class ResultReceiver extends BroadcastReceiver
{
  private SmsSender sender;

  public ResultReceiver(SmsSender sender)
  {
    this.sender = sender;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    boolean ok = getResultCode() == Activity.RESULT_OK;
    // Any action other than the sent action counts as delivery.
    if (this.sender.sentAction.equals(intent.getAction())) {
      this.sender.sent = Boolean.valueOf(ok);
    } else {
      this.sender.delivered = Boolean.valueOf(ok);
    }
    // Status and message reflect whichever broadcast arrived last, sent or delivered.
    this.sender.status = ok ? 1 : 0;
    this.sender.statusMessage = ok ? "OK" : "Error " + getResultCode();
  }
}
