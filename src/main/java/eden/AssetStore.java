/*
 * Abstract byte storage keyed by int id, plus streaming by path. Both static helpers get the
 * platform's store from Platform2, and open also stores the given name on it.
 */
package eden;

import java.io.InputStream;

public abstract class AssetStore
{
  protected String name;

  public static AssetStore open(String name)
  {
    AssetStore store = Platform2.getAssetStore();
    store.setName(name);
    return store;
  }

  public static InputStream openStream(String path)
  {
    AssetStore store = Platform2.getAssetStore();
    return store.stream(path);
  }

  private void setName(String name) {
    this.name = name;
  }

  public abstract byte[] read(int id);

  public abstract void write(int id, byte[] bytes);

  public abstract boolean clear();

  public abstract InputStream stream(String path);
}
