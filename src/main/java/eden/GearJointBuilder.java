package eden;

import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.joints.GearJointDef;

/**
 * Box2D gear joint data (type id 6): couples two earlier joints of the same group, which must be
 * revolute or prismatic.
 */
public class GearJointBuilder extends JointData
{
    public int joint1Index;
    public int joint2Index;
    /**
     * Stays 1 until load replaces it.
     */
    public float ratio = 1.0f;

    @Override
    public int getType() { return 6; }

    @Override
    public JointDef createJoint(GameWorld world, PhysicsGroup group)
    {
        GearJointDef jd = new GearJointDef();
        // The base fields are set through attach before the gear fields.
        super.attach(jd, group);

        // The group creates its joints in list order, so both referenced joints already exist.
        jd.joint1 = group.joints[joint1Index];
        jd.joint2 = group.joints[joint2Index];
        jd.ratio = ratio;
        return jd;
    }

    @Override
    public void load(DataReader in) {
        // After the base fields: short index of joint 1, short index of joint 2 (in the group's
        // joint list), float ratio.
        super.load(in);
        // Indexes into group.joints; a joint may refer only to joints earlier in the list, never
        // to itself.
        this.joint1Index = in.readShort();
        this.joint2Index = in.readShort();
        this.ratio = in.readFloat();
    }
}
