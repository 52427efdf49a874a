package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;

/**
 * Stand-in for the GearJointDef class of the Box2D wrapper the game was built with; hands the work
 * to JBox2D. Joins two revolute or prismatic joints.
 */
public class GearJointDef extends JointDef {
	public Joint joint1;
	public Joint joint2;
	public float ratio = 1.0f;

	@Override
	protected org.jbox2d.dynamics.joints.JointDef toBox2D(float pixelsPerMeter) {
		org.jbox2d.dynamics.joints.GearJointDef d = new org.jbox2d.dynamics.joints.GearJointDef();
		d.joint1 = box2D(joint1);
		d.joint2 = box2D(joint2);
		d.ratio = ratio;
		return d;
	}
}
