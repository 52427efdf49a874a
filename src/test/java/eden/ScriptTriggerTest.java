package eden;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/** Triggers run from nodes, worlds and scenes, behind their guards; also the script helpers of the Script*Test classes. */
public class ScriptTriggerTest {
    /**
     * Set by db(); shared with the other Script*Test classes through the static imports.
     */
    static Game g;

    /** Opcode 10: variable v += 1. */
    static Bytes inc(int v) { return new Bytes().b(10, 0).i(v).b(1, 0).i(1); }

    /** A ConditionalAction with no guard running the n commands of body. */
    static Bytes part(Bytes body, int n) { return new Bytes().b(0, 0).s(n).add(body.bytes()); }

    /** A trigger with one unguarded part of n commands, and the optional enter and leave parts (null for none). */
    static Bytes trig(Bytes body, int n, Bytes enter, Bytes leave) {
        // The one part always comes first; enter and leave follow, each as a presence byte 0 or 1
        // with its part after a 1.
        Bytes b = new Bytes().str("t").s(0, 0).b(1).add(part(body, n).bytes());
        for (Bytes p : new Bytes[] {enter, leave}) if (p == null) b.b(0); else b.b(1).add(p.bytes());
        return b;
    }

    static Trigger load(Bytes body, int n, SceneNode owner) {
        Trigger t = new Trigger();
        t.load(trig(body, n, null, null).reader());
        t.setOwner(owner);
        return t;
    }

    /** An EmptyNode record: optional logic, a tween holding int 0, the shared trigger index. */
    static Bytes node(Bytes logic, int triggerIndex) {
        Bytes b = new Bytes().b(18).str("n").i(0, 0).f(0, 1, 1).i(0, 0);
        b = logic == null ? b.b(0) : b.b(1).add(logic.bytes());
        return b.b(0).z(true).i(0, 255, 0).b(0, 0, 0, 0, 1).s(1).b(1).i(0).s(0, triggerIndex).z(false, false).b(0);
    }

    static SceneNode node() { return SceneNode.create(node(null, -1).reader()); }

    /**
     * Loads db.bin bytes: 8 variables, 8 flags, 4 node slots, strings "", "a", "a", "b"; value table 0 = {int 5, bool false,
     * point (1,2)}; one list per kind: ints [1,2,3], bools [true], shorts [7], points [(1,2)], kind-5 shorts [9], nodes [];
     * then the n shared triggers.
     */
    static void db(int n, Bytes triggers) {
        // The platform is set before the Game instance is fetched and loaded.
        Platform2.setInstance(new DefaultPlatform());
        g = Game.getInstance();
        g.load(new Bytes().s(8, 8, 4).strs("", "a", "a", "b").s(1, 3).b(1).i(5).b(2).z(false).b(5).s(1, 2)
            .s(1).i(0).s(3).i(1, 2, 3).s(1).z(false).s(1).z(true).s(1, 0, 1, 7).s(1, 0, 0, 1, 1, 2).s(1, 0, 1, 9).s(1, 0)
            .strs().s(0).strs().strs().strs().s(0, 0, 0, n).add(triggers.bytes()).s(0).reader());
        // Timers in each test count from time 0.
        GameState.time = 0;
    }

    @Before
    public void setUp() {
        // Shared trigger 0: variable 5 += 1; 1: its flag 2 = true.
        db(2, trig(inc(5), 1, null, null).add(trig(new Bytes().b(8, 2).z(true), 1, null, null).bytes()));
    }

    @Test
    public void nodeRunsSharedTriggerAndLogic() {
        // Logic: variable 0 += 1, then run shared trigger 1 on this owner (35).
        SceneNode n = SceneNode.create(node(trig(inc(0).b(35).s(1), 2, null, null), 0).reader());
        // Each reset runs shared trigger 0 (v5 += 1) and the logic, which runs shared trigger 1 on
        // this node.
        n.reset(0);
        n.reset(0);
        // v5 rises only through the node's own shared trigger index 0, since 35 runs trigger 1.
        assertEquals(2, g.variables[5], 0);
        assertEquals(2, g.variables[0], 0);
        assertTrue(n.getFlagsArray()[2]);
    }

    @Test
    public void worldRunsItsTriggersAndFiresEnterAndLeave() {
        Bytes logic = trig(inc(0), 1, part(inc(1), 1), part(inc(2), 1));
        // 10x10 map, one entity in its one cell, info trigger (variable 3 += 1), info index 0, no tiles.
        Bytes map = new Bytes().s(10, 10, 1).add(node(logic, -1).bytes()).s(100, 100).s(1, 0).z(false).i(1600)
            .b(1).add(trig(inc(3), 1, null, null).bytes()).b(0, 0);
        GameWorld w = new GameWorld("w");
        w.load(map.reader());
        // Two updates: v0 2 from the logic, v1 1 from one enter, v3 2 from the info trigger, v5 2
        // from shared trigger 0 at info index 0.
        w.resetSlots();
        w.update(0);
        w.update(0);
        SceneNode e = w.getEntity(0);
        // The update activated the entity into a slot.
        assertTrue(e.slot >= 0);
        assertArrayEquals(new float[] {2, 1, 0, 2, 0, 2}, java.util.Arrays.copyOf(g.variables, 6), 0);
        // Deactivating fires the leave part once, so v2 becomes 1.
        w.deactivate(e.slot);
        assertEquals(1, g.variables[2], 0);
    }

    @Test
    public void sceneRunsItsTriggerAndFiresEnterAndLeave() {
        SpriteGroup s = new SpriteGroup();
        s.load(new Bytes().str("s").i(0).s(0).b(1).add(trig(inc(0), 1, part(inc(1), 1), part(inc(2), 1)).bytes()).reader());
        // Over these calls the body runs twice and the enter and leave parts once each.
        s.update();
        s.onEvent(0);
        s.onEvent(0);
        s.stop();
        assertArrayEquals(new float[] {2, 1, 1}, java.util.Arrays.copyOf(g.variables, 3), 0);
    }

    @Test
    public void guardsAndModeGateTheParts() {
        // Guards: flag 1, flag 2, variable 3 >= 5, trigger flag 0; mode 0 runs, mode 1 never does.
        Bytes guarded = new Bytes().b(15).s(1, 2, 3).i(5).b(0, 0).s(1).add(inc(0).bytes());
        Trigger t = new Trigger();
        t.load(new Bytes().str("t").s(0, 0).b(2).add(guarded.bytes()).b(0, 1).s(1).add(inc(1).bytes()).b(0, 0).reader());
        // Cases 0 to 3 each break one guard; case 4 breaks none and is the only one where v0
        // rises.
        for (int fail = 0; fail < 5; fail++) {
            g.flags[1] = fail != 0;
            g.flags[2] = fail != 1;
            g.variables[3] = fail == 2 ? 4 : 5;
            // Guard 4 reads the trigger's own flag 0, not a game flag.
            t.flags[0] = fail != 3;
            t.run();
            assertEquals("guard " + fail, fail == 4 ? 1 : 0, g.variables[0], 0);
        }
        // The mode 1 part never runs, whatever the guards.
        assertEquals(0, g.variables[1], 0);
    }

    @Test
    public void unknownOpcodesReadAsNull() {
        // Each unknown opcode, plain or extended (254 with 1000), reads as null.
        for (Bytes b : new Bytes[] {new Bytes().b(46), new Bytes().b(0), new Bytes().b(254).s(1000)}) {
            DataReader r = b.i(7).reader();
            assertNull(Command.readCommand(r));
            // The reader stops right after the unknown command's own bytes, so the int that
            // follows is intact.
            assertEquals(7, r.readInt());
        }
    }
}
