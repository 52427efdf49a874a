/*
 * Lazily creates one platform-supplied instance and exposes static wrappers that forward save-slot
 * calls to it. Two helpers copy its results into the game's flag and string arrays.
 */
package eden;

public abstract class Effects {
	private static Effects instance;

	public Effects() {
	}

	/**
	 * The platform is asked only on the first call, while instance is still null; later calls
	 * return the same object.
	 */
	public static Effects getInstance() {
		if (Effects.instance == null) {
			Effects.instance = Platform2.getInstance().createSaveSlots();
		}
		return Effects.instance;
	}

	public abstract void syncState();

	public abstract void setSlot(int slotId);

	public abstract void resetState();

	public abstract void restoreSlot(int slotId);

	public abstract void saveState();

	public abstract boolean hasSave();

	public abstract String readName();

	public static void storeFlag(int index) {
		// Copies hasSave into Game.flags; index must lie within that array.
		Game.getInstance().flags[index] = getInstance().hasSave();
	}

	public static void clearState() {
		getInstance().resetState();
	}

	public static void storeName(int index) {
		// Stores the name read from the platform into Game.strings[index].
		Game.getInstance().strings[index] = getInstance().readName();
	}

	public static void loadSlot(int slotId) {
		getInstance().restoreSlot(slotId);
	}

	public static void selectSlot(int slotId) {
		getInstance().setSlot(slotId);
	}

	public static void flushState() {
		getInstance().saveState();
	}

	public static void commitState() {
		getInstance().syncState();
	}
}
