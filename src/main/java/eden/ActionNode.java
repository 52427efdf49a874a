package eden;

import java.util.Vector;

public class ActionNode extends TargetCondition{

	public byte kind = 1;
	
	public short nodeSlot = 0;
	public byte branchContactType = 0;
	public ActionSequence thenBranch = new ActionSequence();
	public ActionSequence elseBranch = new ActionSequence();
	
	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		// targets are resolved once and cached. mode 0 resolves animations, mode 1 resolves images.
		// Later target changes are not seen. sequence.advance runs on every path.
		switch(mode){
		case 0:
			if(resolved==null){
				resolved = new Vector();
				for (int i = 0; i < targets.length; i++) {
					resolved.addElement(Game.getInstance().getAnimation(targets[i]));
				}
			}
			SceneNode focusedObject = trigger.getOwner();
			if (focusedObject == null || resolved.size() == 0) {
				break;
			}
			focusedObject.runContactNodes(game, trigger, sequence, resolved, nodeSlot, true, thenBranch, elseBranch, branchContactType);
			break;
		case 1:
			if(resolved==null){
				resolved = new Vector();
				for (int i = 0; i < targets.length; i++) {
					resolved.addElement(Game.getInstance().getImage(targets[i]));
				}
			}
			SceneNode target = trigger.getOwner();
			if (target == null || resolved.size() == 0) {
				break;
			}
			target.runContactTextures(game, trigger, sequence, resolved, nodeSlot, true, thenBranch, elseBranch, branchContactType);
			break;
		default:
			break;
		}
		sequence.advance();
	}

	@Override
	public void read(DataReader input) {
		super.read(input);
		
		kind = input.readByte();
		nodeSlot = input.readShort();
		
		switch (kind) {
		// branchContactType is present in the data only when kind is 1. kind is then forced to 1 whatever was
		// read.
		case 1:
			branchContactType = input.readByte();
			break;
		default:
			break;
		}
		kind = 1;
		thenBranch.read(input);
		elseBranch.read(input);
	}

}
