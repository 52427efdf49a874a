package eden;

/**
 * A loaded sound: run plays it, release frees it.
 */
public abstract class Task {

	public abstract void run();

	public abstract void release();
}
