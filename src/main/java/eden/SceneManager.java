package eden;

import java.util.Vector;

/**
 * Holds the loaded scenes and a stack of them. Only the top scene renders normally; scenes below
 * it run with rendering turned off.
 */
public class SceneManager extends Entity {

	private static SceneManager instance = new SceneManager();
	public Scene currentScene;
	public Scene nextScene;
	public Scene previousScene;
	public int sceneWidth;
	public int sceneHeight;
	public Vector sceneStack = new Vector();

	public static SceneManager getInstance() {
		return instance;
	}

	public void setNextScene(int slot) {
		this.nextScene = (Scene) this.getScene(slot);
	}

	@Override
	public void load(DataReader input) {
		// The stream holds the size, the scene count, the scenes, then the starting scene index.
		this.sceneWidth = input.readShort();
		this.sceneHeight = input.readShort();
		short currentSceneIndex;
		short scenes = input.readShort();
		for (int i = 0; i < scenes; i++) {
			Scene scene = new Scene();
			scene.load(input);
			this.addScene(scene);
		}

		currentSceneIndex = input.readShort();

		this.sceneStack.removeAllElements();
		// nextScene is also set to the start scene, so enterScene(0) re-enters it. The start scene
		// is entered twice and exited once.
		this.currentScene=this.nextScene = (Scene) this
				.getScene(currentSceneIndex);
		this.currentScene.enter();
		this.sceneStack.addElement(this.nextScene);

		enterScene(0);
	}

	public void draw(Graphics gr) {
		GameState.setRendering(false);

		// Lower stack entries are drawn with rendering off; only the top one draws with rendering
		// on.
		for (int i = 0; i < this.sceneStack.size() - 1; i++) {
			Scene scene = (Scene) this.sceneStack.elementAt(i);
			scene.draw(gr);
		}

		GameState.setRendering(true);

		if (this.sceneStack.size() > 0) {
			Scene scene = (Scene) this.sceneStack.lastElement();
			scene.draw(gr);
		}
	}

	public void load(String fileName) {
		DataReader input = new DataReader(ResourceStream.readAll(fileName));

		this.load(input);

	}

	public void cancelNextScene() {
		// Reverts to the scene before the last switch. If no switch has happened, this is null,
		// which leaves nothing pending.
		this.nextScene=this.previousScene;
	}
	
	public void push(int slot) {
		// The touch frame ends first, so input from before the push or pop does not leak into the
		// new top scene.
		TouchState.endFrame();
		this.sceneStack.addElement(this.getScene(slot));
	}

	public void pop() {
		TouchState.endFrame();
		this.sceneStack.removeElement(this.sceneStack.lastElement());
	}

	/**
	 * Switches to a pending scene, if any, then updates the stack the same way draw does.
	 */
	public void enterScene(int elapsed) {
		if (this.nextScene != null) {

			this.currentScene.exit();
			// A switch drops every pushed overlay and leaves only the new scene on the stack.
			this.sceneStack.removeAllElements();
			this.sceneStack.addElement(this.nextScene);
			this.previousScene=this.currentScene;
			this.currentScene = this.nextScene;
			this.currentScene.enter();
			this.nextScene = null;

		}

		GameState.setRendering(false);
		for (int i = 0; i < this.sceneStack.size() - 1; i++) {
			Scene scene = (Scene) this.sceneStack.elementAt(i);
			scene.update(elapsed);
		}
		GameState.setRendering(true);

		if (this.sceneStack.size() > 0) {
			Scene scene = (Scene) this.sceneStack.lastElement();
			scene.update(elapsed);
		}
	}

}
