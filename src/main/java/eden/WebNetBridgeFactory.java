package eden;

import cn.zenvivik.GameAppBase;

public class WebNetBridgeFactory extends DefaultPlatform
{
  @Override
  public FlagStore createOnlineService()
  {
    // Uses the global app instance, so it must exist before the online service is created.
    return new WebNetBridge(GameAppBase.instance);
  }
}
