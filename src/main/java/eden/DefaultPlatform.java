/*
 * Concrete Platform2 whose create methods each return a new service object when called. Many of
 * them pass GameAppBase.instance to their constructors. Two of the factories return null instead
 * of an object: createOnlineService and createCamera.
 */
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
	public FlagStore createOnlineService() {
		return null;
	}

	@Override
	public TextureLoader createTextureLoader() {
		return new BitmapTexture();
	}

	@Override
	public BitmapFont createFont() {
		return new TextStyle();
	}

	@Override
	public AssetStore createAssetStore() {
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
	public Log2 createLogger() {
		return new ConsoleLogger();
	}

	@Override
	public Camera createCamera() {
		// With this platform, Platform2.getCamera therefore yields null.
		return null;
	}

	@Override
	public ServiceProvider createSensorProvider() {
		return new SensorInput(GameAppBase.instance);
	}

	@Override
	public Platform createVibrator() {
		return new VibratorController(GameAppBase.instance);
	}

	@Override
	public Audio2 createAudio() {
		return new Track(GameAppBase.instance);
	}

	@Override
	public SystemInfo createSystemInfo() {
		return new ImageCache(GameAppBase.instance);
	}

	@Override
	public StringMatcher createStringMatcher() {
		return new PlatformAdapter(GameAppBase.instance);
	}

	@Override
	public Audio createDialogAudio() {
		return new DialogAudio(GameAppBase.instance);
	}

	@Override
	public SoundPlayer2 createSoundPlayer() {
		return new MediaSoundPlayer();
	}

	@Override
	public Effects createSaveSlots() {
		return new PreferencesSlots();
	}

	@Override
	public Toaster createToaster() {
		return new ToastMessages(GameAppBase.instance);
	}

	@Override
	public SocialService createSocialService() {
		return new SocialService();
	}

}
