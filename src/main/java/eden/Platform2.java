package eden;

/**
 * 抽象系统平台
 */
public abstract class Platform2 {
	/**
	 * Set once through setInstance before any get call; every static getter uses it directly and
	 * makes a new object each time.
	 */
	public static Platform2 instance;

	public static void setInstance(Platform2 instance) {
		Platform2.instance = instance;
	}

	public static Platform2 getInstance() {
		return instance;
	}

	public static TextureLoader getCache() {
		return instance.createResourceCache();
	}

	public static BitmapFont getMixer() {
		return instance.createMixer();
	}

	public static AssetStore getSound() {
		return instance.createSound();
	}

	public static Graphics getRenderer() {
		return instance.createRenderer();
	}

	public static KeySequence getInput() {
		return instance.createInput();
	}

	public static Log2 getStorage() {
		return instance.createStorage();
	}

	public static Camera getPhysics() {
		return instance.createPhysics();
	}

	/**
	 * Each create method builds a new service for the static getters; several return types differ
	 * from what the method names suggest.
	 */
	public abstract FlagStore createEnvironment();

	public abstract TextureLoader createResourceCache();

	public abstract BitmapFont createMixer();

	public abstract AssetStore createSound();

	public abstract Graphics createRenderer();

	public abstract KeySequence createInput();

	public abstract Log2 createStorage();

	public abstract Camera createPhysics();

	public abstract ServiceProvider createAudio();

	public abstract Platform createText();

	public abstract Audio2 createNetwork();

	public abstract SystemInfo createImages();

	public abstract StringMatcher createStringMatcher();

	public abstract Audio createAnimation();

	public abstract SoundPlayer2 createTimer();

	public abstract Effects createLayout();

	public abstract Toaster createEffects();

	public abstract SocialService createScripting();
}
