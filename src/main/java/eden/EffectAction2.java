package eden;

/**
 * 启动或下架效果标志
 */
public class EffectAction2 extends Command {
	public byte flags;
	public byte mode;
	public short firstSlot;
	public short secondSlot;

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence context) {
		switch (this.mode) {
		case 1:
			// Both the flag index and its value come from game variables, not from the stored
			// numbers.
			FlagStore.sendScore((int) game.variables[this.firstSlot], (int) game.variables[this.secondSlot]);
			break;
		case 0:
			FlagStore.sendAchievement((int) game.variables[this.firstSlot]);
		}
		context.advance();
	}

	@Override
	public void read(DataReader reader) {
		this.flags = reader.readByte();
		this.mode = reader.readByte();
		// Mode 0 reads one slot and mode 1 reads two; other modes read none and do nothing when
		// run.
		switch (this.mode) {
		case 1:
			this.firstSlot = reader.readShort();
			this.secondSlot = reader.readShort();
			break;
		case 0:
			this.firstSlot = reader.readShort();
		}
	}
}
