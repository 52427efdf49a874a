/*
 * Reads four anchor coordinates after the base joint data and turns them into a weld joint
 * definition that holds the two bodies at their present relative angle.
 */
package eden;

import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;

public class FrictionJointData extends JointData {
    public int anchorAX;
    public int anchorAY;
    public int anchorBX;
    public int anchorBY;

    @Override
    public int getType() {
        return 8;
    }

    @Override
    public JointDef createJoint(GameWorld world, PhysicsGroup group) {
        WeldJointDef weldDef = new WeldJointDef();
        // attach runs first, and the anchor and angle lines below read bodyA and bodyB.
        super.attach(weldDef, group);
        // Each anchor is scaled by its own body's scale, as in the prismatic joint data.
        weldDef.localAnchorA.set(anchorAX * bodyA.getScaleX(), anchorAY * bodyA.getScaleY());
        weldDef.localAnchorB.set(anchorBX * bodyB.getScaleX(), anchorBY * bodyB.getScaleY());
        // Rotations are treated as degrees, so a body at 30 against one at 10 gives a reference
        // angle of 20 degrees, about 0.349 radians.
        weldDef.referenceAngle = MathUtil.toRadians(bodyB.getRotation() - bodyA.getRotation());
        return weldDef;
    }

    @Override
    public void load(DataReader in) {
        super.load(in);
        anchorAX = in.readShort();
        anchorAY = in.readShort();
        anchorBX = in.readShort();
        anchorBY = in.readShort();
    }
}
