package com.badlogic.gdx.physics.box2d;

/**
 * Stand-in for the Fixture class of the Box2D wrapper the game was built with; the fixture itself
 * lives in JBox2D, this only leads back to its body.
 */
public class Fixture {
	private final Body body;

	Fixture(Body body) {
		this.body = body;
	}

	public Body getBody() {
		return body;
	}
}
