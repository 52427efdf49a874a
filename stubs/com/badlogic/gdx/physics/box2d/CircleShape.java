package com.badlogic.gdx.physics.box2d;

/**
 * Stand-in for the CircleShape class of the Box2D wrapper the game was built with; hands the work
 * to JBox2D. Centre and radius in pixels.
 */
public class CircleShape extends Shape {
	final float x, y, radius;

	CircleShape(float x, float y, float radius) {
		this.x = x;
		this.y = y;
		this.radius = radius;
	}

	@Override
	public Shape update(float pivotX, float pivotY, float scale, boolean flipX, boolean flipY) {
		return new CircleShape((x - pivotX) * scale * (flipX ? -1 : 1), (y - pivotY) * scale * (flipY ? -1 : 1), radius * scale);
	}

	@Override
	org.jbox2d.collision.shapes.Shape toBox2D(float pixelsPerMeter) {
		org.jbox2d.collision.shapes.CircleShape s = new org.jbox2d.collision.shapes.CircleShape();
		s.m_p.set(x / pixelsPerMeter, y / pixelsPerMeter);
		s.m_radius = radius / pixelsPerMeter;
		return s;
	}
}
