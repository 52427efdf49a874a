package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.physics.box2d.JointDef;

import eden.Vector2;

/**
 * Stand-in for the RevoluteJointDef class of the Box2D wrapper the game was built with; hands the
 * work to JBox2D. Anchors in pixels, angles in radians.
 */
public class RevoluteJointDef extends JointDef {
	public final Vector2 localAnchorA = new Vector2();
	public final Vector2 localAnchorB = new Vector2();
	public float referenceAngle = 0.0f;
	public boolean enableLimit = false;
	public float lowerAngle = 0.0f;
	public float upperAngle = 0.0f;
	public boolean enableMotor = false;
	public float motorSpeed = 0.0f;
	public float maxMotorTorque = 0.0f;

	@Override
	protected org.jbox2d.dynamics.joints.JointDef toBox2D(float pixelsPerMeter) {
		org.jbox2d.dynamics.joints.RevoluteJointDef d = new org.jbox2d.dynamics.joints.RevoluteJointDef();
		// Anchors are scaled from pixels here; libGDX takes metres unchanged.
		d.localAnchorA.set(metres(localAnchorA, pixelsPerMeter));
		d.localAnchorB.set(metres(localAnchorB, pixelsPerMeter));
		d.referenceAngle = referenceAngle;
		d.enableLimit = enableLimit;
		d.lowerAngle = lowerAngle;
		d.upperAngle = upperAngle;
		d.enableMotor = enableMotor;
		d.motorSpeed = motorSpeed;
		d.maxMotorTorque = maxMotorTorque;
		return d;
	}
}
