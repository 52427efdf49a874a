/*
 * Static entry point for sound. The first call creates one player from Platform2's factory and
 * keeps it, and each static helper forwards to the matching abstract method that the platform
 * implementation provides.
 */
package eden;

public abstract class SoundPlayer2
{
  private static SoundPlayer2 instance;
  
  public static SoundPlayer2 getInstance()
  {
    // Creation is lazy, so Platform2 must be usable before the first sound call.
    if (instance == null) {
      instance = Platform2.getInstance().createSoundPlayer();
    }
    return instance;
  }
  
  public static void play(int soundId)
  {
    getInstance().playSound(soundId);
  }
  
  public static void playWithVolume(int soundId, int volume)
  {
    getInstance().playSoundWithVolume(soundId, volume);
  }
  
  public static void stop()
  {
    getInstance().stopSound();
  }
  
  public static void loop(int soundId)
  {
    getInstance().loopSound(soundId);
  }
  
  public static void loop(int soundId, int volume)
  {
    getInstance().loopSoundWithVolume(soundId, volume);
  }
  
  public abstract void loopSound(int soundId);
  
  public abstract void loopSoundWithVolume(int soundId, int volume);
  
  public abstract void playSound(int soundId);
  
  public abstract void playSoundWithVolume(int soundId, int volume);
  
  public abstract void stopSound();
}
