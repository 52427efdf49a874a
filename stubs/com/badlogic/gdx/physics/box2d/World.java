package com.badlogic.gdx.physics.box2d;

import eden.Vector2;

import java.util.Vector;

import org.jbox2d.common.Vec2;

/**
 * Stand-in for the World class of the Box2D wrapper the game was built with; hands the work to
 * JBox2D. Callers work in pixels: positions and lengths are divided by the scale factor on the way
 * in and multiplied by it on the way out; gravity, velocities, forces and angles are passed as they
 * are.
 */
public class World {
	/** Pixels per metre, shared by all worlds. */
	static float scale = 1.0f;

	/** While set, step does nothing. */
	public boolean isPause = false;

	final org.jbox2d.dynamics.World world;

	public World(Vector2 gravity, boolean doSleep) {
		world = new org.jbox2d.dynamics.World(new Vec2(gravity.x, gravity.y), doSleep);
	}

	public static void setScalePosFactor(float pixelsPerMeter) {
		scale = pixelsPerMeter;
	}

	public void pause() {
		isPause = true;
	}

	public void resume() {
		isPause = false;
	}

	public void step(float timeStep, int velocityIterations, int positionIterations) {
		if (!isPause) {
			world.step(timeStep, velocityIterations, positionIterations);
		}
	}

	public void setGravity(Vector2 gravity) {
		world.setGravity(new Vec2(gravity.x, gravity.y));
	}

	public Body createBody(BodyDef def) {
		org.jbox2d.dynamics.BodyDef d = new org.jbox2d.dynamics.BodyDef();
		d.type = org.jbox2d.dynamics.BodyType.values()[def.type.ordinal()];
		d.position.set(def.position.x / scale, def.position.y / scale);
		d.angle = def.angle;
		d.linearVelocity.set(def.linearVelocity.x, def.linearVelocity.y);
		d.angularVelocity = def.angularVelocity;
		d.linearDamping = def.linearDamping;
		d.angularDamping = def.angularDamping;
		d.allowSleep = def.allowSleep;
		d.awake = def.awake;
		d.fixedRotation = def.fixedRotation;
		d.bullet = def.bullet;
		d.active = def.active;
		d.inertiaScale = def.inertiaScale;
		return new Body(this, world.createBody(d));
	}

	/** Does nothing for a body already destroyed or not in this world (JBox2D would corrupt its lists). */
	public void destroyBody(Body body) {
		for (org.jbox2d.dynamics.Body b = world.getBodyList(); b != null; b = b.getNext()) {
			if (b == body.body) {
				world.destroyBody(b);
				return;
			}
		}
	}

	public Joint createJoint(JointDef def) {
		org.jbox2d.dynamics.joints.JointDef d = def.toBox2D(scale);
		d.bodyA = def.bodyA.body;
		d.bodyB = def.bodyB.body;
		d.collideConnected = def.collideConnected;
		return new Joint(world.createJoint(d));
	}

	/** Does nothing for a joint already destroyed, alone or with one of its bodies. */
	public void destroyJoint(Joint joint) {
		for (org.jbox2d.dynamics.joints.Joint j = world.getJointList(); j != null; j = j.getNext()) {
			if (j == joint.joint) {
				world.destroyJoint(j);
				return;
			}
		}
	}

	/** Returns the touching contacts of the last step, each a snapshot that stays valid until the next. */
	public Vector getContactList() {
		Vector list = new Vector();
		for (org.jbox2d.dynamics.contacts.Contact c = world.getContactList(); c != null; c = c.getNext()) {
			if (c.isTouching() && c.isEnabled()) {
				list.addElement(new Contact(c));
			}
		}
		return list;
	}

	/** JBox2D holds nothing native, so there is nothing to free. */
	public void dispose() {
	}
}
