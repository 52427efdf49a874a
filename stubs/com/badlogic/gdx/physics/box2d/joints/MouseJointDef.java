package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.physics.box2d.JointDef;

import eden.Vector2;

/**
 * Stand-in for the MouseJointDef class of the Box2D wrapper the game was built with; hands the work
 * to JBox2D. Target in pixels.
 */
public class MouseJointDef extends JointDef {
	public final Vector2 target = new Vector2();
	public float maxForce = 0.0f;
	public float frequencyHz = 5.0f;
	public float dampingRatio = 0.7f;

	@Override
	protected org.jbox2d.dynamics.joints.JointDef toBox2D(float pixelsPerMeter) {
		org.jbox2d.dynamics.joints.MouseJointDef d = new org.jbox2d.dynamics.joints.MouseJointDef();
		d.target.set(metres(target, pixelsPerMeter));
		d.maxForce = maxForce;
		d.frequencyHz = frequencyHz;
		d.dampingRatio = dampingRatio;
		return d;
	}
}
