package eden;

/**
 * 可更新实体
 */
public abstract class Updatable implements Updatable2 {


    /**
     * Subclasses supply volume, looping and playing.
     */
    public abstract void setVolume(float volume);
    
    public abstract void setLooping(boolean loop);
    
    public abstract void play();
}
