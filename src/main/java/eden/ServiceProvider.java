package eden;

// Abstract provider whose created service is cached for the game
public abstract class ServiceProvider {

	private static ServiceProvider instance;
	private static FloatTriple cachedService;
	
	// Gets or lazily creates the cached service
	public static FloatTriple getService() {
		// Both the provider and its service are created once and kept for the rest of the run.
		if (cachedService == null) {
			cachedService = loadInstance().createService();
		}
		return cachedService;
	}
	
	private static ServiceProvider loadInstance() {
		if (instance == null) {
			instance = Platform2.instance.createSensorProvider();
		}
		return instance;
	}

	public abstract FloatTriple createService();
}
