package eden;

import static org.junit.Assert.*;

import com.badlogic.gdx.physics.box2d.World;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A map world (MapScene 28 -> /w12map0.map -> PhysicsLayer) run by the engine's frame (SceneManager.update). */
@RunWith(RobolectricTestRunner.class)
public class PhysicsWorldTest {
    /**
     * The map scene asks for "w12map" plus variables[0], which db() leaves at 0, hence this file
     * name.
     */
    static final File MAP = new File("Game/w12map0.map");

    @Before
    public void setUp() {
        Platform2.setInstance(new DefaultPlatform() {
            @Override public AssetStore createAssetStore() { return new PreferencesStorage(RuntimeEnvironment.getApplication()); }
        });
    }

    @After
    public void tearDown() {
        MAP.delete();
        MAP.getParentFile().delete(); // only if empty
    }

    /** The base record of a node (type < 0: none) with its RectNode rectangle; logic and body optional. */
    static Bytes node(Bytes b, int type, String name, int x, int y, byte[] logic, byte[] body, int layer) {
        return node(b, type, name, x, y, 0, logic, body, layer);
    }

    /** The same, turned by rot degrees. */
    static Bytes node(Bytes b, int type, String name, int x, int y, float rot, byte[] logic, byte[] body, int layer) {
        if (type >= 0) b.b(type);
        b.str(name).i(x, y).f(rot, 1, 1).i(0, 0).b(logic == null ? 0 : 1);
        if (logic != null) b.add(logic);
        b.b(body == null ? 0 : 1);
        if (body != null) b.add(body);
        return b.z(true).i(0, 255, 0).b(0, 0, 0, 0, 0).s(-1, -1).z(false, false).b(layer).i(0, 0, 0, 0);
    }

    /** A body record of the given type (0 static, 2 dynamic) at x, y with the fixture list. */
    static byte[] body(int type, int x, int y, Bytes fixtures) {
        return new Bytes().b(type).f(x, y, 0, 0, 0, 0, 0, 0).z(true, true, false, false, true).f(1).add(fixtures.bytes()).bytes();
    }

    /** A TiledArea (39) with a body and the fixtures of tile set `tile` from db.bin. */
    static Bytes tile(Bytes b, String name, int x, int y, int type, int tile, int layer, byte[] logic) {
        return node(b, 39, name, x, y, logic, body(type, x, y, new Bytes().s(0)), layer).s(tile);
    }

    /** A fixture list of one box, counter-clockwise in Box2D's frame, density 1. */
    static Bytes box(Bytes b, float hw, float hh) {
        // Box2D polygons must wind counter-clockwise, and the four corners go around in that
        // order.
        return b.s(1).b(1).s(4).f(-hw, -hh, hw, -hh, hw, hh, -hw, hh).f(0.2f, 0, 1).z(false);
    }

    /** db.bin: 8 variables and flags, tile set fixtures 0 (box 20x20), then the groups. */
    static void db(int nGroups, Bytes groups) {
        Bytes d = new Bytes().s(8, 8, 1).strs().s(0).s(0, 0, 0, 0, 0, 0).strs().s(0).strs().strs().strs().s(0).s(1);
        box(d, 10, 10).s(0).s(0).s(nGroups).add(groups.bytes());
        Game.getInstance().load(d.reader());
    }

    /** A trigger of one part running the commands. */
    static byte[] trig(int n, Bytes cmds) {
        return new Bytes().str("t").s(0, 0).b(1, 0, 0).s(n).add(cmds.bytes()).b(0, 0).bytes();
    }

    static void run(SceneNode owner, int n, Bytes cmds) {
        Trigger t = new Trigger();
        t.load(new DataReader(trig(n, cmds)));
        // The owner is set before run because the commands act on it. The body commands below
        // reach the box's own body.
        t.owner = owner;
        t.run();
    }

    /** Writes the map (gravity 0,10, 1/60 s, 20 px/m; 2000x1000 in cells of 1000, all entities in cell 0) and enters a scene showing it. */
    static PhysicsLayer enter(int n, Bytes entities) throws Exception {
        Bytes m = new Bytes().f(0, 10).z(true).f(1 / 60f).s(10, 8).f(20).s(2000, 1000).s(n).add(entities.bytes()).s(1000, 1000).s(n);
        for (int i = 0; i < n; i++) m.s(i);
        MAP.getParentFile().mkdirs();
        Files.write(MAP.toPath(), m.s(0, 0, 0, 0, 0).z(false).i(5000).b(0, -1, 0).bytes());
        SceneManager sm = SceneManager.getInstance();
        // Each call appends a scene. Naming it by the current count keeps names distinct, and the
        // trailing sm.size() picks that new scene as the one entered.
        Bytes w = new Bytes().s(10, 10, 1).str("w12s" + sm.size()).i(0xFF00FF).s(1);
        node(w, -1, "layer", 0, 0, null, null, 0).s(1);
        node(w, 28, "map", 0, 0, null, null, 0).str("w12map").s(0).z(false, false);
        sm.load(w.b(0).s(sm.size()).reader());
        // The layer is the scene's item 0 and the map node its only child, as written above.
        return (PhysicsLayer) ((MapScene) ((CopyNode) sm.currentScene.getItem(0)).children[0]).map;
    }

    static void frames(int n) {
        for (int i = 0; i < n; i++) SceneManager.getInstance().update(50);
    }

    static SceneNode live(GameWorld w, int i) {
        // entities holds the map's templates. What moves in the world is the copy in the slot that
        // the template names.
        return w.entitySlots[w.entities[i].slot];
    }

    static int bodies(PhysicsLayer w) throws Exception {
        // Body counts come from the JBox2D world held in the wrapper's private field "world".
        Field f = World.class.getDeclaredField("world");
        f.setAccessible(true);
        return ((org.jbox2d.dynamics.World) f.get(w.world)).getBodyCount();
    }

    /** Ground: a BodyNode (2) at y 100, layer 5, its 400x20 fixture in its body record; a TiledArea box dropped from y 0. */
    static PhysicsLayer groundAndBox(byte[] groundLogic, byte[] boxLogic) throws Exception {
        db(0, new Bytes());
        Bytes e = node(new Bytes(), 2, "ground", 0, 100, groundLogic, body(0, 0, 100, box(new Bytes(), 200, 10)), 5).s(0);
        return enter(2, tile(e, "box", 0, 0, 2, 0, 0, boxLogic));
    }

    @Test
    public void bodyFallsOntoGroundAndNodeFollows() throws Exception {
        PhysicsLayer w = groundAndBox(null, null);
        frames(150);
        SceneNode box = live(w, 1);
        assertEquals(0, box.x);
        // The ground's fixture is 20 high about y 100, so its top is y 90. The 20x20 box rests
        // with its centre near 80.
        assertTrue("box rests on the ground: " + box.y, box.y >= 75 && box.y <= 80);
    }

    @Test
    public void contactReachesScriptsOfBothBodies() throws Exception {
        // box: holds when touching layer 5 on its south side, then sets its flag 0; ground: pushes what touches it (96)
        byte[] boxLogic = trig(2, new Bytes().b(110).s(5).b(2).b(8, 0).z(true));
        PhysicsLayer w = groundAndBox(trig(1, new Bytes().b(96, 0, 0).f(5, 0)), boxLogic);
        // 30 frames are 0.5 s at 1/60 s each, a fall of 0.5 * 10 * 0.5^2 = 1.25 m, or 25 px, well
        // short of the ground. The flag must still be clear.
        frames(30);
        SceneNode box = live(w, 1);
        assertFalse(box.getFlagsArray()[0]);
        frames(120);
        assertTrue(box.getFlagsArray()[0]);
        assertTrue(box.isContactWith(live(w, 0)));
        assertTrue("pushed along the ground: " + box.x, box.x > 10);
    }

    @Test
    public void jointsOfEveryTypeHoldTheGroupAndGoWithIt() throws Exception {
        Bytes g = node(new Bytes(), -1, "L", 0, 0, null, null, 0).s(7);
        node(g, 2, "anchor", 0, 0, null, body(0, 0, 0, box(new Bytes(), 10, 10)), 0).s(0); // b0: a static BodyNode
        int[][] at = {{100, 0}, {0, 100}, {200, 0}, {300, 0}, {0, -100}, {50, -100}};
        for (int[] b : at) tile(g, "b" + b[0] + "_" + b[1], b[0], b[1], 2, 0, 0, null);
        g.s(9)
            .b(1).z(false).s(0, 1).s(0, 0, -100, 0).z(false).f(0, 0).z(false).f(0, 0) // revolute: b1 swings about b0
            .b(2).z(false).s(0, 2).s(0, 0, 0, -100).s(0, 1).z(false).f(0, 0).z(false).f(0, 0) // prismatic
            .b(6).z(false).s(1, 2).s(0, 1).f(1) // gear of joints 0 and 1
            .b(3).z(false).s(1, 3).s(0, 0, 0, 0).f(100, 0, 0) // distance
            .b(4).z(false).s(3, 4).s(0, 0, 0, 0, 0, -100, 0, -100, 0, 0).f(1) // pulley
            .b(5).z(false).s(0, 4).f(0, 5, 0.7f) // mouse
            .b(7).z(false).s(0, 5).s(0, 0, 0, 100).s(1, 0).z(false).f(0, 0).z(false).f(0, 0) // line
            .b(8).z(false).s(5, 6).s(0, 0, -50, 0) // weld
            .b(9).z(false).s(0, 6).s(0, 0, 0, 0).f(1, 1) // friction
            .s(7).s(0, 0, 0, 0, 0, 0, 0);
        db(1, g);
        PhysicsLayer w = enter(1, node(new Bytes(), 35, "grp", 400, 300, null, null, 0).i(0));
        frames(60);
        PhysicsGroup grp = (PhysicsGroup) live(w, 0);
        for (int i = 0; i < 9; i++) assertNotNull(grp.joints[i]);
        SceneNode b0 = grp.bodies[0], b1 = grp.bodies[1];
        assertEquals(400, b0.x);
        // b1 starts at 500,300, level with the static anchor at 400,300. Only a swing about b0
        // takes it below 320.
        assertTrue("b1 swung down: " + b1.y, b1.y > 320);
        assertEquals(100, Math.hypot(b1.x - b0.x, b1.y - b0.y), 4);
        // The group is the map's only entity, so all 7 bodies are its own.
        assertEquals(7, bodies(w));
        w.deactivate(w.entities[0].slot); // the group's bodies and joints leave the world with it
        assertEquals(0, bodies(w));
    }

    @Test
    public void jointedBodiesKeepTheirLaidOutAngles() throws Exception {
        Bytes g = node(new Bytes(), -1, "L", 0, 0, null, null, 0).s(4);
        node(g, 2, "anchor", 0, 0, null, body(0, 0, 0, box(new Bytes(), 10, 10)), 0).s(0);
        int[][] at = {{100, 0}, {0, 100}, {-100, 0}};
        for (int[] b : at) node(g, 39, "b" + b[0] + "_" + b[1], b[0], b[1], 90, null, body(2, b[0], b[1], new Bytes().s(0)), 0).s(0);
        g.s(3)
            .b(8).z(false).s(0, 1).s(0, 0, -100, 0) // weld
            .b(2).z(false).s(0, 2).s(0, 0, 0, 0).s(0, 1).z(false).f(0, 0).z(false).f(0, 0) // prismatic along y
            .b(1).z(false).s(0, 3).s(0, 0, 100, 0).z(true).f(0, 0).z(false).f(0, 0) // revolute held at its reference angle
            .s(4).s(0, 0, 0, 0);
        db(1, g);
        PhysicsLayer w = enter(1, node(new Bytes(), 35, "grp", 400, 300, null, null, 0).i(0));
        frames(60);
        PhysicsGroup grp = (PhysicsGroup) live(w, 0);
        for (int i = 1; i < 4; i++) assertEquals("body " + i, 90, grp.bodies[i].getRotation(), 2);
    }

    @Test
    public void turnedGroupRebuiltKeepsItsBodiesTurn() throws Exception {
        Bytes g = node(new Bytes(), -1, "L", 0, 0, null, null, 0).s(1);
        node(g, 2, "anchor", 0, 0, null, body(0, 0, 0, box(new Bytes(), 10, 10)), 0).s(0);
        db(1, g.s(0).s(1).s(0));
        PhysicsLayer w = enter(1, node(new Bytes(), 35, "grp", 400, 300, 30, null, null, 0).i(0));
        frames(1);
        PhysicsGroup grp = (PhysicsGroup) live(w, 0);
        grp.rebuildBodyPhysics(); // the body turns with the group once, not once per rebuild
        frames(1);
        assertEquals(30, grp.bodies[0].getRotation(), 1);
    }

    @Test
    public void entitiesLeaveTheWorldOutOfViewAndSecondDestroyIsHarmless() throws Exception {
        PhysicsLayer w = groundAndBox(null, null);
        frames(100);
        SceneNode box = live(w, 1);
        assertEquals(2, bodies(w));
        w.viewport.posX = 1500; // view on cell column 1, both entities out of range
        w.viewRadius = 1000;
        frames(5);
        assertEquals(0, bodies(w));
        box.rebuildBodyPhysics(); // destroys its stale body again, then builds a new one
        assertEquals(1, bodies(w));
        w.viewport.posX = 0; // back in view: fresh copies come in
        frames(1);
        // The rebuilt box's body, plus fresh copies of the ground and the box, make 3.
        assertEquals(3, bodies(w));
        // The slot now holds a new copy, not the node that was tracked before.
        assertNotSame(box, live(w, 1));
    }

    @Test
    public void physicsCommandsFromTriggerBytes() throws Exception {
        PhysicsLayer w = groundAndBox(null, null);
        frames(1);
        SceneNode box = live(w, 1);
        run(box, 2, new Bytes().b(53, 0, 0).f(0, 0).b(105, 0, 0).f(2, 0)); // gravity 0, velocity 2 m/s
        frames(30);
        run(box, 1, new Bytes().b(107, 1).s(1, 2)); // velocity read back
        assertEquals(2, Game.getInstance().variables[1], 1e-3);
        assertEquals(0, Game.getInstance().variables[2], 1e-3);
        int x = box.x;
        float bx = box.getBody().getPosition().x;
        // 0.5 s at 2 m/s is 1 m, or 20 px at 20 px/m. The ±1 allows for rounding to the int x.
        assertTrue("moved 2 m/s * 0.5 s: " + x, x >= 19 && x <= 21);
        run(box, 1, new Bytes().b(54)); // pause: neither body nor node moves
        frames(10);
        assertEquals(x, box.x);
        // A zero tolerance: the body must not have moved at all.
        assertEquals(bx, box.getBody().getPosition().x, 0);
        run(box, 1, new Bytes().b(55)); // resume
        frames(10);
        assertTrue(box.x > x);
        Game g = Game.getInstance();
        run(box, 2, new Bytes().b(108, 0).s(3, 0).b(107, 0).s(4, 0)); // idle test, asleep read-back
        assertFalse(g.flags[3] || g.flags[4]);
        run(box, 3, new Bytes().b(64).z(true).b(108, 0).s(3, 0).b(107, 0).s(4, 0)); // sleep, then the same
        assertTrue(g.flags[3] && g.flags[4]);
    }

    static org.jbox2d.dynamics.Body jbody(SceneNode n) throws Exception {
        Field f = com.badlogic.gdx.physics.box2d.Body.class.getDeclaredField("body");
        f.setAccessible(true);
        return (org.jbox2d.dynamics.Body) f.get(n.getBody());
    }

    @Test
    public void bodyCommandsFromTriggerBytes() throws Exception {
        PhysicsLayer w = groundAndBox(null, null);
        frames(1);
        SceneNode box = live(w, 1);
        org.jbox2d.dynamics.Body b = jbody(box);
        float inertia = b.getInertia();
        // angular damping, angular velocity, damping, bullet, mass, sleeping allowed
        run(box, 6, new Bytes().b(56).f(0.5f).b(57).f(3).b(60).f(0.25f).b(61).z(true).b(62).f(4).b(65).z(false));
        assertEquals(0.5f, b.getAngularDamping(), 0);
        assertEquals(3, b.getAngularVelocity(), 0);
        assertEquals(0.25f, b.getLinearDamping(), 0);
        assertTrue(b.isBullet());
        assertEquals(4, b.getMass(), 1e-4);
        // The 20x20 px box is 1 m square at density 1, so its mass is 1. Setting mass 4 scales the
        // inertia by the same factor.
        assertEquals(4 * inertia, b.getInertia(), 1e-4);
        assertFalse(b.isSleepingAllowed());
        run(box, 2, new Bytes().b(59).z(true).b(58, 1)); // fixed rotation, kinematic
        assertTrue(b.isFixedRotation());
        assertEquals(org.jbox2d.dynamics.BodyType.KINEMATIC, b.getType());
        // This is read before the command, which takes the template out of entities.
        SceneNode tpl = w.entities[1];
        run(box, 1, new Bytes().b(88, 0).s(0).b(0).s(3)); // map entities with a dynamic body go to list 3
        ObjectArray list = Game.getInstance().objectLists.getList(3);
        assertEquals(1, list.size);
        assertSame(tpl, list.get(0));
        assertNull(w.entities[1]);
        assertNotNull(w.entities[0]);
    }

    @Test
    public void groundPushesTouchingBodyByVariables() throws Exception {
        // ground: 95 pushes what touches it away from its centre by variable 1, 96 mode 1 by (variable 2, 0)
        PhysicsLayer w = groundAndBox(trig(2, new Bytes().b(95, 0).i(1).b(96, 0, 1).f(2, 0)), null);
        frames(100);
        com.badlogic.gdx.physics.box2d.Body b = live(w, 1).getBody();
        assertEquals(0, b.getLinearVelocity().y, 0.01); // variables 0: no push
        float[] v = Game.getInstance().variables;
        v[1] = 100;
        frames(2);
        // y grows downward here (gravity 0,10 pulls toward larger y), so an upward push is a
        // negative velocity.
        assertTrue("up: " + b.getLinearVelocity().y, b.getLinearVelocity().y < -0.5);
        assertEquals(0, b.getLinearVelocity().x, 0.01);
        v[1] = 0;
        frames(60); // back on the ground
        v[2] = 100;
        frames(2);
        assertTrue("along: " + b.getLinearVelocity().x, b.getLinearVelocity().x > 0.5);
    }

    @Test
    public void copyOfBodyNodeGetsItsOwnBody() throws Exception {
        PhysicsLayer w = groundAndBox(null, null);
        frames(100);
        SceneNode box = live(w, 1);
        run(box, 1, new Bytes().b(79, 0).i(0).b(0).i(0)); // node slot 0 = a copy of itself, put in the world
        SceneNode c = Game.getInstance().nodeSlots[0];
        // The ground, the box and its copy.
        assertEquals(3, bodies(w));
        assertNotSame(box.getBody(), c.getBody());
        assertSame(c, c.getBody().getUserData());
        assertEquals(box.getBody().getPosition().y, c.getBody().getPosition().y, 1);
        frames(100); // the overlapping boxes part and come to rest, the copy on the box
        assertEquals(3, bodies(w));
        // The boxes are 20 px high, so 19 px apart means one sits on the other rather than
        // overlapping.
        assertTrue("stacked: " + box.y + " " + c.y, Math.abs(box.y - c.y) >= 19);
    }
}
