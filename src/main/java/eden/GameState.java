package eden;

 public class GameState {
    public static   float  scaleX = 0.0f;
    public static   float  scaleY = 0.0f;

    public static boolean visible =true;
    public static int frame =0;
    public static boolean debug =false;
  
    public static float getScaleX() {
        return scaleX;
	}


    public static void setVisible(boolean visible) {
		GameState.visible =visible;
	}

    public static float getScaleY() {
		return scaleY;
	}

    
    public static boolean isVisible() {
      return visible;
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
