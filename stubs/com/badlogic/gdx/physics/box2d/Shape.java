package com.badlogic.gdx.physics.box2d;

import eden.DataReader;

/**
 * Stand-in for the Shape class of the Box2D wrapper the game was built with; hands the work to
 * JBox2D. Geometry is kept in pixels and turned into metres when a fixture is created.
 */
public abstract class Shape {

	/**
	 * Returns a new shape placed for a node: each point (x,y), given in image pixels, becomes
	 * ((x - pivotX) * scale, (y - pivotY) * scale), negated on x when flipX and on y when flipY.
	 */
	public abstract Shape update(float pivotX, float pivotY, float scale, boolean flipX, boolean flipY);

	abstract org.jbox2d.collision.shapes.Shape toBox2D(float pixelsPerMeter);

	/**
	 * Reads a shape: byte kind, then for 0 (circle) float x, float y, float radius; for 1
	 * (polygon) short n (3 to 8), then n times float x, float y, counter-clockwise in Box2D's
	 * frame (clockwise as seen on the y-down screen). All in image pixels.
	 */
	public static Shape read(DataReader in) {
		if (in.readByte() == 0) {
			return new CircleShape(in.readFloat(), in.readFloat(), in.readFloat());
		}
		float[] xy = new float[in.readShort() * 2];
		for (int i = 0; i < xy.length; i++) {
			xy[i] = in.readFloat();
		}
		return new PolygonShape(xy);
	}
}
