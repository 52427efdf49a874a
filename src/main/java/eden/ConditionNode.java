package eden;

public class ConditionNode extends Node {
	
	public byte[] payload = new byte[0];

	@Override
	public void readFrom(DataReader src) {
		payload = src.readByteArray();
	}

	/**
	 * Holds if any listed key sequence matched recently. An empty payload never holds.
	 */
	@Override
	public boolean test(Game app, Trigger scope, ActionSequence context) {
		if(payload.length != 1){
			for (int i = 0; i < payload.length; i++) {
				// 任一条件命中即成立
				if(KeySequence.isLastHeld(payload[i])){
					return true;
				}
			}
			return false;
		}
		return KeySequence.isLastHeld(payload[0]);
	}
}
