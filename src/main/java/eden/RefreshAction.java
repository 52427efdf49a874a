package eden;

/**
 * 刷新对象链表行为
 */
public class RefreshAction extends Command {
	public int index;
	public int kind = 0;

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence context) {
		ObjectArray list = null;
		switch (this.kind) {
		case 0:
			list = Game.getInstance().listsX.getList(this.index);
			break;
		case 1:
			list = Game.getInstance().listsY.getList(this.index);
			break;
		case 2:
			list = Game.getInstance().listsA.getList(this.index);
			break;
		case 3:
			list = Game.getInstance().listsA.getList(this.index);
			break;
		case 4:
			list = Game.getInstance().listsB.getList(this.index);
			break;
		case 5:
			list = Game.getInstance().listsC.getList(this.index);
			break;
		case 6:
			list = Game.getInstance().listsD.getList(this.index);
		}
		// An unknown kind leaves list null. Kinds 2 and 3 clear the same list group.
		list.clear();
		context.advance();
	}

	@Override
	public void read(DataReader reader) {
		this.kind = reader.readByte();
		this.index = reader.readShort();
	}

}
