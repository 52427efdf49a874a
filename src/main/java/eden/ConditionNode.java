package eden;

public class ConditionNode extends Node {
	
	public byte[] keys = new byte[0];

	@Override
	public void readFrom(DataReader input) {
		keys = input.readByteArray();
	}

	/**
	 * Holds if any listed key is the last key held. An empty key list never holds.
	 */
	@Override
	public boolean test(Game game, Trigger trigger, ActionSequence sequence) {
		if(keys.length != 1){
			for (int i = 0; i < keys.length; i++) {
				// 任一条件命中即成立
				if(KeySequence.isLastHeld(keys[i])){
					return true;
				}
			}
			return false;
		}
		return KeySequence.isLastHeld(keys[0]);
	}
}
