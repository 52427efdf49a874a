/*
 * Runs a game world on a physics World. load reads the gravity, sleep, step and scale settings,
 * builds the World, and then hands the rest of the stream to the base class. Each onUpdate clears
 * the contacts from the previous step, steps once, and records every contact pair on both nodes.
 * Node loops walk from headIndex through nextSlot until they reach a negative index.
 */
package eden;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;

import java.util.Vector;

public class PhysicsLayer extends GameWorld {
	protected PhysicsLayer(String label) {
		super(label);
	}
	
	public float pixelsPerMeter = 20.0f;
	public float timeStep = 1.0f / 60.0f;
	public int velocityIterations = 10;
	public int positionIterations = 8;
	public Vector contacts = new Vector();
	public float gravityX = 0.0f;
	public float gravityY = 10.0f;
	public boolean sleepAllowed = true;
	public World world;
	
	@Override
	public SceneNode deactivate(int slot) {
		// Removing a node also destroys its body and, for a PhysicsGroup, that group's own
		// physics; a slot with no node returns null.
		SceneNode node = super.deactivate(slot);
		if (node == null) 
			return null;
		Body body = node.getBody();
		if (body != null) 
			world.destroyBody(body);
		if (node instanceof PhysicsGroup) ((PhysicsGroup) node).destroyPhysics();
		return node;
	}
	
	@Override
	public void reload() {
		// Disposing frees the native world before the base reload runs, and load always builds a
		// new World.
		if (this.world != null) {
			this.world.dispose();
			this.world = null;
		}
		super.reload();
	}
	
	@Override
	public void load(DataReader in) {
		this.gravityX = in.readFloat();
		this.gravityY = in.readFloat();
		this.sleepAllowed = in.readBoolean();
		this.timeStep = in.readFloat();
		this.velocityIterations = in.readShort();
		this.positionIterations = in.readShort();
		this.pixelsPerMeter = in.readFloat();

		// The World is built before super.load, so it exists while the rest of the stream is read;
		// setScalePosFactor is static, so it applies to every World.
		this.world = new World(new Vector2(this.gravityX, this.gravityY), this.sleepAllowed);
		World.setScalePosFactor(this.pixelsPerMeter);
		
		super.load(in);
	}
	
	@Override
	public void onStart() {
		for (short i = headIndex; i >= 0; i = nextSlot[i]) {
			entitySlots[i].onRecreate();
		}
	}
	
	@Override
	public void onEnd() {
		for (short i = headIndex; i >= 0; i = nextSlot[i]) {
			entitySlots[i].rebuildBody();
		}
	}
	
	@Override
	public boolean isPaused() {
		// Returns true only if no dynamic body is awake; static and kinematic bodies and nodes
		// without bodies are ignored, and an empty world counts as paused.
		for (short i = headIndex; i >= 0; i = nextSlot[i]) {
			Body body = entitySlots[i].getBody();
			if (body != null) {
				if (body.getType() == BodyType.DynamicBody) {
					if (body.isAwake()) {
						return false;
					}
				}
			}
		}
		return true;
	}
	
	@Override
	public void onUpdate() {
		// contacts lists the nodes touched in the last step, so their contact records are cleared
		// before the world steps again.
		for (int i = 0; i < contacts.size(); i++) {
			SceneNode node = (SceneNode)contacts.elementAt(i);
			node.clearContacts();
		}
		contacts.removeAllElements();
		
		world.step(timeStep, velocityIterations, positionIterations);
		
		Vector list = world.getContactList();
		for (int i = 0; i < list.size(); i++) {
			Contact contact = (Contact)list.elementAt(i);
			Fixture fa = contact.getFixtureA();
			Fixture fb = contact.getFixtureB();
			// Each body's user data must be its SceneNode; each node gets the other as its
			// partner, and the contains checks keep each node in contacts only once.
			SceneNode na = (SceneNode)(fa.getBody().getUserData());
			SceneNode nb = (SceneNode)(fb.getBody().getUserData());
			na.addContact(nb, contact); 
			nb.addContact(na, contact);
			if (!contacts.contains(na)) 
				contacts.addElement(na);
			if (!contacts.contains(nb)) 
				contacts.addElement(nb);
		}
	}
}
