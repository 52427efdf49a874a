/*
 * Keeps a static, growable pool of contact holders, each tied to an owner scene node; obtain hands
 * them out in order and releaseAll returns them all at once. poolCount marks how many are in use,
 * and entries past it are kept and reused by later obtain calls. isBlockedSide combines the first
 * stored contact's world normal with the owner's position relative to another node's body centre.
 */
package eden;

import com.badlogic.gdx.physics.box2d.Contact;

import java.util.Vector;

public class ContactPool {
	public static int poolSize;
	public static int poolCount;
	public static ContactPool[] pool;
	public SceneNode owner;
	public Vector contacts;

	static {
		poolSize = 100;
		poolCount = 0;
		pool = new ContactPool[ContactPool.poolSize];
		for (int i = 0; i < ContactPool.poolSize; ++i) {
			ContactPool.pool[i] = new ContactPool();
		}
	}

	public ContactPool() {
		this.contacts = new Vector();
	}

	/**
	 * When every entry is in use the array grows by 10 fresh entries; for example, the 101st call
	 * grows 100 to 110 and returns index 100.
	 */
	public static ContactPool obtain() {
		if (ContactPool.poolCount == ContactPool.poolSize) {
			ContactPool.poolSize += 10;
			ContactPool[] pool = new ContactPool[ContactPool.poolSize];
			System.arraycopy(ContactPool.pool, 0, pool, 0, ContactPool.poolCount);
			for (int i = ContactPool.poolCount; i < ContactPool.poolSize; ++i) {
				pool[i] = new ContactPool();
			}
			ContactPool.pool = pool;
		}
		return ContactPool.pool[ContactPool.poolCount++];
	}

	/**
	 * Clears the owner and contacts of each used entry before resetting the count, so later obtain
	 * calls return empty holders.
	 */
	public static void releaseAll() {
		for (int i = 0; i < ContactPool.poolCount; ++i) {
			ContactPool.pool[i].owner = null;
			ContactPool.pool[i].contacts.removeAllElements();
		}
		ContactPool.poolCount = 0;
	}

	public void addContact(Contact contact) {
		this.contacts.addElement(contact);
	}

	// side: 0 always matches, 1 east, 2 south, 3 west, 4 north
	public boolean isBlockedSide(final byte side, final SceneNode gameObject) {
		// Sides 1 to 4 read element 0 of contacts, so at least one contact must have been added
		// first; a side above 4 returns false.
		boolean blocked = false;
		if (side == 0) {
			blocked = true;
		}
		else {
			Vector2 normal = ((Contact) this.contacts.get(0)).GetWorldManifold().getNormal();
			switch (side) {
			case 1: {
				Log2.log("east:" + this.owner.x + " " + gameObject.x + " "
						+ (this.owner.x > gameObject.getBody().getWorldCenter().x));
				// The normal's x component must be larger than 0.5 in size, and the owner's x must
				// be greater than the other body's centre x.
				if (MathUtil.abs(normal.x) > 0.5f && this.owner.x > gameObject.getBody().getWorldCenter().x) {
					blocked = true;
				}
				break;
			}
			case 2: {
				Log2.log("south:" + this.owner.y + " " + gameObject.y + " "
						+ (this.owner.y > gameObject.getBody().getWorldCenter().y));
				if (MathUtil.abs(normal.y) > 0.5f && this.owner.y > gameObject.getBody().getWorldCenter().y) {
					blocked = true;
				}
				break;
			}
			case 3: {
				Log2.log("west:" + this.owner.x + " " + gameObject.x + " "
						+ (this.owner.x < gameObject.getBody().getWorldCenter().x));
				if (MathUtil.abs(normal.x) > 0.5f && this.owner.x < gameObject.getBody().getWorldCenter().x) {
					blocked = true;
				}
				break;
			}
			case 4: {
				Log2.log("north:" + this.owner.y + " " + gameObject.y + " "
						+ (this.owner.y > gameObject.getBody().getWorldCenter().y));
				if (MathUtil.abs(normal.y) > 0.5f && this.owner.y < gameObject.getBody().getWorldCenter().y) {
					blocked = true;
				}
				break;
			}
			}
		}
		return blocked;
	}
}
