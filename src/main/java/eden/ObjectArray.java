/*
 * A growable array of objects whose get and set past the end grow the backing array and mark the
 * gap as used, filled with defaultValue when one is set. The ordered flag decides whether
 * removeIndex and insert shift the later items to keep their order or swap with the last slot in
 * constant time. The first size slots of items hold the live entries.
 */
package eden;

public class ObjectArray {
	public int size;
	public Object defaultValue;
	public boolean ordered;
	public Object[] items;
   
	public ObjectArray () {
		this(true, 16);
	}
   
	public ObjectArray (int capacity) {
		this(true, capacity);
	}
   
	public ObjectArray (boolean ordered, int capacity) {
		this.ordered = ordered;
		items = new Object[capacity];
	}
   
	/** Removes the last item. */
	public Object pop() {
		// With size 3, slot 2 is read, then nulled so the array holds no reference to the removed
		// item.
		--size;
		Object item = items[size];
		items[size] = null;
		return item;
	}
   
	public Object get (int index) {
		if (index >= size) {
			
			// The new length is index * 1.75 + 1, so reading index 10 makes the array 18 long;
			// size then becomes 11.
			resize((int)(index * 1.75f + 1));
		   
			if (defaultValue != null) {
				for (int i=size;i<=index;i++) {
					items[i] = defaultValue;
				}
			}
			size = index+1;
		}
		return items[index];
	}
   
	public void set (int index, Object value) {
		if (index >= size) {
			resize((int)(index * 1.75f + 1));
			if (defaultValue != null) {
				for (int i=size;i<=index;i++) {
					items[i] = defaultValue;
				}
			}
			size = index+1;
		}
		items[index] = value;
	}
   
	public void add (Object value) {
		
		Object[] items = this.items;
		// When full, the array grows to the larger of 8 and 1.75 times size, so 16 items grow it
		// to 28.
		if (size == items.length) items = resize(TrigMath.max(8, (int)(size * 1.75f)));
		items[size++] = value;
	}
   
	public Object removeIndex (int index) {
		if (index >= size) throw new IndexOutOfBoundsException(String.valueOf(index));
		Object[] items = this.items;
		Object value = items[index];
		size--;
		if (ordered)
			System.arraycopy(items, index + 1, items, index, size - index);
		else
			items[index] = items[size];
		items[size] = null;
		return value;
	}
   
	public void clear() {
		Object[] items = this.items;
		for (int i = 0, n = size; i < n; i++) {
			// Nulling only the live slots drops their references while keeping the capacity.
			items[i] = null;
		}
		size = 0;
	}
   
	public void insert (int index, Object value) {
		Object[] items = this.items;
		// An index past the end first grows the array as set does, then inserts there.
		if (index > size) {
			items = resize((int)(index * 1.75f + 1));
			if (defaultValue != null) {
				for (int i=size;i<=index;i++) {
					items[i] = defaultValue;
				}
			}
			size = index+1;
		}
      
		if (size == items.length) items = resize(TrigMath.max(8, (int)(size * 1.75f)));
		if (ordered)
			System.arraycopy(items, index, items, index + 1, size - index);
		else
			items[size] = items[index];
		size++;
		items[index] = value;
	}
   
	protected Object[] resize(int newSize) {
		Object[] items = this.items;
		Object[] newItems = new Object[newSize];
		System.arraycopy(items, 0, newItems, 0, TrigMath.min(items.length, newItems.length));
		this.items = newItems;
		return newItems;
	}
}
