package eden;

import static eden.ScriptTriggerTest.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/** Sequences from bytes: advance, wait, stop, restart, loops, blocks, for-each, if/else, switches, timer waits. */
public class ScriptSequenceTest {
    @Before
    public void setUp() {
        // Each test starts from a freshly loaded database with no shared triggers.
        db(0, new Bytes());
    }

    /**
     * Only the first n variables are compared, so variables the test does not use are ignored.
     */
    static float[] vars(int n) { return java.util.Arrays.copyOf(g.variables, n); }

    @Test
    public void waitBlockAndStop() {
        // wait one run (90); v0++; wait for flag 0; v1++; block {v2++; stop}; v3++.
        Trigger t = load(new Bytes().b(90).add(inc(0).bytes()).b(1).s(0).z(true).add(inc(1).bytes()).b(255).s(2).add(inc(2).b(12).bytes()).add(inc(3).bytes()), 6, node());
        // Run 1 only waits (90); run 2 does v0++ and then holds on flag 0, and run 3 is still
        // held.
        t.run();
        t.run();
        t.run();
        assertArrayEquals(new float[] {1, 0, 0, 0}, vars(4), 0);
        g.flags[0] = true;
        t.run();
        // Run 4 passed the flag wait and stopped in the block. After a stop the next run starts
        // over at 90, so this run only waits.
        t.run();
        assertArrayEquals(new float[] {1, 1, 1, 0}, vars(4), 0);
        // From the top again: v0, v1 and v2 each rise once more, and stop again keeps v3 at 0.
        t.run();
        assertArrayEquals(new float[] {2, 2, 2, 0}, vars(4), 0);
    }

    /**
     * A loop that never ends would hang the run, so it is cut off after 10 s.
     */
    @Test(timeout = 10000)
    public void loopsEndOnWaitRestartOrStop() {
        // loop {v0++; wait for v0 < 3}; loop {v1++; restart}; loop {v2++; stop}; v3++.
        Bytes cmp = new Bytes().b(2).s(0).b(2).s(3).i(0);
        Trigger t = load(new Bytes().b(11).s(2).add(inc(0).add(cmp.bytes()).bytes()).b(11).s(2).add(inc(1).b(13).bytes())
            .b(11).s(2).add(inc(2).b(12).bytes()).add(inc(3).bytes()), 4, node());
        // One run: the first loop ends when v0 reaches 3; restart and stop each end their loop
        // after one pass, and stop also skips v3.
        t.run();
        assertArrayEquals(new float[] {3, 1, 1, 0}, vars(4), 0);
    }

    @Test
    public void forEachListItemAndChild() {
        // 86: for each int of list 0: index -> v1, value -> v2; body v0 += v2.
        // 106: for each child of the owner: node slot 0 = child, then v3++, else (null child) v4++.
        SceneNode n = node(), c = node();
        n.children = new SceneNode[] {c, null};
        load(new Bytes().b(86).s(1).b(10, 0).i(0).b(1, 1).i(2).b(0, 0).s(1, 2, 0).b(0)
            .b(106, 0).s(0).s(1).add(inc(3).bytes()).s(1).add(inc(4).bytes()), 2, n).run();
        // List [1,2,3] gives v0 = 1+2+3 = 6 and leaves the last index 2 in v1 and the last value 3
        // in v2; children {c, null} count once each in v3 and v4.
        assertArrayEquals(new float[] {6, 2, 3, 1, 1}, vars(5), 0);
        assertSame(c, g.nodeSlots[0]);
    }

    @Test
    public void ifElseOnSelectedNode() {
        // 78: if node slot 0 resolves, then (as that node) its flag 1 = true, else {v0++; restart}; then v1++.
        SceneNode owner = node(), other = node();
        Trigger t = load(new Bytes().b(78, 1).i(0).s(1).b(8, 1).z(true).s(2).add(inc(0).b(13).bytes()).add(inc(1).bytes()), 2, owner);
        // Slot 0 is empty: the else branch does v0++ and restarts.
        t.run();
        g.nodeSlots[0] = other;
        t.run();
        assertTrue(other.getFlagsArray()[1]);
        assertFalse(owner.getFlagsArray()[1]);
        // The owner is back after the branch that ran as the selected node.
        assertSame(owner, t.owner);
        assertArrayEquals(new float[] {1, 1}, vars(2), 0);
    }

    @Test
    public void switchOnOwnerAnimation() {
        // 26: branch 0 {v0++; restart}, branch 1 v1++; then v2++. A trigger without an owner picks none.
        byte[] sw = new Bytes().b(26).s(2).s(2).add(inc(0).b(13).bytes()).s(1).add(inc(1).bytes()).add(inc(2).bytes()).bytes();
        Trigger t = load(new Bytes().add(sw), 2, node());
        // Both runs take branch 0 and restart, so v0 ends at 2 and v2 is not reached.
        t.run();
        t.run();
        // Without an owner no branch runs; only the v2++ after the switch does.
        load(new Bytes().add(sw), 2, null).run();
        assertArrayEquals(new float[] {2, 0, 1}, vars(3), 0);
    }

    @Test
    public void waitInsideIfElseOrSwitchBranchHoldsTheScript() {
        // 19 (never holds): else {wait one run; v0++}; v1++; 26 (animation 0): branch 0 {wait one run; v2++}; v3++.
        Trigger t = load(new Bytes().b(19).s(0).s(0).s(2).b(90).add(inc(0).bytes()).add(inc(1).bytes())
            .b(26).s(1).s(2).b(90).add(inc(2).bytes()).add(inc(3).bytes()), 4, node());
        // The else branch holds on its wait, so nothing changes yet.
        t.run();
        assertArrayEquals(new float[] {0, 0, 0, 0}, vars(4), 0);
        // The switch branch then holds likewise after v0 and v1 rise.
        t.run();
        assertArrayEquals(new float[] {1, 1, 0, 0}, vars(4), 0);
        t.run();
        assertArrayEquals(new float[] {1, 1, 1, 1}, vars(4), 0);
    }

    @Test
    public void timerWaits() {
        // 30 wait frames past 1; 14 timer = v0 counting to v1; 16 wait until v2 <= timer; 15 pause; 94 v3 = timer.
        g.variables[1] = 100;
        g.variables[2] = 50;
        SceneNode n = node();
        Trigger t = load(new Bytes().b(30, 0).i(1).b(14).s(0, 1).b(16, 0).s(2).b(15).z(true).b(94, 0).s(3), 5, n);
        t.run();
        t.run();
        // After the two runs of 30 the owner's timer aims at 1.
        assertEquals(1, n.getTimer().target, 0);
        // 14 now aims the timer at v1 = 100; 16 holds while v2 = 50 is above the timer at time 0.
        t.run();
        assertEquals(100, n.getTimer().target, 0);
        assertEquals(0, g.variables[3], 0);
        GameState.time = 60;
        // At time 60, 50 <= 60 passes, 15 pauses the timer and 94 copies it into v3.
        t.run();
        assertEquals(60, g.variables[3], 0);
        // Paused, the timer still reads 60 however far time moves.
        GameState.time = 500;
        assertEquals(60, n.getTimer().current());
    }
}
