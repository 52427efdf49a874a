package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.physics.box2d.JointDef;

import eden.Vector2;

/**
 * Stand-in for the LineJointDef class of the Box2D wrapper the game was built with; hands the work
 * to JBox2D. Anchors and translations in pixels; the axis is a direction, not scaled.
 */
public class LineJointDef extends JointDef {
	public final Vector2 localAnchorA = new Vector2();
	public final Vector2 localAnchorB = new Vector2();
	public final Vector2 localAxisA = new Vector2(1.0f, 0.0f);
	public boolean enableLimit = false;
	public float lowerTranslation = 0.0f;
	public float upperTranslation = 0.0f;
	public boolean enableMotor = false;
	public float maxMotorForce = 0.0f;
	public float motorSpeed = 0.0f;

	@Override
	protected org.jbox2d.dynamics.joints.JointDef toBox2D(float pixelsPerMeter) {
		org.jbox2d.dynamics.joints.LineJointDef d = new org.jbox2d.dynamics.joints.LineJointDef();
		d.localAnchorA.set(metres(localAnchorA, pixelsPerMeter));
		d.localAnchorB.set(metres(localAnchorB, pixelsPerMeter));
		d.localAxisA.set(localAxisA.x, localAxisA.y);
		d.enableLimit = enableLimit;
		d.lowerTranslation = lowerTranslation / pixelsPerMeter;
		d.upperTranslation = upperTranslation / pixelsPerMeter;
		d.enableMotor = enableMotor;
		d.maxMotorForce = maxMotorForce;
		d.motorSpeed = motorSpeed;
		return d;
	}
}
