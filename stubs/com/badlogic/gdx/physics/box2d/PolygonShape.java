package com.badlogic.gdx.physics.box2d;

import org.jbox2d.common.Vec2;

/**
 * Stand-in for the PolygonShape class of the Box2D wrapper the game was built with; hands the work
 * to JBox2D. Vertices in pixels, as x,y pairs.
 */
public class PolygonShape extends Shape {
	final float[] xy;

	PolygonShape(float[] xy) {
		this.xy = xy;
	}

	/** A single flip mirrors the winding, so the vertex order is reversed to keep it counter-clockwise. */
	@Override
	public Shape update(float pivotX, float pivotY, float scale, boolean flipX, boolean flipY) {
		int n = xy.length / 2;
		float[] out = new float[xy.length];
		for (int i = 0; i < n; i++) {
			int j = (flipX != flipY) ? n - 1 - i : i;
			out[j * 2] = (xy[i * 2] - pivotX) * scale * (flipX ? -1 : 1);
			out[j * 2 + 1] = (xy[i * 2 + 1] - pivotY) * scale * (flipY ? -1 : 1);
		}
		return new PolygonShape(out);
	}

	@Override
	org.jbox2d.collision.shapes.Shape toBox2D(float pixelsPerMeter) {
		Vec2[] v = new Vec2[xy.length / 2];
		for (int i = 0; i < v.length; i++) {
			v[i] = new Vec2(xy[i * 2] / pixelsPerMeter, xy[i * 2 + 1] / pixelsPerMeter);
		}
		org.jbox2d.collision.shapes.PolygonShape s = new org.jbox2d.collision.shapes.PolygonShape();
		s.set(v, v.length);
		return s;
	}
}
