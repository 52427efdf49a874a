package eden;

/**
 * Stores a text in game string slot, for 101 to compare, then advances. Payload: short slot,
 * text (readUtf8String).
 */
public class TextNode extends Command {
	public short slot;
	public String text;

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		// Any earlier text in the slot is replaced; slot must lie within game.strings.
		game.strings[slot] = text;
		sequence.advance();
	}

	@Override
	public void read(DataReader input) {
		slot = input.readShort();
		text = input.readUtf8String();
	}
}
