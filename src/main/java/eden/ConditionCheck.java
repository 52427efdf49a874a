package eden;

/**
 * 触发效果检查条件
 */
public class ConditionCheck extends Condition {
	@Override
	public void read(DataReader input) {
	}

	@Override
	public boolean test(Game game, Trigger trigger, ActionSequence sequence) {
		// With no owner the sequence advances and the test fails; with an owner it passes only when
		// the owner's animation has finished.
		if (trigger.owner != null) {
			return trigger.owner.isFinished();
		} else {
			sequence.advance();
			return false;
		}
	}
}
