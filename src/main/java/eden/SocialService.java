/*
 * Lazily builds one shared instance through the platform factory; this base publish does nothing
 * and returns false.
 */
package eden;

public class SocialService {

	private static SocialService instance;

	public static SocialService getInstance() {
		if(SocialService.instance == null) {
			SocialService.instance = Platform2.getInstance().createSocialService();
		}
		return SocialService.instance;
	}

	public SocialService() {

	}

	public boolean publish(String title, String message, String thumbnailUrl, String linkUrl) {
		return false;
	}

}
