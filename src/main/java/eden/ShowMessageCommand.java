/*
 * Shows a text with a short id through Toaster, then advances; read takes kind, id and a UTF-8
 * string, in that order.
 */
package eden;

public class ShowMessageCommand extends Command {
	
	public byte kind;
	public short id;
	public String text;
	
	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		Toaster.showText(id, text);
		sequence.advance();
	}
	
	@Override
	public void read(DataReader in) {
		kind = in.readByte(); // kind
		id = in.readShort(); // id
		text = in.readUtf8String();
	}
}
