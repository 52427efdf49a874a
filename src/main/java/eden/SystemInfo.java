/*
 * getInstance builds one shared SystemInfo through the platform on its first call; getLevel
 * returns 0 unless overridden.
 */
package eden;

public abstract class SystemInfo {
	
	public static SystemInfo instance;

	public abstract void loadFile(String path);

	public static SystemInfo getInstance() {
		if (instance == null) {
			instance = Platform2.getInstance().createSystemInfo();
		}
		return instance;
	}

	public int getLevel() {
		return 0;
	}

}
