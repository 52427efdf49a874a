package eden;

/**
 * Shows the text through Toaster with fullScreen and wide options, then continues immediately.
 */
public class PlayMusic extends Command {
	public byte kind = 0;
	public String text;
	public boolean fullScreen = false;
	public boolean wide = false;

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		Toaster.showWithOptions(fullScreen, wide, this.text);
		sequence.advance();
	}

	@Override
	public void read(DataReader input) {
		// kind is read only to stay aligned with the stream.
		this.kind = input.readByte();
		this.text = input.readUtf8String();
		this.fullScreen = input.readBoolean();
		this.wide = input.readBoolean();
	}
}
