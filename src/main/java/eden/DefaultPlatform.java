package eden;

import cn.zenvivik.GameAppBase;

/**
 * 默认游戏平台
 */
public class DefaultPlatform extends Platform2 {

	/**
	 * Several services return null here, so callers of those services must handle a missing
	 * service on this platform.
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
		return null;
	}

	@Override
	public SoundPlayer2 createTimer() {
		return null;
	}

	@Override
	public Effects createLayout() {
		return null;
	}

	@Override
	public Toaster createEffects() {
		return null;
	}

	@Override
	public SocialService createScripting() {
		return null;
	}

}
