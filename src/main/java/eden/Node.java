package eden;

/**
 * An if/else command. Payload: its own fields (readFrom), then the then and the else
 * ActionSequence (each a short count and that many commands). It runs one of them and advances;
 * when that branch pauses it pauses the sequence too, to resume inside the branch next time.
 */
public abstract class Node extends Command {
	/**
	 * Both branches belong to this command, and their state carries over between runs.
	 */
	public ActionSequence thenBranch = new ActionSequence();
	public ActionSequence elseBranch = new ActionSequence();

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		// The test runs every time, even when a paused branch is then resumed below.
		ActionSequence branch = test(game, trigger, sequence) ? thenBranch : elseBranch;
		// A branch that paused on an earlier run is resumed, whatever the test gives now.
		if (thenBranch.state == 3) {
			branch = thenBranch;
		} else if (elseBranch.state == 3) {
			branch = elseBranch;
		}
		branch.execute(game, trigger, sequence);
		// Pausing the outer sequence keeps this command current, so the next run enters the same
		// branch again.
		if (branch.state == 3) {
			sequence.pause();
		}
		// A stop or restart from the branch already moved the sequence, and a pause holds it, so it
		// is not advanced then.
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
