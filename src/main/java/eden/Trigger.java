package eden;

/**
 * 事件触发器
 */
public class Trigger {
	public ConditionalAction firstCondition;
	public ConditionalAction secondCondition;
	public SceneNode owner;
	public boolean[] flags = new boolean[7];
	public String name;
	public ConditionalAction[] parts;
	public Transform data;

	public Trigger() {
		this("");
	}

	public Trigger(String name) {
		this.name = name;
		this.parts = new ConditionalAction[1];
		this.parts[0] = new ConditionalAction();
		this.data = new Transform();
	}

	public SceneNode getOwner() {
		return this.owner;
	}

	public void setOwner(SceneNode owner) {
		this.owner = owner;
	}

	public void load(DataReader reader) {
		this.name = reader.readString();
		this.data.position.x = reader.readShort();
		this.data.position.y = reader.readShort();
		// The part count is a signed byte, so more than 127 parts reads as a negative size.
		this.parts = new ConditionalAction[reader.readByte()];
		for (int i = 0; i < this.parts.length; ++i) {
			this.parts[i] = new ConditionalAction();
			this.parts[i].read(reader);
		}
		// Each optional condition is preceded by a byte; only 1 means it is present.
		if (reader.readByte() == 1) {
			this.firstCondition = new ConditionalAction();
			this.firstCondition.read(reader);
		}
		if (reader.readByte() == 1) {
			this.secondCondition = new ConditionalAction();
			this.secondCondition.read(reader);
		}
	}

	public void run() {
		for (int i = 0; i < this.parts.length; ++i) {
			this.parts[i].run(Game.getInstance(), this);
		}
	}

	/**
	 * The copy shares the parts and conditions with this trigger, while transform and flags are
	 * copied, so only those can differ per owner.
	 */
	public Trigger copyFor(SceneNode owner) {
		Trigger copy = new Trigger(this.name);
		copy.owner = owner;
		copy.data.set(this.data);
		copy.parts = this.parts;
		for (int i = 0; i < this.flags.length; ++i) {
			copy.flags[i] = this.flags[i];
		}
		copy.firstCondition = this.firstCondition;
		copy.secondCondition = this.secondCondition;
		return copy;
	}

	@Override
	public String toString() {
		return this.name;
	}
}
