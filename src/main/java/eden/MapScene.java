/*
 * A scene node that shows a GameWorld inside a saved and restored clip, and updates that world
 * whenever the node is reset. load reads the name prefix, the variable slot and two flags. onEnter
 * or onRecreate builds the map, so draw and reset depend on one of them having run first, since
 * map starts out null.
 */
package eden;

/**
 * 显示地图场景
 */
public class MapScene extends RectNode {
	public int slotIndex;
	public GameWorld map;
	public String mapName = "map";
	public boolean loaded = false;
	public boolean zoomed = false;

	@Override
	public int getType() {
		return 28;
	}

	@Override
	public void load(DataReader reader) {
		super.load(reader);
		this.mapName = reader.readUtf8String();
		this.slotIndex = reader.readShort();
		this.loaded = reader.readBoolean();
		this.zoomed = reader.readBoolean();
	}

	@Override
	public void draw(Graphics g) {
		g.saveClip();
		this.map.render(g);
		g.restoreClip();
	}

	@Override
	public SceneNode getParent() {
		return null;
	}

	@Override
	public void reset(int time) {
		super.reset(time);
		this.map.update(time);
	}

	/**
	 * Entering the scene builds the map.
	 */
	@Override
	public void onEnter() {
		onRecreate();
	}

	@Override
	public void onRecreate() {
		int mapIndex = (int) Game.getInstance().variables[this.slotIndex];
		// The map name is the prefix followed by the variable's value, so "map" with the value 3
		// loads "map3".
		this.map = GameWorld.create(new StringBuilder(String.valueOf(this.mapName)).append(mapIndex).toString());
		this.map.loadMap();
		// zoomed decides whether the view is fitted to the map.
		this.map.getViewport().setZoomed(this.zoomed);
		if (this.zoomed) {
			this.dirty = true;
			this.removalQueued = false;
		}
	}
}
