package eden;

/**
 * A switch command. Payload: its own fields (readFrom), then a short count and that many
 * ActionSequences. It runs branch selectBranch(...) when that index is in range, then advances;
 * when that branch pauses it pauses the sequence too, to resume inside the branch next time.
 */
public abstract class ConditionalBranch extends Command {
	public ActionSequence[] branches = new ActionSequence[0];

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		// A negative or too large index runs no branch, and the sequence still advances.
		int i = selectBranch(game, trigger, sequence);
		// A branch that paused on an earlier run is resumed, whatever the selection gives now.
		for (int j = 0; j < branches.length; j++) {
			if (branches[j].state == 3) {
				i = j;
			}
		}
		if (i >= 0 && i < branches.length) {
			branches[i].execute(game, trigger, sequence);
			// Pausing here keeps the enclosing sequence on this command, so the loop above finds
			// the paused branch next time.
			if (branches[i].state == 3) {
				sequence.pause();
			}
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
		// Branches follow the subclass fields, so readFrom must consume exactly its own payload.
		branches = new ActionSequence[input.readShort()];
		for (int i = 0; i < branches.length; i++) {
			branches[i] = new ActionSequence();
			branches[i].read(input);
		}
	}

	public abstract void readFrom(DataReader input);

	public abstract int selectBranch(Game game, Trigger trigger, ActionSequence sequence);
}
