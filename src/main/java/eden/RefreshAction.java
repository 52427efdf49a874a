/*
 * Empties one game list, chosen by kind for the list family and by index within it. It then
 * advances the sequence.
 */
package eden;

/**
 * 刷新对象链表行为
 */
public class RefreshAction extends Command {
	public int index;
	public int kind = 0;

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		ObjectArray list = null;
		switch (this.kind) {
		case 0:
			list = Game.getInstance().intLists.getList(this.index);
			break;
		case 1:
			list = Game.getInstance().boolLists.getList(this.index);
			break;
		case 2:
			list = Game.getInstance().shortLists.getList(this.index);
			break;
		// Kinds 2 and 3 both clear a list from shortLists.
		case 3:
			list = Game.getInstance().shortLists.getList(this.index);
			break;
		case 4:
			list = Game.getInstance().pointLists.getList(this.index);
			break;
		case 5:
			list = Game.getInstance().shortLists3.getList(this.index);
			break;
		case 6:
			list = Game.getInstance().objectLists.getList(this.index);
		}
		// A kind outside 0 to 6 leaves list null, so this call throws NullPointerException.
		list.clear();
		sequence.advance();
	}

	@Override
	public void read(DataReader reader) {
		this.kind = reader.readByte();
		this.index = reader.readShort();
	}

}
