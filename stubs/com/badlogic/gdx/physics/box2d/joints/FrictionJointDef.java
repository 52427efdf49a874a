package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.physics.box2d.JointDef;

import eden.Vector2;

/**
 * Stand-in for the FrictionJointDef class of the Box2D wrapper the game was built with; hands the
 * work to JBox2D. Anchors in pixels.
 */
public class FrictionJointDef extends JointDef {
	public final Vector2 localAnchorA = new Vector2();
	public final Vector2 localAnchorB = new Vector2();
	public float maxForce = 0.0f;
	public float maxTorque = 0.0f;

	@Override
	protected org.jbox2d.dynamics.joints.JointDef toBox2D(float pixelsPerMeter) {
		org.jbox2d.dynamics.joints.FrictionJointDef d = new org.jbox2d.dynamics.joints.FrictionJointDef();
		d.localAnchorA.set(metres(localAnchorA, pixelsPerMeter));
		d.localAnchorB.set(metres(localAnchorB, pixelsPerMeter));
		d.maxForce = maxForce;
		d.maxTorque = maxTorque;
		return d;
	}
}
