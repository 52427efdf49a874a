/*
 * Sends a text message through the platform SmsManager and blocks the calling thread until the
 * sent field becomes non-null or about 30 seconds pass. Each PendingIntent carries one of two
 * action strings, and registerReceivers listens for those same strings with ResultReceiver objects
 * built around this sender. sendSms resets the result fields before each send.
 */
package eden;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;

public class SmsSender
{
  private ResultReceiver sentReceiver;
  private ResultReceiver deliveredReceiver;
  public int status = 0;
  private Context context;
  public Boolean timedOut;
  public Boolean delivered;
  /**
   * The field is volatile so the polling loop sees writes made from other threads.
   */
  public volatile Boolean sent;
  public String statusMessage;
  String sentAction = "SMS_SEND_ACTIOIN";
  String deliveredAction = "SMS_DELIVERED_ACTION";
  
  public SmsSender(Context context)
  {
    this.context = context;
    this.statusMessage = "";
    this.sent = null;
    this.delivered = null;
    this.timedOut = Boolean.valueOf(false);
  }
  
  private void waitForResult()
  {
    int totalWait = 0;
    // Polls once a second. An interrupted sleep is logged and still counts as 1000 ms, and after
    // 30 polls timedOut is set with status 2.
    while (this.sent == null)
    {
      try
      {
        Thread.sleep(1000L);
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
      totalWait += 1000;
      if (totalWait >= 30000)
      {
        this.timedOut = Boolean.valueOf(true);
        this.status = 2;
        this.statusMessage = "TimeCount";
        break;
      }
    }
  }
  
  public void registerReceivers(Activity activity)
  {
    IntentFilter sentFilter = new IntentFilter(this.sentAction);
    this.sentReceiver = new ResultReceiver(this);
    activity.registerReceiver(this.sentReceiver, sentFilter);
    IntentFilter deliveredFilter = new IntentFilter(this.deliveredAction);
    this.deliveredReceiver = new ResultReceiver(this);
    activity.registerReceiver(this.deliveredReceiver, deliveredFilter);
  }
  
  public void sendSms(String phoneNumber, String message)
  {
    this.statusMessage = "";
    this.sent = null;
    this.delivered = null;
    this.timedOut = Boolean.valueOf(false);
    SmsManager sms = SmsManager.getDefault();
    try
    {
      Intent sentIntent = new Intent(this.sentAction);
      PendingIntent sentPI = PendingIntent.getBroadcast(this.context, 0, sentIntent, 0);
      Intent deliveredIntent = new Intent(this.deliveredAction);
      PendingIntent deliveredPI = PendingIntent.getBroadcast(this.context, 0, deliveredIntent, 0);
      sms.sendTextMessage(phoneNumber, null, message, sentPI, deliveredPI);
    }
    catch (Exception e)
    {
      // A failure while sending sets sent to false, which ends the wait at once.
      this.sent = Boolean.valueOf(false);
      this.status = 0;
      e.printStackTrace();
    }
    waitForResult();
  }
}
