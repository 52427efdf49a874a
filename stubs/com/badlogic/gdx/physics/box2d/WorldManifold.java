package com.badlogic.gdx.physics.box2d;

import eden.Vector2;

/**
 * Stand-in for the WorldManifold class of the Box2D wrapper the game was built with; copies a
 * JBox2D world manifold: the unit normal from A to B, and the two contact points in pixels.
 */
public class WorldManifold {
	private final Vector2 normal;
	private final Vector2[] points = new Vector2[2];

	WorldManifold(org.jbox2d.collision.WorldManifold m) {
		normal = new Vector2(m.normal.x, m.normal.y);
		for (int i = 0; i < points.length; i++) {
			points[i] = Body.pixels(m.points[i]);
		}
	}

	public Vector2 getNormal() {
		return normal;
	}

	public Vector2[] getPoints() {
		return points;
	}
}
