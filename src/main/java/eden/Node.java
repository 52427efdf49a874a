package eden;

/**
 * An if/else command. Payload: its own fields (readFrom), then the then and the else
 * ActionSequence (each a short count and that many commands). It runs one of them and advances.
 */
public abstract class Node extends Command {
	public ActionSequence thenBranch = new ActionSequence();
	public ActionSequence elseBranch = new ActionSequence();

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		if (test(game, trigger, sequence)) {
			thenBranch.execute(game, trigger, sequence);
		} else {
			elseBranch.execute(game, trigger, sequence);
		}
		// A stop or restart from the branch already moved the sequence, so it is not advanced then.
		if (sequence.state == 1) {
			sequence.advance();
		}
	}

	@Override
	public void read(DataReader input) {
		readFrom(input);
		thenBranch.read(input);
		elseBranch.read(input);
	}

	public abstract void readFrom(DataReader input);

	public abstract boolean test(Game game, Trigger trigger, ActionSequence sequence);
}
