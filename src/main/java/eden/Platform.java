/*
 * Keeps one shared vibration backend, made through Platform2 on the first getInstance call;
 * subclasses vibrate, cancel and report availability, and enabled starts true.
 */
package eden;

public abstract class Platform {
	
	public static Platform getInstance() {
		if (instance == null) {
			instance = Platform2.instance.createVibrator();
		}
		return instance;
	}
	
	private static Platform instance;
	
	public abstract void cancel();
	
	public boolean enabled = true;
	
	public abstract void vibrate(int duration);
	
	public void setEnabled(boolean value) {
		enabled = value;
	}
	
	public boolean getEnabled() {
		return enabled;
	}
	
	public abstract boolean isAvailable();

}
