package eden;

 public class GameState {
    public static   float  time = 0.0f;
    public static   float  delta = 0.0f;

    public static boolean visible =true;
    public static int frame =0;
    public static boolean debug =false;
  
    public static float now() {
        return time;
	}


    public static void setVisible(boolean visible) {
		GameState.visible =visible;
	}

    public static float frameDelta() {
		return delta;
	}

    
    public static boolean isVisible() {
      return visible;
  }

    /** Input is read only while the scene being processed is the visible (top) one. */
    public static boolean isReady() {
      return visible;
  }

    public static boolean isActive() {
      return visible;
  }

    /** The shared counter that frame picks and blinks cycle on: the frame count. */
    public static int frameCounter() {
      return frame;
  }


    public static int getFrame() {
      
      return frame;
  }

 
  /**
   * Debug mode only counts while the game is visible.
   */
  public static boolean isDebug() {
      if (! isVisible()) {
          return false;
      }
      return debug;
  }

 }
