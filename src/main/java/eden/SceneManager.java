package eden;

import java.util.Vector;

/**
 * Holds the loaded scenes and a stack of them. Only the top scene renders normally; scenes below
 * it run with rendering turned off.
 */
public class SceneManager extends NamedObjectList {

	private static SceneManager instance = new SceneManager();
	public SpriteGroup currentScene;
	public SpriteGroup nextScene;
	public SpriteGroup previousScene;
	public int sceneWidth;
	public int sceneHeight;
	public Vector sceneStack = new Vector();

	public static SceneManager getInstance() {
		return instance;
	}

	public void setNextScene(int slot) {
		this.nextScene = (SpriteGroup) this.getItem(slot);
	}

	/**
	 * Reads /world.bin: short sceneWidth, short sceneHeight, short sceneCount, sceneCount scene
	 * records, short startScene. A scene record (SpriteGroup.load): string name, int color (low 24
	 * bits 0xFF00FF: no background fill), short layerCount, layerCount layer records (CopyNode: the
	 * ContainerNode record without a type byte, see SceneNode), byte, and if 1 the scene's Trigger.
	 * Scenes, and layers of a scene, whose name repeats are dropped.
	 */
	@Override
	public void load(DataReader input) {
		// The stream holds the size, the scene count, the scenes, then the starting scene index.
		this.sceneWidth = input.readShort();
		this.sceneHeight = input.readShort();
		short currentSceneIndex;
		short sceneCount = input.readShort();
		for (int i = 0; i < sceneCount; i++) {
			SpriteGroup scene = new SpriteGroup();
			scene.load(input);
			this.addItem(scene);
		}

		currentSceneIndex = input.readShort();

		this.sceneStack.removeAllElements();
		// nextScene is also set to the start scene, so update(0) re-enters it. The start scene
		// is entered twice and exited once.
		this.currentScene=this.nextScene = (SpriteGroup) this
				.getItem(currentSceneIndex);
		this.currentScene.update();
		this.sceneStack.addElement(this.nextScene);

		update(0);
	}

	public void draw(Graphics gr) {
		GameState.setVisible(false);

		// Lower stack entries are drawn with rendering off; only the top one draws with rendering
		// on.
		for (int i = 0; i < this.sceneStack.size() - 1; i++) {
			SpriteGroup scene = (SpriteGroup) this.sceneStack.elementAt(i);
			scene.draw(gr);
		}

		GameState.setVisible(true);

		if (this.sceneStack.size() > 0) {
			SpriteGroup scene = (SpriteGroup) this.sceneStack.lastElement();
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
		this.sceneStack.addElement(this.getItem(slot));
	}

	public void pop() {
		TouchState.endFrame();
		this.sceneStack.removeElementAt(this.sceneStack.size() - 1);
	}

	/**
	 * Switches to a pending scene, if any, then updates the stack the same way draw does.
	 */
	public void update(int elapsed) {
		if (this.nextScene != null) {

			this.currentScene.stop();
			// A switch drops every pushed overlay and leaves only the new scene on the stack.
			this.sceneStack.removeAllElements();
			this.sceneStack.addElement(this.nextScene);
			this.previousScene=this.currentScene;
			this.currentScene = this.nextScene;
			this.currentScene.update();
			this.nextScene = null;

		}

		GameState.setVisible(false);
		for (int i = 0; i < this.sceneStack.size() - 1; i++) {
			SpriteGroup scene = (SpriteGroup) this.sceneStack.elementAt(i);
			scene.onEvent(elapsed);
		}
		GameState.setVisible(true);

		if (this.sceneStack.size() > 0) {
			SpriteGroup scene = (SpriteGroup) this.sceneStack.lastElement();
			scene.onEvent(elapsed);
		}
	}

}
