package eden;

/**
 * A guard command: the sequence advances when test holds and pauses (waits here, to test again
 * next time) when it does not. Subclasses read their payload in read.
 */
public abstract class Condition extends Command {
	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		if (test(game, trigger, sequence)) {
			sequence.advance();
		} else {
			// A pause leaves the sequence on this command, so the test runs again on the next
			// execution.
			sequence.pause();
		}
	}

	public abstract boolean test(Game game, Trigger trigger, ActionSequence sequence);

	/**
	 * Compares value with ref; op 0 is ==, 1 !=, 2 <, 3 <=, 4 >, 5 >=. Other ops are false.
	 */
	public boolean compare(float value, int op, int ref) {
		switch (op) {
		case 0:
			// The int ref is widened to float, so a fractional value never equals it.
			return value == ref;
		case 1:
			return value != ref;
		case 2:
			return value < ref;
		case 3:
			return value <= ref;
		case 4:
			return value > ref;
		case 5:
			return value >= ref;
		}
		return false;
	}
}
