/*
 * Holds a named list of copy nodes loaded from a stream, with an optional owner trigger and
 * parentIndex, an index into the game's trigger list. update and stop run the start or stop
 * actions of the parent and then the owner, and onEvent runs the owner and then resets each item.
 * draw fills the visible area with the group colour before drawing each item. Three static scratch
 * objects are shared by every group's draw, so draw must not be re-entered.
 */
package eden;

public class SpriteGroup extends NamedObjectList {
	public Trigger owner;
	public int color;
	public int parentIndex;
	/**
	 * Scratch values that each draw call overwrites; their contents matter only within one draw.
	 */
	public static Transform sharedOffset;
	public static Vector2 sharedMin;
	public static Vector2 sharedMax;

	static {
		SpriteGroup.sharedOffset = new Transform();
		SpriteGroup.sharedMin = new Vector2();
		SpriteGroup.sharedMax = new Vector2();
	}

	public SpriteGroup() {
		// A parentIndex of -1 means no parent trigger, and load does not set it.
		this.color = -1;
		this.parentIndex = -1;
	}

	/**
	 * Order: end the touch frame, run the parent trigger's start action, then the owner's, then
	 * call onEnter on every item.
	 */
	public void update() {
		TouchState.endFrame();
		if (this.parentIndex != -1) {
			Trigger trigger = (Trigger) Game.getInstance().triggers.elementAt(this.parentIndex);
			if (trigger != null && trigger.startAction != null) {
				// The parent's start action runs with this group's owner, not the parent's own.
				trigger.startAction.run(Game.getInstance(), this.owner);
			}
		}
		if (this.owner != null && this.owner.startAction != null) {
			this.owner.startAction.run(Game.getInstance(), this.owner);
		}
		for (int i = 0; i < this.size(); ++i) {
			((CopyNode) this.getItem(i)).onEnter();
		}
	}

	/**
	 * The owner trigger runs before the items are reset with the same elapsed.
	 */
	public void onEvent(int elapsed) {
		if (this.owner != null) {
			this.owner.run();
		}
		for (int i = 0; i < this.size(); ++i) {
			((CopyNode) this.getItem(i)).reset(elapsed);
		}
	}

	@Override
	public void load(DataReader dataReader) {
		super.load(dataReader);
		this.color = dataReader.readInt();
		// Stream order after the base fields: colour, a short item count, that many nodes, then a
		// flag byte where 1 means an owner trigger follows. addItem drops any node whose text is
		// already present.
		for (short n = dataReader.readShort(), i = 0; i < n; ++i) {
			CopyNode node = new CopyNode();
			node.load(dataReader);
			this.addItem(node);
		}
		if (dataReader.readByte() == 1) {
			this.owner = new Trigger(null);
			this.owner.load(dataReader);
		}
	}

	public void draw(Graphics graphics) {
		// magenta marks a group without a background rectangle
		if ((this.color & 0xFFFFFF) != 0xFF00FF) {

			graphics.getTransform(SpriteGroup.sharedOffset);
			SpriteGroup.sharedMin.set(0, 0);
			SpriteGroup.sharedMax.set(SceneManager.getInstance().sceneWidth, SceneManager.getInstance().sceneHeight);
			// The scene rectangle's corners pass through the graphics transform, then
			// Camera.mapPoint, then back through the inverse, which gives the fill rectangle in
			// local space.
			SpriteGroup.sharedOffset.transformPointInPlace(SpriteGroup.sharedOffset, SpriteGroup.sharedMin);
			SpriteGroup.sharedOffset.transformPointInPlace(SpriteGroup.sharedOffset, SpriteGroup.sharedMax);
			Vector2 minPoint = Camera.mapPoint(SpriteGroup.sharedMin.x, SpriteGroup.sharedMin.y);
			SpriteGroup.sharedMin.copyFrom(minPoint);
			SpriteGroup.sharedOffset.inverseTransformPointInPlace(SpriteGroup.sharedOffset, SpriteGroup.sharedMin);
			float x = SpriteGroup.sharedMin.x;
			float y = SpriteGroup.sharedMin.y;
			Vector2 maxPoint = Camera.mapPoint(SpriteGroup.sharedMax.x, SpriteGroup.sharedMax.y);
			SpriteGroup.sharedMax.copyFrom(maxPoint);
			SpriteGroup.sharedOffset.inverseTransformPointInPlace(SpriteGroup.sharedOffset, SpriteGroup.sharedMax);
			// Width and height come from the difference between the mapped corners, truncated to
			// int.
			graphics.fillRect((int) x, (int) y, (int) (SpriteGroup.sharedMax.x - x), (int) (SpriteGroup.sharedMax.y - y),
					this.color);
		}
		for (int i = 0; i < this.size(); ++i) {
			((CopyNode) this.getItem(i)).drawSelf(graphics);
		}
	}

	public void stop() {
		// Mirrors update with stopAction but leaves the items untouched.
		TouchState.endFrame();
		if (this.parentIndex != -1) {
			Trigger trigger = (Trigger) Game.getInstance().triggers.elementAt(this.parentIndex);
			if (trigger != null && trigger.stopAction != null) {
				trigger.stopAction.run(Game.getInstance(), this.owner);
			}
		}
		if (this.owner != null && this.owner.stopAction != null) {
			this.owner.stopAction.run(Game.getInstance(), this.owner);
		}
	}
}
