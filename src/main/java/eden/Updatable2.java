package eden;

/**Interface for anything that can update.*/
public interface Updatable2
{

    public void update();
}
