/*
 * Walks every entry of a LongHashMap by scanning its bucket array and following each bucket's
 * chain of nodes. Only hasMoreElements moves the cursor, so it must be called before each
 * nextElement, which just returns the current entry's value.
 */
package eden;

import com.badlogic.gdx.utils.LongHashMap;

import java.util.Enumeration;

public class LongHashMapEnumeration implements Enumeration {
	final LongHashMap map;
	int index;
	ListNode entry;

	public LongHashMapEnumeration(final LongHashMap map) {
		this.map = map;
		this.index = -1;
		this.entry = null;
	}

	// moves to the next non-empty bucket of the table
	private boolean advance() {
		boolean found = false;
		while (true) {
			++this.index;
			if (this.index >= this.map.table.length) {
				// Past the end of the table found is still false, so no more elements are
				// reported; index stays past the end until reset.
				return found;
			}
			if (this.map.table[this.index] != null) {
				this.entry = this.map.table[this.index];
				found = true;
				break;
			}
		}
		return found;
	}

	public void reset() {
		this.index = -1;
		this.entry = null;
	}

	@Override
	public boolean hasMoreElements() {
		boolean hasMore;
		if (this.entry == null) {
			hasMore = this.advance();
		}
		else if (this.entry.next == null) {
			hasMore = this.advance();
		}
		else {
			this.entry = this.entry.next;
			hasMore = true;
		}
		return hasMore;
	}

	@Override
	public Object nextElement() {
		return this.entry.value;
	}
}
