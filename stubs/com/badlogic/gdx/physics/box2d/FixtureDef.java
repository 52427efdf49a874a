package com.badlogic.gdx.physics.box2d;

import eden.DataReader;

/**
 * Stand-in for the FixtureDef class of the Box2D wrapper the game was built with; hands the work to
 * JBox2D.
 */
public class FixtureDef {
	public Shape shape;
	public float friction = 0.2f;
	public float restitution = 0.0f;
	public float density = 0.0f;
	public boolean isSensor = false;

	public void copyTo(FixtureDef def) {
		def.shape = shape;
		def.friction = friction;
		def.restitution = restitution;
		def.density = density;
		def.isSensor = isSensor;
	}

	/**
	 * Reads a fixture: the shape (see Shape.read), then float friction, float restitution, float
	 * density, boolean isSensor.
	 */
	public void readObject(DataReader in) {
		shape = Shape.read(in);
		friction = in.readFloat();
		restitution = in.readFloat();
		density = in.readFloat();
		isSensor = in.readBoolean();
	}
}
