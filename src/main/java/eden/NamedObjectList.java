/*
 * Keeps named items in insertion order in a Vector and indexes them by text in a Hashtable, so an
 * item whose text is already present is skipped while positional access still works.
 */
package eden;

import java.util.Hashtable;
import java.util.Vector;

public class NamedObjectList extends NamedText {
	public Vector items;
	public Hashtable index;

	public NamedObjectList() {
		this.items = new Vector();
		this.index = new Hashtable();
	}

	// adds the item unless one with the same text is already present
	public void addItem(final NamedText item) {
		if (item != null && !this.index.containsKey(item.getText())) {
			this.items.addElement(item);
			this.index.put(item.getText(), item);
		}
	}

	public int size() {
		return this.items.size();
	}

	public NamedText getItem(final int index) {
		return (NamedText) this.items.elementAt(index);
	}
}
