package eden;

public class ChildSlotNode extends Node {

	public byte mode;
	public short nodeSlot;

	public ChildSlotNode() {
		this.mode = 0;
		this.nodeSlot = 0;
	}

	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		SceneNode entity = trigger.getOwner();
		if (entity != null) {
			SceneNode[] childArray = entity.children;
			if (childArray != null) {
				int childCount = childArray.length;
				// Each non-null child is placed in node slot nodeSlot before the then branch runs;
				// each null child runs the else branch instead.
				for (int i = 0; i < childCount; i++) {
					SceneNode child = childArray[i];
					if (child != null) {
						game.nodeSlots[this.nodeSlot] = child;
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
	public void readFrom(DataReader input) {
		this.mode = input.readByte();
		this.nodeSlot = input.readShort();
	}

	@Override
	public boolean test(Game game, Trigger trigger, ActionSequence sequence) {
		return false;
	}

}
