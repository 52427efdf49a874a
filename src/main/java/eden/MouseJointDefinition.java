/*
 * Describes a mouse joint, type code 5, and builds a MouseJointDef from it: attach fills the
 * shared joint fields from the group, and then force, frequency and damping are copied over.
 */
package eden;

import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.joints.MouseJointDef;

public class MouseJointDefinition extends JointData
{
	public float maxForce = 0.0f;
    public float frequencyHz = 0.0f;
    public float dampingRatio = 0.0f;
    @Override
    public int getType() { return 5; }
    
    @Override
    public JointDef createJoint(GameWorld world, PhysicsGroup group)
    {
    	MouseJointDef jd = new MouseJointDef();
        super.attach(jd, group);
        
        jd.maxForce = maxForce;
        jd.frequencyHz = frequencyHz;
        jd.dampingRatio = dampingRatio;
        return jd;
    }

	@Override
	public void load(DataReader in) {
		// The base fields come first in the stream, then these three floats in this order.
		super.load(in);
        this.maxForce = in.readFloat(); //maxForce
        this.frequencyHz = in.readFloat(); //frequency
        this.dampingRatio = in.readFloat(); //dampingRatio
	}

}
