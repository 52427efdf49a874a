package eden;

import static eden.ScriptOwnerTest.trig;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Scene flow commands (33 switch and cancel, 34 push and pop) run by the scenes' own triggers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScriptSceneFlowTest {
    @Test
    public void scenesSwitchCancelPushAndPop() {
        Game g = ScriptOwnerTest.game();
        // scene a: flag 0 switches to b (then a switch to -1 queues nothing), flag 2 pushes b (then -1 nothing);
        // scene b: flag 3 pops itself, flag 1 cancels (back to the scene before the switch)
        Bytes a = trig(0, 2, new Bytes().b(33, 0).s(1).b(33, 0).s(-1), 2, 2, new Bytes().b(34, 0).s(1).b(34, 0).s(-1));
        Bytes b = trig(3, 1, new Bytes().b(34, 1).s(0), 1, 1, new Bytes().b(33, 1).s(0));
        SceneManager m = SceneManager.getInstance();
        // SceneManager is a process-wide singleton, so scenes left by other tests are dropped
        // before this load.
        m.items.clear();
        m.index.clear();
        m.load(new Bytes().s(480, 320, 2).str("a").i(0).s(0).b(1).add(a.bytes()).str("b").i(0).s(0).b(1).add(b.bytes())
                .s(0).reader());
        SpriteGroup sa = (SpriteGroup) m.getItem(0), sb = (SpriteGroup) m.getItem(1);
        // {flag set for one frame, scene on top after the next frame, stack size}
        int[][] steps = {{2, 1, 2}, {3, 0, 1}, {0, 1, 1}, {1, 0, 1}};
        // Each flag is up for one frame and down for the next; the scene change is checked only
        // after that second frame.
        for (int[] s : steps) {
            g.flags[s[0]] = true;
            m.update(0);
            g.flags[s[0]] = false;
            m.update(0);
            assertSame("flag " + s[0], s[1] == 0 ? sa : sb, m.sceneStack.lastElement());
            assertEquals("flag " + s[0], s[2], m.sceneStack.size());
        }
        // After the cancel (flag 1) the current scene is a again, as before the switch to b.
        assertSame(sa, m.currentScene);
    }

    @Test
    public void worldResetAndClear() {
        ScriptOwnerTest.game();
        GameWorld w = ScriptOwnerTest.world();
        CopyNode n = ScriptOwnerTest.owner(trig(-1, 2, new Bytes().b(84, 85))); // reload the map next frame; empty the slots
        w.activateEntity(n);
        // reset runs the owner's logic, where 84 and 85 act on the world it was activated in.
        n.reset(0);
        assertTrue(w.needsReset);
        assertEquals(-1, w.headIndex);
    }
}
