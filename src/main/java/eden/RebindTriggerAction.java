/*
 * Runs another trigger, looked up by index in Game triggers, on behalf of this trigger's owner. It
 * then advances the sequence.
 */
package eden;

/**
 * 重定位触发器行为
 */
public class RebindTriggerAction extends Command {
	public int triggerIndex;

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		Trigger target = (Trigger) Game.getInstance().triggers.elementAt(this.triggerIndex);
		if (target != null) {
			target.owner = trigger.owner;
			// The flags array itself is assigned, not copied, so later writes through either
			// trigger show in both.
			target.flags = trigger.flags;
			target.run();
		}
		sequence.advance();
	}

	@Override
	public void read(DataReader reader) {
		this.triggerIndex = reader.readShort();
	}
}
