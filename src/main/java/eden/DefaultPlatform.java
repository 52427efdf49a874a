package eden;

import cn.zenvivik.GameAppBase;

/**
 * 默认游戏平台
 */
public class DefaultPlatform extends Platform2 {

	/**
	 * The WebNet bridge comes from WebNetBridgeFactory, the platform the activity runs; every other
	 * service its callers use is created here, and they do not check for null.
	 */
	@Override
	public FlagStore createEnvironment() {
		return null;
	}

	@Override
	public TextureLoader createResourceCache() {
		return new BitmapTexture();
	}

	@Override
	public BitmapFont createMixer() {
		return new TextStyle();
	}

	@Override
	public AssetStore createSound() {
		// The Android-backed services all take the shared application instance.
		return new PreferencesStorage(GameAppBase.instance);
	}

	@Override
	public Graphics createRenderer() {
		return new CanvasRenderer();
	}

	@Override
	public KeySequence createInput() {
		return new SensorData();
	}

	@Override
	public Log2 createStorage() {
		return new ConsoleLogger();
	}

	@Override
	public Camera createPhysics() {
		return null;
	}

	@Override
	public ServiceProvider createAudio() {
		return new SensorInput(GameAppBase.instance);
	}

	@Override
	public Platform createText() {
		return new VibratorController(GameAppBase.instance);
	}

	@Override
	public Audio2 createNetwork() {
		return new Track(GameAppBase.instance);
	}

	@Override
	public SystemInfo createImages() {
		return new ImageCache(GameAppBase.instance);
	}

	@Override
	public StringMatcher createStringMatcher() {
		return new PlatformAdapter(GameAppBase.instance);
	}

	@Override
	public Audio createAnimation() {
		return new DialogAudio(GameAppBase.instance);
	}

	@Override
	public SoundPlayer2 createTimer() {
		return new MediaSoundPlayer();
	}

	@Override
	public Effects createLayout() {
		return new PreferencesSlots();
	}

	@Override
	public Toaster createEffects() {
		return new ToastMessages(GameAppBase.instance);
	}

	@Override
	public SocialService createScripting() {
		return new SocialService();
	}

}
