/*
 * Game view that loads "/db.bin" into Game and "/world.bin" into SceneManager on start, then hands
 * each update and render to SceneManager.
 */
package eden;

public class GameScene extends GameView2 {


    BitmapFont font =BitmapFont.getFont(0);
    /**
     * Holds the last elapsed value passed to update; it starts at 1000.
     */
    int elapsed=1000;

	public GameScene(Platform2 platform)
	{
		super(platform);
	}
 
    @Override
    public void onStart() {
        Game.getInstance().load("/db.bin");
        SceneManager.getInstance().load("/world.bin");
        font.isReady();
    }

    @Override
    public void onStop() {}

    @Override
    public void update(int elapsed) {
        SceneManager.getInstance().update(elapsed);
        this.elapsed = elapsed;
    }


 @Override
 public void onRender(Graphics graphics) {
        SceneManager.getInstance().draw(graphics);
    }


}
