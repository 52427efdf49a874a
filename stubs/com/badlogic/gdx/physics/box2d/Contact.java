package com.badlogic.gdx.physics.box2d;

/**
 * Stand-in for the Contact class of the Box2D wrapper the game was built with; a snapshot of a
 * touching JBox2D contact (fixtures and manifold), valid after the bodies change or go.
 */
public class Contact {
	private final Fixture fixtureA;
	private final Fixture fixtureB;
	private final WorldManifold manifold;

	Contact(org.jbox2d.dynamics.contacts.Contact c) {
		fixtureA = new Fixture((Body) c.getFixtureA().getBody().getUserData());
		fixtureB = new Fixture((Body) c.getFixtureB().getBody().getUserData());
		org.jbox2d.collision.WorldManifold m = new org.jbox2d.collision.WorldManifold();
		c.getWorldManifold(m);
		manifold = new WorldManifold(m);
	}

	public Fixture getFixtureA() {
		return fixtureA;
	}

	public Fixture getFixtureB() {
		return fixtureB;
	}

	public WorldManifold GetWorldManifold() {
		return manifold;
	}
}
