package eden;

/**
 * Static front for the platform's online and SMS-billing service (WebNetBridge), created lazily.
 * Used by the web opcodes 1001-1005.
 */
public abstract class FlagStore {

	private static FlagStore instance;

	public abstract void putString(int id, int index, String value);

	public abstract boolean hasFlag(int point);

	public abstract boolean hasEntry(int point, int slot);

	public abstract void setEntry(int id, int value);

	public abstract boolean isActive(int point);

	public abstract void deactivate(int id);

	public static void setString(int id, int index, String value) {
		getInstance().putString(id, index, value);
	}

	public static boolean checkFlag(int point) {
		return getInstance().hasFlag(point);
	}

	public static boolean checkEntry(int point, int slot) {
		return getInstance().hasEntry(point, slot);
	}

	/** The payment check: true only when the billing callback reported success. */
	public static boolean checkActive(int point) {
		return getInstance().isActive(point);
	}

	public static void setFlag(int id, int value) {
		getInstance().setEntry(id, value);
	}

	public static void deactivateFlag(int id) {
		getInstance().deactivate(id);
	}

	/**
	 * Created on first use from the platform.
	 */
	private static FlagStore getInstance() {
		if (instance == null) {
			instance = Platform2.getInstance().createOnlineService();
		}
		return instance;
	}
}
