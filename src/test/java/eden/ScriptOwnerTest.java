package eden;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import com.badlogic.gdx.physics.box2d.World;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Owner commands run from trigger bytes by the node, animation, world or scene that runs them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScriptOwnerTest {
    static final byte[] WAIT = new Bytes().b(1).s(15).z(true).bytes(); // waits for ever: game flag 15 stays false

    /** A Trigger record: parts given as guard (game flag, -1 none), command count, commands. */
    static Bytes trig(Object... p) {
        // Header: name "t", two shorts, then the part count, one part for each triple.
        Bytes b = new Bytes().str("t").s(0, 0).b(p.length / 3);
        for (int i = 0; i < p.length; i += 3) {
            int g = (Integer) p[i];
            (g < 0 ? b.b(0) : b.b(1).s(g)).b(0).s((Integer) p[i + 1]).add(((Bytes) p[i + 2]).bytes());
        }
        return b.b(0, 0);
    }

    /** A node record of the type (0: untyped CopyNode) with the logic; all but 18 are containers. */
    static Bytes rec(int type, Bytes logic, Bytes... kids) {
        Bytes b = (type > 0 ? new Bytes().b(type) : new Bytes()).str("n").i(0, 0).f(0, 1, 1).i(0, 0);
        (logic == null ? b.b(0) : b.b(1).add(logic.bytes())).b(0).z(true).i(0, 255, 0).b(0, 0, 0, 0, 0).s(-1, -1).z(false, false).b(0);
        // Type 18 records carry no child list.
        if (type != 18) b.i(0, 0, 0, 0).s(kids.length);
        for (Bytes k : kids) b.add(k.bytes());
        return b;
    }

    static CopyNode owner(Bytes logic) {
        CopyNode n = new CopyNode();
        n.load(rec(0, logic).reader());
        return n;
    }

    static Game game() {
        // The platform is set before the Game instance is fetched.
        Platform2.setInstance(new DefaultPlatform());
        Game g = Game.getInstance();
        // Game is a shared instance, so each test gets fresh arrays and no current world.
        g.variables = new float[16];
        g.flags = new boolean[16];
        g.nodeSlots = new SceneNode[4];
        g.triggers = new Vector();
        GameWorld.current = null;
        GameState.setVisible(true);
        return g;
    }

    static GameWorld world() {
        GameWorld w = new GameWorld("w");
        w.resetSlots();
        w.grid = new short[][][] {{{}}};
        w.cellWidth = w.cellHeight = 1000;
        return GameWorld.current = w;
    }

    static List<SceneNode> active(GameWorld w) {
        List<SceneNode> l = new ArrayList<>();
        // Follows the active slots from headIndex through nextSlot until a negative index.
        for (short s = w.headIndex; s >= 0; s = w.nextSlot[s]) l.add(w.entitySlots[s]);
        return l;
    }

    Game g;

    @Before
    public void setUp() { g = game(); }

    @Test
    public void ownerCommandsChangeTheNode() {
        g.variables[1] = 5; g.variables[2] = -5; g.variables[3] = 2;
        // Position is (10, 20), then a move by (v1, v2) = (5, -5) gives (15, 15). Scale is 2 and 3
        // times v3 = 2, giving 4 and 6. Alpha is 255 - 55 = 200.
        CopyNode n = owner(trig(-1, 7, new Bytes().b(74, 0).i(10, 20).b(74, 3).i(1, 2).b(63, 1).f(2, 3).i(3, 3)
                .b(72, 0).b(104, 2).s(-55).b(27).s(4).z(true).b(28).z(false)));
        n.updateTransform();
        TouchState.onPointerDown(10, 0, 0);
        TouchState.onPointerMove(0, 10, 0); // a quarter turn about the owner
        n.reset(0);
        // Release and end the frame so touch state does not leak into later tests.
        TouchState.onPointerUp(0, 10, 0);
        TouchState.endFrame();
        assertEquals(15, n.x); assertEquals(15, n.y);
        assertEquals(4, n.scaleX, 0); assertEquals(6, n.scaleY, 0);
        assertEquals(90, n.rotation, 0.01);
        assertEquals(200, n.getAlpha());
        assertEquals(4, n.flagBits);
        assertFalse(n.isEnabled());
    }

    @Test
    public void frameCommandsActOnTheAnimationBeingDrawn() {
        g.variables[3] = 8;
        Bytes cmds = trig(0, 1, new Bytes().b(31).s(5), 1, 1, new Bytes().b(32).s(3), 2, 1, new Bytes().b(69),
                3, 1, new Bytes().b(68), 4, 1, new Bytes().b(67), 5, 2, new Bytes().b(67, 70), 6, 2, new Bytes().b(67, 66));
        Bytes particle = rec(14, null, rec(18, cmds)).b(0, 0).s(0, 20);
        // Nesting: animation 12 holds 13, which holds particle 14, whose type-18 child runs the
        // commands.
        FrameAnimation a = (FrameAnimation) SceneNode.create(rec(12, null, rec(13, null, particle)).z(false).s(-1, 20).reader());
        CanvasRenderer r = new CanvasRenderer();
        r.begin(new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // {flag set while drawing (-1 none), frame after the draw}: seek, seek to a variable, previous,
        // rewind, pause (holds), next and resume after a pause.
        int[][] steps = {{-1, 1}, {0, 5}, {1, 8}, {2, 7}, {3, 0}, {-1, 1}, {4, 1}, {5, 2}, {6, 3}};
        for (int[] s : steps) {
            // The flag is set for a single draw, so each guarded command runs exactly once.
            if (s[0] >= 0) g.flags[s[0]] = true;
            a.drawSelf(r);
            if (s[0] >= 0) g.flags[s[0]] = false;
            assertEquals("flag " + s[0], s[1], a.frame);
        }
        // The nested draws leave the depth counter balanced.
        assertEquals(0, FrameAnimation.depth);
    }

    @Test
    public void moversCarryTheOwnerAlongTheirPaths() {
        g.variables[1] = 30; g.variables[2] = 40; g.variables[3] = 12; g.variables[4] = 30; g.variables[5] = 90; g.variables[6] = 41; g.variables[7] = 10;
        PolylineShape p = new PolylineShape();
        p.xs = new short[] {0, 7, 9, 12};
        p.ys = new short[] {0, 1, 2, 3};
        g.paths = new PolylineShape[] {p};
        // mover payload: moveMode, coordMode 0 (absolute), x var 1, y var 2, end mode 0 (stop), loop, speed var
        byte[] line = new Bytes().b(98, 0, 0).s(1, 2).b(0).z(false).s(3).bytes();
        byte[] ellipse = new Bytes().b(99, 0, 0).s(1, 6).b(0).z(false).s(4).z(true).bytes();
        byte[] path = new Bytes().b(111, 0, 0).s(1, 2).b(0).z(false).s(0).s(0).bytes();
        byte[] orbit = new Bytes().b(113, 0, 1).s(7, 7).b(0).z(false).s(5).s(0, 0).bytes(); // radius 10, 90 degrees a step
        // {mover, updates, x, y}
        Object[][] cases = {{line, 1, 7, 9}, {line, 5, 30, 40}, {ellipse, 2, 4, 20}, {ellipse, 3, 30, 41},
                {path, 2, 7, 1}, {path, 3, 12, 3}, {orbit, 3, -10, 0}, {orbit, 4, 10, 0}};
        for (Object[] c : cases) {
            // WAIT after the mover keeps the trigger from finishing and restarting.
            CopyNode n = owner(trig(-1, 2, new Bytes().add((byte[]) c[0]).add(WAIT)));
            n.updateTransform();
            // Each reset is one update of the node.
            for (int i = 0; i < (Integer) c[1]; i++) n.reset(0);
            assertEquals(c[1] + " updates", c[2], n.x);
            assertEquals(c[1] + " updates", c[3], n.y);
        }
    }

    @Test
    public void cameraCommandsMoveTheViewAndWaitForArrival() {
        g.variables[1] = 9; g.variables[2] = 10;
        GameWorld w = world();
        w.logic = new Trigger();
        // camera to (9, 0) at speed 3, waiting until it arrives; then a step of 5 towards (9, 10)
        w.logic.load(trig(-1, 3, new Bytes().b(109, 0, 2).s(1, 0).b(73).s(5, 1, 2).add(WAIT)).reader());
        w.update(0);
        w.update(0);
        // Two updates at speed 3 give x = 6, and the camera wait still holds.
        assertEquals(6, w.viewport.posX, 0);
        assertEquals(0, w.viewport.posY, 0);
        // x reaches 9 and the wait ends, so the step of 5 towards (9, 10) runs in the same update.
        w.update(0);
        assertEquals(9, w.viewport.posX, 0);
        assertEquals(5, w.viewport.posY, 0);
    }

    @Test
    public void spawnCopiesAndRemovalLeavesTheWorldOnce() {
        GameWorld w = world();
        CopyNode tpl = owner(null);
        // Index 0 lets the spawn command find this template as map entity 0.
        tpl.index = 0;
        w.entities = new SceneNode[] {tpl};
        // flag 0: copy the owner into node slot 0, spawn map entity 0; flag 1: remove node slot 1 twice
        CopyNode n = owner(trig(0, 2, new Bytes().b(79, 0).i(0).b(0).i(0).b(97).s(0),
                1, 2, new Bytes().b(80, 1).i(1).b(80, 1).i(1)));
        g.nodeSlots[1] = n;
        w.activateEntity(n);
        assertFalse(w.activateEntity(n)); // n holds slot 0 already
        g.flags[0] = true;
        w.update(0);
        g.flags[0] = false;
        SceneNode copy = g.nodeSlots[0];
        assertTrue(copy.getName().startsWith("n_cpy"));
        assertTrue(tpl.slot >= 0);
        // n, its copy and the spawned template.
        assertEquals(3, active(w).size());
        g.flags[1] = true; // n and its copy both run the removal: n leaves once
        w.update(0);
        List<SceneNode> left = active(w);
        assertEquals(2, left.size());
        assertFalse(left.contains(n));
        assertTrue(left.contains(copy));
    }

    @Test
    public void ownerCommandsWithoutOwnerOrWorldAdvance() {
        // a scene's trigger has no owner: every owner command passes on; the camera wait needs a world
        Bytes cmds = new Bytes().b(74, 0).i(1, 2).b(63, 0).f(2, 2).b(72, 0).b(104, 0).s(1).b(27).s(4).z(true)
                .b(28).z(false).b(79, 0).i(0).b(0).i(0).b(80, 0).i(0).b(98, 0, 0).s(1, 2).b(0).z(false).s(0)
                .b(113, 0, 0).s(1, 2).b(0).z(false).s(0).s(0, 0).b(31).s(2).b(68).b(73).s(5, 1, 2).b(109, 0, 1).s(1, 2);
        SpriteGroup s = new SpriteGroup();
        s.load(new Bytes().str("s").i(0).s(0).b(1).add(trig(-1, 14, cmds).bytes()).reader());
        g.nodeSlots[0] = owner(null);
        s.onEvent(0);
        // 14 commands; index 13 is the camera wait, which stays stuck because there is no world.
        ActionSequence seq = s.owner.parts[0].action;
        assertEquals(3, seq.state);
        assertEquals(13, seq.index);
        // The removal clears node slot 0 even without an owner.
        assertNull(g.nodeSlots[0]);
    }

    @Test
    public void tintAndBodyRebuildActOnTheOwner() {
        PhysicsLayer w = new PhysicsLayer("w");
        w.world = new World(new Vector2(0, 10), true);
        GameWorld.current = w;
        SceneNode n = SceneNode.create(rec(3, trig(-1, 2, new Bytes().b(75).i(0xff00ff00).b(76))).s(0).z(false, false).i(0).z(false).f(0, 0).reader());
        n.bodyDef = new com.badlogic.gdx.physics.box2d.BodyDef();
        n.bodyDef.position.set(40, 60);
        // Command 76 rebuilds the body from bodyDef at (40, 60).
        n.reset(0); // the node then follows its new body
        assertEquals(0xff00ff00, ((TintedShape) n).color);
        assertEquals(40, n.x);
        assertEquals(60, n.y);
    }

    @Test
    public void finishContactAndProximityConditionsGateTheScript() {
        Animation a = new Animation();
        a.animFile = ResourceStream.create("a");
        a.animFile.opened = true;
        a.texture = new BitmapTexture();
        a.texture.source = a.animFile;
        g.animations = new Animation[] {a};
        Sprite o = new Sprite(), s = new Sprite(), other = new Sprite();
        s.animation = a;
        // At x 30, s is not nearer than 30, so the proximity condition waits until the last fix
        // moves it to 29.
        s.x = 30;
        // o already touches a sprite of no animation, so only s can satisfy the animation-0
        // contact.
        o.addContact(other, null);
        // wait for the owner's animation to end (29), a touching sprite of animation 0 (77), touching node slot 1 (82),
        // node slot 1 nearer than 30 (83); then per touching sprite: of animation 0 -> slot 2 and v0++, else v1++ (103)
        Trigger t = new Trigger();
        t.load(trig(-1, 5, new Bytes().b(29).b(77, 0).s(1, 0).b(82, 1).i(1).b(83, 0).i(30).b(1).i(1)
                .b(103, 0).s(1, 0).b(0).s(2).s(1).add(ScriptTriggerTest.inc(0).bytes()).s(1).add(ScriptTriggerTest.inc(1).bytes())).reader());
        t.setOwner(o);
        // Each fix satisfies the condition the script is waiting on at index i.
        Runnable[] fix = {() -> o.finished = true, () -> o.addContact(s, null), () -> g.nodeSlots[1] = s, () -> s.x = 29};
        for (int i = 0; i < fix.length; i++) {
            t.run();
            assertEquals(i, t.parts[0].action.index);
            fix[i].run();
        }
        // With all conditions met, the script completes and wraps to index 0. s goes to slot 2 and
        // adds to v0, and the other contact adds to v1.
        t.run();
        assertEquals(0, t.parts[0].action.index);
        assertSame(s, g.nodeSlots[2]);
        assertArrayEquals(new float[] {1, 1}, java.util.Arrays.copyOf(g.variables, 2), 0);
    }
}
