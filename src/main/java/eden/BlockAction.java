package eden;

/**
 * A nested block of commands (opcode 255). When its commands finish it advances the enclosing
 * sequence; when they pause it pauses that sequence too, to resume inside the block next time.
 * Stop and restart already reach the enclosing sequence. Payload: as ActionSequence.
 */
public class BlockAction extends ActionSequence {
	@Override
	public void execute(Game game, Trigger trigger, ActionSequence parent) {
		super.execute(game, trigger, parent);
		// State 3 is a pause and state 0 a finished run; any other state leaves the parent alone.
		if (state == 3) {
			parent.pause();
		} else if (state == 0) {
			parent.advance();
		}
	}
}
