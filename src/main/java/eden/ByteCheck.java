package eden;

/**
 * Holds when the recent keys match the key pattern (consumed if consume is set). Payload:
 * pattern (readByteArray), boolean consume.
 */
public class ByteCheck extends Condition {
	/**
	 * Empty until read; readByteArray gives null for a count of -1.
	 */
	public byte[] pattern = new byte[0];
	public boolean consume;

	@Override
	public void read(DataReader input) {
		pattern = input.readByteArray();
		consume = input.readBoolean();
	}

	@Override
	public boolean test(Game game, Trigger trigger, ActionSequence sequence) {
		return KeySequence.matchesSequence(pattern, consume);
	}
}
