/*
 * Shows a dialog through Audio.show with a title, message and button text read from the stream,
 * then advances the sequence.
 */
package eden;

public class ShowDialog extends Command {
	public byte dialogType;
	public String title;
	public String message;
	public String button;
	public short duration;

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {

		// The short read last is passed as Audio.show's type argument. dialogType is read only to
		// step past its byte.
		Audio.show(this.title, this.message, this.button, this.duration);
		sequence.advance();
	}

	@Override
	public void read(DataReader input) {
		dialogType = input.readByte();
		title = input.readUtf8String();
		message = input.readUtf8String();
		button = input.readUtf8String();
		duration = input.readShort();
	}

}
