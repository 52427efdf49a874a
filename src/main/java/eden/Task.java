package eden;

/**
 * A loaded sound: play plays it, release frees it.
 */
public abstract class Task {

	public abstract void play();

	/**
	 * Track.releaseSounds calls this on each sound before unloading it from the pool.
	 */
	public abstract void release();
}
