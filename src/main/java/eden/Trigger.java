package eden;

/**
 * 事件触发器
 */
public class Trigger {
	public ConditionalAction startAction;
	public ConditionalAction stopAction;
	public SceneNode owner;
	public boolean[] flags = new boolean[7];
	public String name;
	public ConditionalAction[] parts;
	public Transform transform;

	public Trigger() {
		this("");
	}

	public Trigger(String name) {
		this.name = name;
		this.parts = new ConditionalAction[1];
		this.parts[0] = new ConditionalAction();
		this.transform = new Transform();
	}

	public SceneNode getOwner() {
		return this.owner;
	}

	public void setOwner(SceneNode owner) {
		this.owner = owner;
	}

	public void load(DataReader reader) {
		this.name = reader.readString();
		this.transform.position.x = reader.readShort();
		this.transform.position.y = reader.readShort();
		// The part count is a signed byte, so more than 127 parts reads as a negative size.
		this.parts = new ConditionalAction[reader.readByte()];
		for (int i = 0; i < this.parts.length; ++i) {
			this.parts[i] = new ConditionalAction();
			this.parts[i].read(reader);
		}
		// Each optional action (start, then stop) is preceded by a byte; only 1 means it is present.
		if (reader.readByte() == 1) {
			this.startAction = new ConditionalAction();
			this.startAction.read(reader);
		}
		if (reader.readByte() == 1) {
			this.stopAction = new ConditionalAction();
			this.stopAction.read(reader);
		}
	}

	public void run() {
		for (int i = 0; i < this.parts.length; ++i) {
			this.parts[i].run(Game.getInstance(), this);
		}
	}

	/**
	 * The copy shares the parts and actions with this trigger, while transform and flags are
	 * copied, so only those can differ per owner.
	 */
	public Trigger copyFor(SceneNode owner) {
		Trigger copy = new Trigger(this.name);
		copy.owner = owner;
		copy.transform.set(this.transform);
		copy.parts = this.parts;
		for (int i = 0; i < this.flags.length; ++i) {
			copy.flags[i] = this.flags[i];
		}
		copy.startAction = this.startAction;
		copy.stopAction = this.stopAction;
		return copy;
	}

	@Override
	public String toString() {
		return this.name;
	}
}
