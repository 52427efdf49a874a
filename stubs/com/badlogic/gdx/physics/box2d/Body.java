/*
 * Wraps a JBox2D body and converts positions and application points between pixels and metres
 * through World.scale; velocities, forces, angles and mass pass through unconverted, and the
 * JBox2D body's user data points back to this wrapper so that Contact can find it.
 */
package com.badlogic.gdx.physics.box2d;

import eden.Vector2;

import org.jbox2d.common.Vec2;

/**
 * Stand-in for the Body class of the Box2D wrapper the game was built with; hands the work to
 * JBox2D. Positions and points are in pixels.
 */
public class Body {
	final World world;
	final org.jbox2d.dynamics.Body body;
	private Object userData;

	Body(World world, org.jbox2d.dynamics.Body body) {
		this.world = world;
		this.body = body;
		body.setUserData(this);
	}

	public World getWorld() {
		return world;
	}

	public Object getUserData() {
		return userData;
	}

	public void setUserData(Object userData) {
		this.userData = userData;
	}

	public BodyDef.BodyType getType() {
		return BodyDef.BodyType.values()[body.getType().ordinal()];
	}

	public void setType(BodyDef.BodyType type) {
		body.setType(org.jbox2d.dynamics.BodyType.values()[type.ordinal()]);
	}

	public boolean isAwake() {
		return body.isAwake();
	}

	public void setAwake(boolean awake) {
		body.setAwake(awake);
	}

	public Vector2 getPosition() {
		return pixels(body.getPosition());
	}

	public float getAngle() {
		return body.getAngle();
	}

	public void setTransform(Vector2 position, float angle) {
		body.setTransform(metres(position), angle);
	}

	public Vector2 getWorldCenter() {
		return pixels(body.getWorldCenter());
	}

	public void applyForce(Vector2 force, Vector2 point) {
		body.applyForce(new Vec2(force.x, force.y), metres(point));
	}

	public Fixture createFixture(FixtureDef def) {
		org.jbox2d.dynamics.FixtureDef d = new org.jbox2d.dynamics.FixtureDef();
		d.shape = def.shape.toBox2D(World.scale);
		d.friction = def.friction;
		d.restitution = def.restitution;
		d.density = def.density;
		d.isSensor = def.isSensor;
		body.createFixture(d);
		return new Fixture(this);
	}

	public void setLinearDamping(float damping) {
		body.setLinearDamping(damping);
	}

	public void setAngularDamping(float damping) {
		body.setAngularDamping(damping);
	}

	public void setAngularVelocity(float omega) {
		body.setAngularVelocity(omega);
	}

	public void setFixedRotation(boolean fixed) {
		body.setFixedRotation(fixed);
	}

	public void setBullet(boolean bullet) {
		body.setBullet(bullet);
	}

	public void setSleepingAllowed(boolean allowed) {
		body.setSleepingAllowed(allowed);
	}

	/** In metres per second, as getLinearVelocity gives it. */
	public void setLinearVelocity(Vector2 v) {
		body.setLinearVelocity(new Vec2(v.x, v.y));
	}

	/** Sets the mass, keeping the centre and scaling the rotational inertia with it. */
	public void setMassData(float mass) {
		org.jbox2d.collision.shapes.MassData data = new org.jbox2d.collision.shapes.MassData();
		body.getMassData(data);
		if (data.mass != 0) {
			data.I *= mass / data.mass;
		}
		data.mass = mass;
		body.setMassData(data);
	}

	/** In metres per second, as JBox2D gives it. */
	public Vector2 getLinearVelocity() {
		Vec2 v = body.getLinearVelocity();
		return new Vector2(v.x, v.y);
	}

	public float getInertia() {
		return body.getInertia();
	}

	public float getMass() {
		return body.getMass();
	}

	static Vec2 metres(Vector2 v) {
		return new Vec2(v.x / World.scale, v.y / World.scale);
	}

	static Vector2 pixels(Vec2 v) {
		return new Vector2(v.x * World.scale, v.y * World.scale);
	}
}
