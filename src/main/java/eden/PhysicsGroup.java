package eden;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.World;

import java.util.Vector;

// Physics group composite that manages multiple physics bodies and joints
public class PhysicsGroup extends RectNode {
	
	public static Vector2 tmpVec = new Vector2();
	public SceneNode[] bodies;
	public Joint[] joints;
	public JointDef[] jointDefs;
	public int layoutIndex = 0;
	public boolean built = false;

	// Creates physics bodies from the object layout, instantiating sub-nodes and joints
	public void createBodies() {
		ObjectGroup layout = Game.getInstance().groups[layoutIndex];
		// Each body is a fresh copy of the layout entry, so instances of this group share no
		// nodes.
		bodies = new SceneNode[layout.getChildCount()];
		
		// First pass - create and initialize all body nodes
		for (int i=0; i<bodies.length; ++i) {
			SceneNode body = bodies[i] = layout.getChild(i).copy();
			Trigger logic = body.getLogic();
			
			// A body's indexed trigger is bound to that body and its flags before its start
			// action runs once.
			if (body.triggerIndex != -1) {
				Trigger indexedTrigger = (Trigger)(Game.getInstance().triggers.elementAt(body.triggerIndex));
				if (indexedTrigger != null && indexedTrigger.startAction != null) {
					indexedTrigger.owner = body;
					indexedTrigger.flags = body.getFlagsArray();
					indexedTrigger.startAction.run(Game.getInstance(), indexedTrigger);
				}
			}
			
			if (logic != null && logic.startAction != null) {
				logic.startAction.run(Game.getInstance(), logic);
			}
		}
		
		// Second pass - link child bodies to their parents
		for (int i=0; i<bodies.length; ++i) {
			SceneNode body = bodies[i];
			short[] childIndices = layout.childIndices[i];
			int count = childIndices.length;
			
			if (count > 0) {
				body.children = new SceneNode[childIndices.length];
				
				for (int j=0; j<count; ++j) {
					// Indices refer to this group's bodies array, not the layout, so links stay
					// within this copy.
					body.children[j] = bodies[childIndices[j]];
				}
			}
		}
		
		// Allocate joint definition and joint slots
		JointData[] jointData = layout.jointData;
		// Joint slots are only allocated here; joints are created in onRecreate once a world
		// exists.
		jointDefs = new JointDef[jointData.length];
		this.joints = new Joint[jointData.length];
	}

	@Override
	public int getType() {
		return 35;
	}

	@Override
	public void load(DataReader reader) {
		super.load(reader);
		layoutIndex = reader.readInt();
		createBodies();
	}
		
	@Override
	public void draw(Graphics g) {
		Game.getInstance().groups[layoutIndex].drawSelf(g);
	}

	@Override
	public SceneNode copy() {
		PhysicsGroup clone = new PhysicsGroup();		
		super.copyTo(clone);
		clone.layoutIndex = layoutIndex;
		clone.createBodies();
		return clone;
	}
	
	// Updates each body node from its physics body
	@Override
	public void reset(int lastState)	{

		super.reset(lastState);
		
		// Read the current position of each body and update its scene node
		PhysicsLayer layer = (PhysicsLayer)(GameWorld.current);
		
		// Early exit if there is no world or it is paused
		if (layer == null || layer.world.isPause) {
			return;
		}
		
		for (int i=0; i<bodies.length; ++i) {
			SceneNode sn = bodies[i];			
			sn.reset(lastState);
			Body body = sn.getBody();
			
			if (body != null) {
				// Physics positions are truncated to whole units; the angle is converted from
				// radians to degrees.
				sn.x = (int)(body.getPosition().x);
				sn.y = (int)(body.getPosition().y);
				sn.setRotation((float)Math.toDegrees(body.getAngle()));
			}
		}
	}
	
	public void destroyPhysics() {
		// Destroy all joints and physics bodies in the world
		PhysicsLayer layer = (PhysicsLayer)(GameWorld.current);
		World world = layer.world;
		
		// Joints are destroyed before bodies because they reference the bodies.
		for (int i=0; i<joints.length; ++i) {
			Joint joint = joints[i];
			
			if (joint != null) {
				layer.world.destroyJoint(joint);
			}
		}
		
		for (int i=0; i<bodies.length; ++i) {
			SceneNode sn = bodies[i];
			Body body = sn.getBody();
			
			if (body != null) {
				world.destroyBody(body);
			}
		}
	}

	// Draws each body node while the world runs, otherwise draws normally
	@Override
	public void drawSelf(Graphics g) {
		PhysicsLayer layer = (PhysicsLayer)GameWorld.current;
		
		// While paused the group draws through the normal node path instead of per body.
		if (layer == null || layer.world.isPause) {
			super.drawSelf(g);
			return;
		}
		
		for (int i=0; i<bodies.length; ++i) {
			SceneNode body = bodies[i];
			body.drawSelf(g);
		}
	}

	// Recreates physics bodies based on current scene node positions and properties
	@Override
	public void onRecreate() {
		built = true;
		updateTransform();
		Transform t = getTransform();
		ObjectGroup layout = Game.getInstance().groups[layoutIndex];
		// Offsetting by the layout origin places each body relative to this group's position.
		t.translate(-layout.x, -layout.y);
		PhysicsLayer layer = (PhysicsLayer)(GameWorld.current);
		
		Vector2 position = null;		
		for (int i=0; i<bodies.length; ++i) {
			SceneNode sn = bodies[i];
			tmpVec.set(layout.getChild(i).x, layout.getChild(i).y);
			position = Transform.transformPoint(t, tmpVec);
			sn.setPosition((int)position.x, (int)position.y);
			// Scale and rotation compose with the group's: scales multiply, rotations add.
			sn.setScale(scaleX*layout.getChild(i).getScaleX(), scaleY*layout.getChild(i).getScaleY());
			sn.setRotation(layout.getChild(i).getRotation()+getRotation());
			BodyDef bodyDef = sn.getBodyDef();
			
			if (bodyDef != null) {
				// onRecreate first refreshes the body definition, so the body is built from
				// current size and position.
				sn.onRecreate();
				sn.setBody(layer.world.createBody(bodyDef));
				Vector fixtureDefs = bodyDef.fixtures;
				
				for (int j=0; j<fixtureDefs.size(); ++j) {
					FixtureDef def = (FixtureDef)fixtureDefs.elementAt(j);
					sn.getBody().createFixture(def);
				}
			}
		}
		
		for (int i=0; i<layout.jointData.length; ++i) {
			JointData joint = layout.jointData[i];
			// Joint definitions are built after all bodies exist, since joints attach to those
			// bodies.
			jointDefs[i] = joint.createJoint(GameWorld.current, this);
			joints[i] = layer.world.createJoint(jointDefs[i]);
		}		
	}

	@Override
	public void rebuildBody() {
		// Uses stored body and joint definitions again, restoring positions from the definitions
		// rather than the nodes.
		destroyPhysics();
		PhysicsLayer layer = (PhysicsLayer)(GameWorld.current);
		World world = layer.world;
		
		for (int i=0; i<bodies.length; ++i) {
			SceneNode sn = bodies[i];
			BodyDef bodyDef = sn.getBodyDef();
			
			if (bodyDef != null) {
				sn.x = (int)(bodyDef.position.x);
				sn.y = (int)(bodyDef.position.y);
				sn.setRotation((float)Math.toDegrees(bodyDef.angle));
				sn.setBody(world.createBody(bodyDef));
				Vector fixtureDefs = bodyDef.fixtures;
				
				for (int j=0; j<fixtureDefs.size(); ++j) {
					FixtureDef def = (FixtureDef)fixtureDefs.elementAt(j);
					sn.getBody().createFixture(def);
				}
			}
		}
		
		for (int i=0; i<jointDefs.length; ++i) {
			jointDefs[i] = Game.getInstance().groups[layoutIndex].jointData[i].createJoint(layer, this);
			joints[i] = layer.world.createJoint(jointDefs[i]);
		}	
			
	}

	@Override
	public void rebuildBodyPhysics() {
		// Unlike rebuildBody, this recomputes everything from the current node transform.
		destroyPhysics();
		onRecreate();
	}
}
