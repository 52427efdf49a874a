package eden;

/**
 * Static front for the platform's online and SMS-billing service (WebNetBridge), created lazily.
 * Used by the web opcodes 1001-1005.
 */
public abstract class FlagStore {

	private static FlagStore instance;

	/**
	 * The static wrappers below only forward to these; subclasses supply the platform behaviour.
	 */
	public abstract void initWeb(int id, int index, String value);

	public abstract boolean startWeb(int point);

	public abstract boolean hasEntry(int point, int slot);

	public abstract void updateScore(int id, int value);

	public abstract boolean isActive(int point);

	public abstract void updateAchievement(int id);

	public static void init(int id, int index, String value) {
		getInstance().initWeb(id, index, value);
	}

	public static boolean openWeb(int point) {
		return getInstance().startWeb(point);
	}

	public static boolean checkEntry(int point, int slot) {
		return getInstance().hasEntry(point, slot);
	}

	/** The payment check: true only when the billing callback reported success. */
	public static boolean checkActive(int point) {
		return getInstance().isActive(point);
	}

	public static void sendScore(int id, int value) {
		getInstance().updateScore(id, value);
	}

	public static void sendAchievement(int id) {
		getInstance().updateAchievement(id);
	}

	/**
	 * Created on first use from the platform.
	 */
	private static FlagStore getInstance() {
		if (instance == null) {
			// Every static method goes through here, so none needs its own null check.
			instance = Platform2.getInstance().createOnlineService();
		}
		return instance;
	}
}
