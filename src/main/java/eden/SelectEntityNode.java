package eden;

public class SelectEntityNode extends Node {

	public TargetRef selector;

	public SelectEntityNode() {
		this.selector = new TargetRef();
	}

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		SceneNode owner = trigger.getOwner();
		// Owner and flags are saved before running the base node and restored after, since test
		// switches both to the selected entity.
		boolean[] localFlags = trigger.flags;
		super.execute(game, trigger, sequence);
		trigger.flags = localFlags;
		trigger.owner = owner;
	}

	@Override
	public void readFrom(DataReader reader) {
		this.selector.read(reader);
	}

	@Override
	public boolean test(Game game, Trigger trigger, ActionSequence sequence) {
		// When no entity resolves, owner and flags stay as they were and false is returned.
		SceneNode entity = this.selector.resolveTarget(trigger.owner);
		boolean success = false;
		if (entity != null) {
			trigger.owner = entity;
			trigger.flags = entity.getFlagsArray();
			success = true;
		}
		return success;
	}

}
