/*
 * Tests whether the trigger's owner node touches any target in a list: mode 0 treats the ids as
 * animations, mode 1 as images, and any other mode gives false. The ids are resolved once, on the
 * first test, and cached in resolved.
 */
package eden;

import java.util.Vector;

public class TargetCondition extends Condition {
    public short[] targets;
    public Vector resolved;
    public byte mode = 0;
    public byte subMode = -1;
    public byte contactType = 0;

    @Override
    public void read(DataReader in) {
        mode = in.readByte();
        // A negative first byte is a prefix kept in subMode, and the real mode follows in the next
        // byte.
        if (mode < 0) {
            subMode = mode;
            mode = in.readByte();
        } else {
            subMode = 0;
        }
        switch (mode) {
            case 0://sprite
            case 1://bodynode
                targets = in.readShorts();
                // Only the prefixed case -1 reads an extra contactType byte. subMode is then always
                // reset to -1.
                switch (subMode) {
                    case -1:
                        contactType = in.readByte();
                        subMode = -1;
                        return;
                    default:
                        subMode = -1;
                        return;
                }
            default:
                subMode = -1;
        }
    }

    @Override
    public boolean test(Game game, Trigger trigger, ActionSequence sequence) {
        switch (mode) {
            case 0:
                // Resolution happens once, so later changes to targets are not seen.
                if (resolved == null) {
                    resolved = new Vector();
                    for (short i = 0; i < targets.length; i++) {
                        resolved.addElement(Game.getInstance().getAnimation(targets[i]));
                    }
                }
                SceneNode owner = trigger.getOwner();
                // A missing owner or an empty target list gives false; contactType stays 0 unless
                // the prefixed -1 form was read.
                if (owner != null && resolved.size() != 0) {
                    return owner.hasContactWith(resolved, contactType);
                }
                break;
            case 1:
                if (resolved == null) {
                    resolved = new Vector();
                    for (short i = 0; i < targets.length; i++) {
                        resolved.addElement(Game.getInstance().getImage(targets[i]));
                    }
                }
                SceneNode owner2 = trigger.getOwner();
                if (owner2 != null && resolved.size() != 0) {
                    return owner2.hasContactWithTexture(resolved, contactType);
                }
                break;
        }
        return false;
    }
}
