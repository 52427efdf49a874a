package eden;

/**
 * Log output. The static log call writes through the one logger the platform creates on first
 * use.
 */
public abstract class Log2 {
	private static Log2 instance;

	public static void log(String message) {
		// The logger is fetched on the first call and then kept.
		if (instance == null) {
			instance = Platform2.getLogger();
		}
		instance.print(message);
	}

	protected abstract void print(String message);
}
