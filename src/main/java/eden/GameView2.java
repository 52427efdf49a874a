/*
 * Abstract view base whose constructor registers the platform with Platform2; subclasses supply
 * start, update, render and stop hooks.
 */
package eden;

public abstract class GameView2 extends GameConfig {
    public static boolean quitting = false;

    public GameView2(Platform2 platform) {
        Platform2.setInstance(platform);
    }

    public abstract void onStart();

    public abstract void update(int elapsed);

    public abstract void onRender(Graphics graphics);

    public abstract void onStop();

}
