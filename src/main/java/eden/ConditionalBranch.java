package eden;

/**
 * A switch command. Payload: its own fields (readFrom), then a short count and that many
 * ActionSequences. It runs branch selectBranch(...) when that index is in range, then advances.
 */
public abstract class ConditionalBranch extends Command {
	public ActionSequence[] branches = new ActionSequence[0];

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		int i = selectBranch(game, trigger, sequence);
		if (i >= 0 && i < branches.length) {
			branches[i].execute(game, trigger, sequence);
		}
		// A stop or restart from the branch already moved the sequence, so it is not advanced then.
		if (sequence.state == 1) {
			sequence.advance();
		}
	}

	@Override
	public void read(DataReader input) {
		readFrom(input);
		branches = new ActionSequence[input.readShort()];
		for (int i = 0; i < branches.length; i++) {
			branches[i] = new ActionSequence();
			branches[i].read(input);
		}
	}

	public abstract void readFrom(DataReader input);

	public abstract int selectBranch(Game game, Trigger trigger, ActionSequence sequence);
}
