package eden;

/**
 * 触发效果检查条件
 */
public class ConditionCheck extends Condition {
	@Override
	public void read(DataReader reader) {
	}

	@Override
	public boolean test(Game game, Trigger trigger, ActionSequence context) {
		// With no owner the context advances and the test fails; with an owner it passes only when
		// the owner's animation has finished.
		if (trigger.owner != null) {
			return trigger.owner.isFinished();
		} else {
			context.advance();
			return false;
		}
	}
}
