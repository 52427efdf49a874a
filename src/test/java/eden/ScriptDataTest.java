package eden;

import static eden.ScriptTriggerTest.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/** Data commands from bytes: numbers, flags, strings, value tables and the seven list kinds. */
public class ScriptDataTest {
    /**
     * Every test starts from the same data set through ScriptTriggerTest's db helper, so table and
     * list contents do not carry over from another test.
     */
    @Before
    public void setUp() {
        db(0, new Bytes());
    }

    /** Opcode 10 on variable v with mode m and a literal. */
    static Bytes num(int v, int m, int lit) { return new Bytes().b(10, 0).i(v).b(m, 0).i(lit); }

    /**
     * Copies only the first size items, so the assertions ignore spare capacity in the backing
     * array.
     */
    static Object[] list(IndexedLists l, int i) { ObjectArray a = l.getList(i); return java.util.Arrays.copyOf(a.items, a.size); }

    @Test
    public void numbersFlagsAndStrings() {
        SceneNode n = node();
        Bytes b = num(0, 0, 7).add(num(0, 3, 3).bytes()).add(num(0, 5, 5).bytes()).add(num(0, 2, 4).bytes()).add(num(0, 4, 2).bytes())
            .b(10, 1).i(1).i(3).b(0, 0).i(4)                  // v1..v2 = 4
            .b(10, 3).i(0).i(0).b(1, 0).i(1)                  // table 0 entry 0 += 1
            .b(10, 5).i(0).i(0).b(0, 1).i(1)                  // tween entry 0 = v1
            .b(102, 0).s(1)                                   // v1 = sqrt v1
            .add(num(5, 0, 90).bytes()).b(102, 2).s(3, 4, 5)  // v3, v4 = cos, sin 90
            .b(102, 1).s(3, 4, 6)                             // v6 = atan2(v4, v3)
            .b(9, 0).i(3).b(0).i(0).z(true)                   // flag 3 = true
            .b(9, 3).i(0).i(1).b(1).i(3)                      // table 0 entry 1 = flag 3
            .b(1).s(3).z(true).b(8, 4).z(true).b(3).s(4).z(true)
            .b(100).s(3).str("a").b(101, 0).s(1, 3).add(num(7, 0, 1).bytes());
        // 20 is the command count of the script above; one more or fewer would stop early or read
        // past the bytes.
        load(b, 20, n).run();
        // Worked values: v1 is 4, then sqrt gives 2; v3 and v4 are cos 90 = 0 and sin 90 = 1; v6 =
        // atan2(1, 0) = 90 degrees; v5 = 90, v7 = 1.
        assertArrayEquals(new float[] {-1.5f, 2, 4, 0, 1, 90, 90, 1}, g.variables, 0.01f);
        assertEquals(6, g.valueTables[0].getInt(0));
        assertTrue(g.valueTables[0].getBoolean(1));
        // The tween copies v1 before the sqrt runs, so it holds 4, not 2.
        assertEquals(4, n.getTween().getInt(0));
        assertEquals("a", g.strings[3]);
    }

    @Test
    public void listsOfEveryKind() {
        SceneNode n = node();
        Bytes b = new Bytes()
            .b(40, 1, 0, 0, 0).i(0)                          // ints: prepend 0
            .b(40, 2, 0).i(1).b(2, 0, 0).i(5)                // shorts: insert 5 at 1
            .b(40, 1, 6, 0, 0).i(0)                          // nodes: prepend the owner
            .b(40, 0, 4, 0, 0).i(3).i(4)                     // points: append (3,4)
            .b(40, 0, 1, 0, 0).i(0).z(false)                 // bools: append false
            .b(40, 0, 5, 0, 0).i(8)                          // kind-5 shorts: append 8
            .b(41, 0, 0, 0)                                  // ints: pop
            .b(41, 1, 1, 0)                                  // bools: remove first
            .b(41, 2, 0).i(0).b(4, 0)                        // points: remove at 0
            .b(10, 2).i(0).b(0).i(2).b(1, 0).i(10)           // ints[2] += 10
            .b(9, 2).i(0).b(0).i(1).b(0).i(0).z(true)         // bools[1] = true
            .b(36, 0).i(0).b(0).i(0).b(0).i(6)               // shorts[0] = 6
            .b(37, 0).i(0).b(0).i(2).b(1).i(0).b(0).i(1)     // shorts[2] = shorts[1]
            .b(38, 1).i(0).i(2).b(1).i(0).b(0).i(0)          // table 0 point = points[0]
            .b(39, 0).i(1).b(2).i(0).b(0).i(0)               // node slot 1 = nodes[0]
            .b(43, 0).i(0).b(0).i(1).b(0).i(3)               // kind-5 shorts[1] = 3
            .b(89, 0).s(0, 1).b(1).b(0).i(3).b(0).i(1)       // ints 1..2 -> ints list 1
            .b(42, 5).s(1);                                  // clear kind-5 shorts list 1
        // Gives kind-5 list 1 an element, so the clear at the end of the script has something to
        // remove.
        g.shortLists3.getList(1).add(new Short((short) 1));
        // 18 is the command count of the list script.
        load(b, 18, n).run();
        assertArrayEquals(new Object[] {0, 1, 12}, list(g.intLists, 0));
        // Entries 1 and 2 land at the same indices in list 1, so index 0 stays null.
        assertArrayEquals(new Object[] {null, 1, 12}, list(g.intLists, 1));
        assertArrayEquals(new Object[] {false, true}, list(g.boolLists, 0));
        // 5 was inserted at index 1, shorts[0] was then set to 6, and shorts[2] copies shorts[1],
        // giving 6, 5, 5.
        assertArrayEquals(new Object[] {(short) 6, (short) 5, (short) 5}, list(g.shortLists, 0));
        assertArrayEquals(new Object[] {(short) 9, (short) 3}, list(g.shortLists3, 0));
        assertEquals(0, g.shortLists3.getList(1).size);
        Point p = (Point) g.pointLists.getList(0).get(0), q = g.valueTables[0].getPoint(2);
        // The removal at index 0 leaves only the appended (3, 4), and the table point copied from
        // points[0] holds the same values.
        assertEquals("1 3 4 3 4", g.pointLists.getList(0).size + " " + p.x + " " + p.y + " " + q.x + " " + q.y);
        assertArrayEquals(new Object[] {n}, list(g.objectLists, 0));
        assertSame(n, g.nodeSlots[1]);
    }

    @Test(expected = IndexOutOfBoundsException.class)
    public void removeOutOfRangeThrows() {
        // Index 3 is past the end of points list 0.
        load(new Bytes().b(41, 2, 0).i(3).b(0, 0), 1, node()).run();
    }
}
