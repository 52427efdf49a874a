package eden;

/**
 * 可更新实体
 */
public abstract class Updatable implements Updatable2 {


    /**
     * Subclasses supply progress, enable and reset handling.
     */
    public abstract void setProgress(float p1);
    
    public abstract void setEnabled(boolean p1);
    
    public abstract void reset();
}
