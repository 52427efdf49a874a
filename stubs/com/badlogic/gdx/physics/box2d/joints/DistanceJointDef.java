package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.physics.box2d.JointDef;

import eden.Vector2;

/**
 * Stand-in for the DistanceJointDef class of the Box2D wrapper the game was built with; hands the
 * work to JBox2D. Anchors and length in pixels.
 */
public class DistanceJointDef extends JointDef {
	public final Vector2 localAnchorA = new Vector2();
	public final Vector2 localAnchorB = new Vector2();
	public float length = 1.0f;
	public float frequencyHz = 0.0f;
	public float dampingRatio = 0.0f;

	@Override
	protected org.jbox2d.dynamics.joints.JointDef toBox2D(float pixelsPerMeter) {
		org.jbox2d.dynamics.joints.DistanceJointDef d = new org.jbox2d.dynamics.joints.DistanceJointDef();
		d.localAnchorA.set(metres(localAnchorA, pixelsPerMeter));
		d.localAnchorB.set(metres(localAnchorB, pixelsPerMeter));
		d.length = length / pixelsPerMeter;
		d.frequencyHz = frequencyHz;
		d.dampingRatio = dampingRatio;
		return d;
	}
}
