package eden;

/**
 * 启动或下架效果标志
 */
public class EffectAction2 extends Command {
	public byte flags;
	public byte mode;
	public short idSlot;
	public short valueSlot;

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		switch (this.mode) {
		case 1:
			// Both the score id and its value come from game variables, not from the stored
			// numbers.
			FlagStore.sendScore((int) game.variables[this.idSlot], (int) game.variables[this.valueSlot]);
			break;
		case 0:
			FlagStore.sendAchievement((int) game.variables[this.idSlot]);
		}
		sequence.advance();
	}

	@Override
	public void read(DataReader input) {
		this.flags = input.readByte();
		this.mode = input.readByte();
		// Mode 0 reads one slot and mode 1 reads two; other modes read none and do nothing when
		// run.
		switch (this.mode) {
		case 1:
			this.idSlot = input.readShort();
			this.valueSlot = input.readShort();
			break;
		case 0:
			this.idSlot = input.readShort();
		}
	}
}
