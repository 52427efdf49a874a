/*
 * Keeps an array of lists addressed by number, growing the array and creating a list on first
 * access to any index.
 */
package eden;

public class IndexedLists {
    public ObjectArray[] lists;

    public IndexedLists(int n) {
        lists = new ObjectArray[n];
    }

    public int size() {
        return lists.length;
    }

    public Object get(int index, int position) {
        ensureCapacity(index);
        ObjectArray list = lists[index];
        return list.get(position);
    }

    public void ensureCapacity(int n) {
        // Growth is exactly to n + 1, so asking for index 5 with three lists gives an array of
        // six; a negative n throws on the array access below.
        if (n >= size()) {
            ObjectArray[] newLists = new ObjectArray[n + 1];
            System.arraycopy(lists, 0, newLists, 0, lists.length);
            lists = newLists;
        }
        if (lists[n] == null) {
            lists[n] = new ObjectArray();
        }
    }

    public ObjectArray getList(int n) {
        ensureCapacity(n);
        return lists[n];
    }
}
