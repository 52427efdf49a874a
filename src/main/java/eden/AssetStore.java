package eden;

import java.io.InputStream;

public abstract class AssetStore
{
  protected String name;

  public static AssetStore open2(String name)
  {
    // Every call asks the platform for a store and renames it, so callers share whatever instance
    // it returns.
    AssetStore sound = Platform2.getAssetStore();
    sound.setName(name);
    return sound;
  }

  public static InputStream openStream(String name)
  {
    AssetStore sound = Platform2.getAssetStore();
    return sound.stream(name);
  }

  private void setName(String name) {
    this.name = name;
  }

  public abstract byte[] read(int i);

  public abstract void write(int index, byte[] data);

  public abstract boolean exists();

  public abstract InputStream stream(String name);
}
