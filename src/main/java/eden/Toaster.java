/*
 * Static entry point for on-screen messages. The first call creates one instance from Platform2's
 * factory and keeps it, and each static helper forwards its arguments to the matching abstract
 * method.
 */
package eden;

public abstract class Toaster
{
  private static Toaster instance;
  
  public static Toaster getInstance()
  {
    if (instance == null) {
      instance = Platform2.getInstance().createToaster();
    }
    return instance;
  }
  
  public static void show(int toastId)
  {
    getInstance().showById(toastId);
  }
  
  public static void showText(int toastId, String text)
  {
    getInstance().showByIdWithText(toastId, text);
  }
  
  /**
   * The two flags and the text are passed through unchanged, so their effect is decided by the
   * implementation.
   */
  public static void showWithOptions(boolean fullScreen, boolean wide, String text)
  {
    getInstance().showWithOptionsInternal(fullScreen, wide, text);
  }
  
  public static void hide()
  {
    getInstance().dismiss();
  }
  
  public static void showDelayed(int toastId)
  {
    getInstance().showLater(toastId);
  }
  
  public abstract void showById(int id);
  
  public abstract void showByIdWithText(int id, String text);
  
  public abstract void showWithOptionsInternal(boolean fullScreen, boolean wide, String text);
  
  public abstract void dismiss();
  
  public abstract void showLater(int id);
}
