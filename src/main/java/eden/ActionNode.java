package eden;

import java.util.Vector;

public class ActionNode extends TargetCondition{

	public byte kind = 1;
	
	public short nodeSlot = 0;
	public byte contactType = 0;
	public ActionSequence thenBranch = new ActionSequence();
	public ActionSequence elseBranch = new ActionSequence();
	
	@Override
	public void execute(Game game, Trigger scriptScope, ActionSequence context) {
		// targets are resolved once and cached. mode 0 resolves objects, mode 1 resolves settings.
		// Later target changes are not seen. context.advance runs on every path.
		switch(mode){
		case 0:
			if(resolved==null){
				resolved = new Vector();
				for (int t = 0; t < targets.length; t++) {
					resolved.addElement(Game.getInstance().getAnimation(targets[t]));
				}
			}
			SceneNode focusedObject = scriptScope.getOwner();
			if (focusedObject == null || resolved.size() == 0) {
				break;
			}
			focusedObject.runContactNodes(game, scriptScope, context, resolved, nodeSlot, true, thenBranch, elseBranch, contactType);
			break;
		case 1:
			if(resolved==null){
				resolved = new Vector();
				for (int t = 0; t < targets.length; t++) {
					resolved.addElement(Game.getInstance().getImage(targets[t]));
				}
			}
			SceneNode target = scriptScope.getOwner();
			if (target == null || resolved.size() == 0) {
				break;
			}
			target.runContactTextures(game, scriptScope, context, resolved, nodeSlot, true, thenBranch, elseBranch, contactType);
			break;
		default:
			break;
		}
		context.advance();
	}

	@Override
	public void read(DataReader src) {
		super.read(src);
		
		kind = src.readByte();
		nodeSlot = src.readShort();
		
		switch (kind) {
		// contactType is present in the data only when kind is 1. kind is then forced to 1 whatever was
		// read.
		case 1:
			contactType = src.readByte();
			break;
		default:
			break;
		}
		kind = 1;
		thenBranch.read(src);
		elseBranch.read(src);
	}

}
