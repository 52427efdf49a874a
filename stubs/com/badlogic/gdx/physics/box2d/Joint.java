package com.badlogic.gdx.physics.box2d;

/**
 * Stand-in for the Joint class of the Box2D wrapper the game was built with; a handle on a JBox2D
 * joint.
 */
public class Joint {
	final org.jbox2d.dynamics.joints.Joint joint;

	Joint(org.jbox2d.dynamics.joints.Joint joint) {
		this.joint = joint;
	}
}
