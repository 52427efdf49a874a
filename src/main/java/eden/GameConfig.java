/*
 * Holds per-instance defaults for screen size, volume, sound, fullscreen, locale, version and
 * debug, plus a shared static frame rate of 20.
 */
package eden;

import java.util.Hashtable;

public class GameConfig {
    public static int fps = 20;
    private static Hashtable cache = new Hashtable();
    public String version = "1.0.0";
    public boolean debug = false;
    public int volume = 100;
    public boolean sound = true;
    public boolean fullscreen = false;
    public String locale = "CN";
    public int width = 480;
    public int height = 320;

}
