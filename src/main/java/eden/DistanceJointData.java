/*
 * Holds a distance joint's anchors, rest length, spring frequency and damping as read from a
 * stream, and builds a Box2D DistanceJointDef from them. Each anchor is scaled by its own body's
 * scale and the length by the group's x scale. Frequency and damping pass through unchanged and
 * stay 0 unless loaded.
 */
package eden;

import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;

public class DistanceJointData extends JointData {
	public int anchorAx;
	public int anchorAy;
	public int anchorBx;
	public int anchorBy;
	public float length;
	public float frequency;
	public float damping;

	public DistanceJointData() {
		this.frequency = 0.0f;
		this.damping = 0.0f;
	}

	@Override
	public int getType() {
		return 3;
	}

	@Override
	public JointDef createJoint(GameWorld world, PhysicsGroup group) {
		DistanceJointDef distanceJointDef = new DistanceJointDef();
		// attach runs before the anchors are set, and the anchors read bodyA and bodyB.
		super.attach(distanceJointDef, group);
		distanceJointDef.localAnchorA.set(this.anchorAx * bodyA.getScaleX(), this.anchorAy * bodyA.getScaleY());
		distanceJointDef.localAnchorB.set(this.anchorBx * bodyB.getScaleX(), this.anchorBy * bodyB.getScaleY());
		distanceJointDef.length = this.length * group.getScaleX();
		distanceJointDef.frequencyHz = this.frequency;
		distanceJointDef.dampingRatio = this.damping;
		return distanceJointDef;
	}

	@Override
	public void load(DataReader dataReader) {
		// The base fields come first in the stream, and the seven joint fields follow in the order
		// assigned below.
		super.load(dataReader);
		this.anchorAx = dataReader.readShort();
		this.anchorAy = dataReader.readShort();
		this.anchorBx = dataReader.readShort();
		this.anchorBy = dataReader.readShort();
		this.length = dataReader.readFloat();
		this.frequency = dataReader.readFloat();
		this.damping = dataReader.readFloat();
	}
}
