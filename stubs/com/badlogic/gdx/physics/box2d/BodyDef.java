package com.badlogic.gdx.physics.box2d;

import eden.DataReader;
import eden.Vector2;

import java.util.Vector;

/**
 * Stand-in for the BodyDef class of the Box2D wrapper the game was built with; hands the work to
 * JBox2D. Position in pixels, angle in radians; fixtures is the list of FixtureDef that the body's
 * owner attaches after World.createBody.
 */
public class BodyDef {
	public enum BodyType {
		StaticBody, KinematicBody, DynamicBody
	}

	public BodyType type = BodyType.StaticBody;
	public final Vector2 position = new Vector2();
	public float angle = 0.0f;
	final Vector2 linearVelocity = new Vector2();
	float angularVelocity = 0.0f;
	float linearDamping = 0.0f;
	float angularDamping = 0.0f;
	boolean allowSleep = true;
	boolean awake = true;
	boolean fixedRotation = false;
	boolean bullet = false;
	boolean active = true;
	float inertiaScale = 1.0f;
	public Vector fixtures = new Vector();

	public void add(FixtureDef def) {
		fixtures.addElement(def);
	}

	/**
	 * Reads the Box2D body definition, fields in Box2D order: byte type (0 static, 1 kinematic,
	 * 2 dynamic), float position x, float position y (pixels), float angle (radians), float linear
	 * velocity x, float linear velocity y (m/s), float angular velocity, float linear damping, float
	 * angular damping, boolean allowSleep, boolean awake, boolean fixedRotation, boolean bullet,
	 * boolean active, float inertiaScale, then short n and n fixtures (FixtureDef.readObject): a
	 * BodyNode keeps these, a Sprite or TiledArea replaces them with its fixtures from db.bin.
	 */
	public void readObject(DataReader in) {
		type = BodyType.values()[in.readByte()];
		position.set(in.readFloat(), in.readFloat());
		angle = in.readFloat();
		linearVelocity.set(in.readFloat(), in.readFloat());
		angularVelocity = in.readFloat();
		linearDamping = in.readFloat();
		angularDamping = in.readFloat();
		allowSleep = in.readBoolean();
		awake = in.readBoolean();
		fixedRotation = in.readBoolean();
		bullet = in.readBoolean();
		active = in.readBoolean();
		inertiaScale = in.readFloat();
		for (int n = in.readShort(); n > 0; n--) {
			FixtureDef def = new FixtureDef();
			def.readObject(in);
			add(def);
		}
	}
}
