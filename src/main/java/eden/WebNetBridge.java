/*
 * Forwards the game's online-service calls from FlagStore to static WebNetInterface methods,
 * passing the TXGame app where one is needed. isActive starts a billing request, then blocks its
 * thread while polling TXGame.smsResult, which some other code must set to 1 or 2.
 */
package eden;

import cn.zenvivik.GameAppBase;
import cn.zenvivik.TXGame;

import com.tencent.webnet.PreSMSReturn;
import com.tencent.webnet.WebNetInterface;

public class WebNetBridge extends FlagStore
{
  TXGame game;

  /**
   * The app passed in must be a TXGame, or the cast throws.
   */
  public WebNetBridge(GameAppBase app)
  {
    this.game = ((TXGame)app);
  }

  // The arguments are ignored; this only initializes the web interface.
  @Override
  public void initWeb(int id, int index, String value)
  {
    WebNetInterface.Init(this.game, new WebNetCallback());
  }

  @Override
  public boolean startWeb(int point)
  {
    int id = 0;
    // Points 1 to 3 pass through unchanged; any other point sends 0.
    switch (point) {
      case 1:
        id = 1;
        break;
      case 2:
        id = 2;
        break;
      case 3:
        id = 3;
    }
    WebNetInterface.StartWeb(this.game, id);
    return true;
  }

  @Override
  public boolean hasEntry(int point, int slot)
  {
    PreSMSReturn result = WebNetInterface.PreSMSBillingPoint(point);
    // Slot 0 means the returned text is not stored.
    if (slot != 0) {
      Game.getInstance().strings[slot] = result.m_contents;
    }

    return result.m_bSuccess;
  }

  @Override
  public void updateScore(int id, int value)
  {
    WebNetInterface.UpdateScore(id, value);
  }

  @Override
  public boolean isActive(int point)
  {
    // Cleared first so a result left from an earlier request is not read as this one's. The order
    // id is the current time in milliseconds, an underscore and the point.
    TXGame.smsResult = 0;
    WebNetInterface.SMSBillingPoint(point,
      System.currentTimeMillis() + "_" + point);
    // Polls up to 100 times, 100 ms apart, for the billing callback's result: 1 on success, 2 on failure.
    int i = 0;
    while (++i <= 100) {
      if (TXGame.smsResult == 1) {
        return true;
      }
      if (TXGame.smsResult == 2) {
        return false;
      }
      try {
        Thread.sleep(100L);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
    return false;
  }

  @Override
  public void updateAchievement(int id)
  {
    WebNetInterface.UpdateAchievement(id);
  }
}
