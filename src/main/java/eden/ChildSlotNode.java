package eden;

public class ChildSlotNode extends Node {

	public byte mode;
	public short slot;

	public ChildSlotNode() {
		this.mode = 0;
		this.slot = 0;
	}

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		SceneNode entity = trigger.getOwner();
		if (entity != null) {
			SceneNode[] childArray = entity.children;
			if (childArray != null) {
				int childCount = childArray.length;
				// Each non-null child is placed in node slot slot before the then branch runs;
				// each null child runs the else branch instead.
				for (int i = 0; i < childCount; i++) {
					SceneNode child = childArray[i];
					if (child != null) {
						game.nodeSlots[this.slot] = child;
						thenBranch.execute(game, trigger, sequence);
					}
					else elseBranch.execute(game, trigger, sequence);
				}
			}
		}
		// Advances once after all children, even with no owner or no children.
		sequence.advance();
	}

	@Override
	public void readFrom(DataReader code) {
		this.mode = code.readByte();
		this.slot = code.readShort();
	}

	@Override
	public boolean test(Game game, Trigger trigger, ActionSequence sequence) {
		return false;
	}

}
