package com.badlogic.gdx.physics.box2d;

import eden.Vector2;

import org.jbox2d.common.Vec2;

/**
 * Stand-in for the JointDef class of the Box2D wrapper the game was built with; each kind in
 * joints.* turns itself into the JBox2D definition, and World fills in the bodies.
 */
public abstract class JointDef {
	public Body bodyA;
	public Body bodyB;
	public boolean collideConnected = false;

	/** Builds the JBox2D definition of this kind, dividing positions and lengths by pixelsPerMeter. */
	protected abstract org.jbox2d.dynamics.joints.JointDef toBox2D(float pixelsPerMeter);

	protected static Vec2 metres(Vector2 v, float pixelsPerMeter) {
		return new Vec2(v.x / pixelsPerMeter, v.y / pixelsPerMeter);
	}

	protected static org.jbox2d.dynamics.joints.Joint box2D(Joint joint) {
		return joint.joint;
	}
}
