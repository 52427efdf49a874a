package eden;

/**
 * Uses MusicAction's fields: mode 0 queues a scene switch, and mode 1 cancels the pending switch.
 */
public class SceneSwitchAction extends MusicAction
{


	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence)
	{
		switch (mode)
		{
			case 0:
				// A scene id of -1 means no scene is queued.
				if (this.sceneId != -1){
					SceneManager.getInstance().setNextScene(this.sceneId);
				}
				break;
			case 1:
				SceneManager.getInstance().cancelNextScene();
				break;
		}
		// The switch only takes effect on the next SceneManager.update call.
		sequence.advance();
	}
}
