/*
 * Records an SMS send result in a shared static field: status 1040 stores 1, and any other status
 * stores 2.
 */
package eden;

import cn.zenvivik.TXGame;

import com.tencent.webnet.WebNetEvent;

public class WebNetCallback
  implements WebNetEvent
{
  @Override
  public boolean SendSMSCB(int bIsSuc, String szMsgID)
  {
    if (bIsSuc == 1040) {
      TXGame.smsResult = 1;
    } else {
      TXGame.smsResult = 2;
    }
    return true;
  }
  
  @Override
  public boolean SyncMicBlogCB(int bIsSuc, String szMsgID)
  {
    return false;
  }
}
