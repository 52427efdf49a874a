/*
 * Runs child commands in order, moving one index step at a time, under a state code: 0 idle, 1
 * running, 2 stopped, 3 paused, 4 restarted. stop and restart also pass up to the parent sequence
 * that last ran this one.
 */
package eden;

/**
 * Contains the result of a trigger.
 */
public class ActionSequence extends Command
{
	private ActionSequence parent;
	public int index = 0;
	public int state = 0;

	public Command[] children = new Command[0];

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence parent) {
		this.parent = parent;
		start();
		// The loop moves on only when a child calls advance or changes the state. A pause or
		// restart ends the loop but keeps index for the next execute.
		while (state == 1 && index < children.length) {
			children[index].execute(game, trigger, this);
		}
		// Finishing every child or stopping rewinds to idle at index 0. Paused and restarted
		// sequences keep their place.
		if (state == 1 || state == 2) {
			reset();
		}
	}
	@Override
	public void read(DataReader input) {
		readChildren(input);
	}
	public final boolean isIdle() {
		return state == 0;
    }
	public void reset() {
		index = 0;
		this.state = 0;
	}
	public void pause() {
		state = 3;
	}
	public void readChildren(DataReader stream) {
		children = new Command[stream.readShort()];
		for (int i = 0; i < children.length; i++) {
			children[i] = Command.readCommand(stream);
		}
	}

	public void stop() {
		state = 2;
		if (parent != null) {
			parent.stop();
		}
	}
	public void restart() {
		index = 0;
		state = 4;
		if (parent != null) {
			parent.restart();
		}
	}
	/**
	 * Marks action as active.
	 */
	public void start() {
        state = 1;
	}
	/**
	 * Moves to the next action.
	 */
	public final void advance() {
		index++;
	}
}
