package eden;

/**
 * Starts music through Toaster with loop and fade options, then continues immediately.
 */
public class PlayMusic extends Command {
	public byte musicType = 0;
	public String musicName;
	public boolean loop = false;
	public boolean fade = false;

	@Override
	public void execute(Game game, Trigger target, ActionSequence sequence) {
		Toaster.showWithOptions(loop, fade, this.musicName);
		sequence.advance();
	}

	@Override
	public void read(DataReader input) {
		// musicType is read only to stay aligned with the stream.
		this.musicType = input.readByte();
		this.musicName = input.readUtf8String();
		this.loop = input.readBoolean();
		this.fade = input.readBoolean();
	}
}
