/*
 * Holds one platform object, set through setInstance. The static getters forward to that object's
 * create methods. Every getter dereferences instance, so setInstance has to run before any of
 * them. Each getter call invokes its factory again, so whether repeated calls share an object
 * depends on the subclass.
 */
package eden;

/**
 * 抽象系统平台
 */
public abstract class Platform2 {
	public static Platform2 instance;

	public static void setInstance(Platform2 instance) {
		Platform2.instance = instance;
	}

	public static Platform2 getInstance() {
		return instance;
	}

	public static TextureLoader getTextureLoader() {
		return instance.createTextureLoader();
	}

	public static BitmapFont getFont() {
		return instance.createFont();
	}

	public static AssetStore getAssetStore() {
		return instance.createAssetStore();
	}

	public static Graphics getRenderer() {
		return instance.createRenderer();
	}

	public static KeySequence getInput() {
		return instance.createInput();
	}

	public static Log2 getLogger() {
		return instance.createLogger();
	}

	public static Camera getCamera() {
		return instance.createCamera();
	}

	/**
	 * Each create method builds a new service for the static getters.
	 */
	public abstract FlagStore createOnlineService();

	public abstract TextureLoader createTextureLoader();

	public abstract BitmapFont createFont();

	public abstract AssetStore createAssetStore();

	public abstract Graphics createRenderer();

	public abstract KeySequence createInput();

	public abstract Log2 createLogger();

	public abstract Camera createCamera();

	/**
	 * The factories from here on have no static getter in this class. Callers such as
	 * StringMatcher reach them through getInstance.
	 */
	public abstract ServiceProvider createSensorProvider();

	public abstract Platform createVibrator();

	public abstract Audio2 createAudio();

	public abstract SystemInfo createSystemInfo();

	public abstract StringMatcher createStringMatcher();

	public abstract Audio createDialogAudio();

	public abstract SoundPlayer2 createSoundPlayer();

	public abstract Effects createSaveSlots();

	public abstract Toaster createToaster();

	public abstract SocialService createSocialService();
}
