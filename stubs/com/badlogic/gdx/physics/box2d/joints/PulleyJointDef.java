package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.physics.box2d.JointDef;

import eden.Vector2;

/**
 * Stand-in for the PulleyJointDef class of the Box2D wrapper the game was built with; hands the
 * work to JBox2D. Anchors and lengths in pixels.
 */
public class PulleyJointDef extends JointDef {
	public final Vector2 groundAnchorA = new Vector2();
	public final Vector2 groundAnchorB = new Vector2();
	public final Vector2 localAnchorA = new Vector2();
	public final Vector2 localAnchorB = new Vector2();
	public float lengthA = 0.0f;
	public float maxLengthA = 0.0f;
	public float lengthB = 0.0f;
	public float maxLengthB = 0.0f;
	public float ratio = 1.0f;

	@Override
	protected org.jbox2d.dynamics.joints.JointDef toBox2D(float pixelsPerMeter) {
		org.jbox2d.dynamics.joints.PulleyJointDef d = new org.jbox2d.dynamics.joints.PulleyJointDef();
		d.groundAnchorA.set(metres(groundAnchorA, pixelsPerMeter));
		d.groundAnchorB.set(metres(groundAnchorB, pixelsPerMeter));
		d.localAnchorA.set(metres(localAnchorA, pixelsPerMeter));
		d.localAnchorB.set(metres(localAnchorB, pixelsPerMeter));
		// Lengths are scaled down from pixels here; libGDX takes them in metres unchanged.
		d.lengthA = lengthA / pixelsPerMeter;
		d.maxLengthA = maxLengthA / pixelsPerMeter;
		d.lengthB = lengthB / pixelsPerMeter;
		d.maxLengthB = maxLengthB / pixelsPerMeter;
		d.ratio = ratio;
		return d;
	}
}
