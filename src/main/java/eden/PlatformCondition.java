/*
 * Tests the shared Platform: mode 1 returns isAvailable, and any other mode returns the enabled
 * setting.
 */
package eden;

public class PlatformCondition extends Condition {
	
	public byte mode = 0;
	
	@Override
	public void read(DataReader in) {
		mode = in.readByte(); // mode
	}
	
	@Override
	public boolean test(Game game, Trigger trigger, ActionSequence sequence) {
		if (mode == 1) {
			return Platform.getInstance().isAvailable();	
		} else {
			return Platform.getInstance().getEnabled();
		}
	}
	
}
