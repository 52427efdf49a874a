package eden;

/**
 * Publishes a post through the social service: runs the then branch when it succeeds, else the
 * else branch, then advances. Payload: byte kind (unused), four UTF-8 strings (title, message,
 * thumbnail URL, link URL), then the two branches.
 */
public class Opcode1051Command extends Node {
	public byte kind;
	public String title;
	public String message;
	public String thumbnailUrl;
	public String linkUrl;

	@Override
	public void readFrom(DataReader input) {
		// The read order must match the payload: kind, title, message, thumbnail, link.
		kind = input.readByte();
		title = input.readUtf8String();
		message = input.readUtf8String();
		thumbnailUrl = input.readUtf8String();
		linkUrl = input.readUtf8String();
	}

	@Override
	public boolean test(Game game, Trigger trigger, ActionSequence sequence) {
		// Node calls this on every run, including when a paused branch is being resumed.
		return SocialService.getInstance().publish(title, message, thumbnailUrl, linkUrl);
	}
}
