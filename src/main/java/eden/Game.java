package eden;

import java.util.Vector;

import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * The single store of the game's data that the scripts read and write, filled from /db.bin.
 * <p>
 * Layout of /db.bin, read in this order (DataReader: big-endian, arrays and strings carry a short
 * count, strings are UTF-8; "names" is a DataReader.readStrings list):
 * <ol>
 * <li>stores: short nVariables, short nFlags, short nNodeSlots (all start zero/false/null), then
 * names: the initial strings (their count is the size of the string store).</li>
 * <li>value tables: short n, then n x ValueTable.readFrom.</li>
 * <li>list tables: six tables, in this order: int, boolean, short (value kinds 2 and 3 share it,
 * as GameObjectAction and RefreshAction show), point, short (kind 5), node. Each: short nLists,
 * then per list a default value, short count and count values. An int value is an int, a boolean
 * a boolean (one byte), a short a short, a point a short x and a short y; node values take no
 * bytes (null).</li>
 * <li>animations: names; animation i is Animation.load(name), i.e. /name.ani and /name.png.</li>
 * <li>animation fixtures: short nAnimations, then per animation a fixture table (below), indexed
 * by the animation index inside that .ani.</li>
 * <li>images: names; image i is /name.png.</li>
 * <li>sounds: names, each opened with Audio2.loadMusic when first played.</li>
 * <li>fonts: names of the fonts from id 3 on (ids 0-2 are BitmapFont's built-in fonts).</li>
 * <li>tile sets: short n, then n x TileSet.load.</li>
 * <li>tile set fixtures: one fixture table, indexed by tile set id.</li>
 * <li>paths: short n, then n x PolylineShape.load (no type byte).</li>
 * <li>triggers: short n, then n x Trigger.load.</li>
 * <li>object groups: short n, then n x ObjectGroup.load (after the triggers: a physics group
 * runs trigger conditions while it loads).</li>
 * </ol>
 * A fixture table is short n, then n fixture lists; a fixture list is short m, then m x
 * FixtureDef.readObject.
 */
public class Game
{
	/**
	 * Created eagerly and filled by load; every getter assumes load has run.
	 */
	private static Game instance = new Game();

	public float[] variables;
	public boolean[] flags;
	public String[] strings;
	public SceneNode[] nodeSlots;
	public Vector triggers = new Vector();
	public ValueTable[] valueTables;
	/** The list tables of value kinds 0, 1, 2 and 3, 4, 5 and 6. */
	public IndexedLists intLists, boolLists, shortLists, pointLists, shortLists3, objectLists;
	public Animation[] animations;
	public Vector[][] fixtureDefs;
	public TextureLoader[] images;
	public String[] soundNames;
	public Updatable[] sounds;
	public BitmapFont[] fonts;
	public TileSet[] tileSets;
	public Vector[] tileFixtureDefs;
	public PolylineShape[] paths;
	public ObjectGroup[] groups;

	public static Game getInstance()
	{
		return instance;
	}

	public String getString(int i)
	{
		return strings[i];
	}

	public Animation getAnimation(int id)
	{
		// ensureLoaded runs before each return, so callers never have to call it themselves.
		animations[id].ensureLoaded();
		return animations[id];
	}

	public TextureLoader getImage(int id)
	{
		images[id].prepare();
		return images[id];
	}

	public TextureLoader loadImage(String name)
	{
		return TextureLoader.load("/" + name + ".png");
	}

	public Updatable getSound(int id)
	{
		// Sounds open on first request, and the slot keeps the result for later calls.
		if (sounds[id] == null) sounds[id] = Audio2.loadMusic(soundNames[id]);
		return sounds[id];
	}

	public BitmapFont getFont(int id)
	{
		// Ids 0 to 2 are the built-in fonts, so the table is offset by 3: id 5 is fonts[2].
		if (id < 3) return BitmapFont.getFont(id);
		fonts[id - 3].isReady();
		return fonts[id - 3];
	}

	public TileSet getTileSet(int id)
	{
		tileSets[id].update();
		return tileSets[id];
	}

	/** The game halts: the main loop ends, as on quit. */
	public void halt()
	{
		GameView2.quitting = true;
	}

	public void load(String path)
	{
		load(new DataReader(ResourceStream.readAll(path)));
	}

	public void load(DataReader in)
	{
		// The reads must follow the layout above exactly; a misplaced read shifts everything after
		// it.
		variables = new float[in.readShort()];
		flags = new boolean[in.readShort()];
		nodeSlots = new SceneNode[in.readShort()];
		strings = in.readStrings();

		valueTables = new ValueTable[in.readShort()];
		for (int i = 0; i < valueTables.length; i++)
		{
			valueTables[i] = new ValueTable();
			valueTables[i].readFrom(in);
		}

		intLists = readLists(in, 0);
		boolLists = readLists(in, 1);
		shortLists = readLists(in, 2);
		pointLists = readLists(in, 4);
		shortLists3 = readLists(in, 5);
		objectLists = readLists(in, 6);

		String[] names = in.readStrings();
		animations = new Animation[names.length];
		for (int i = 0; i < names.length; i++) animations[i] = Animation.load(names[i]);
		// The fixture count is read separately from the animation names, so the two counts may
		// differ.
		fixtureDefs = new Vector[in.readShort()][];
		for (int i = 0; i < fixtureDefs.length; i++) fixtureDefs[i] = readFixtureTable(in);

		names = in.readStrings();
		images = new TextureLoader[names.length];
		for (int i = 0; i < names.length; i++) images[i] = loadImage(names[i]);

		soundNames = in.readStrings();
		// Slots start null and are filled by getSound on first use.
		sounds = new Updatable[soundNames.length];

		names = in.readStrings();
		fonts = new BitmapFont[names.length];
		for (int i = 0; i < names.length; i++) fonts[i] = BitmapFont.loadFont(names[i]);

		tileSets = new TileSet[in.readShort()];
		for (int i = 0; i < tileSets.length; i++)
		{
			tileSets[i] = new TileSet();
			tileSets[i].load(in);
		}
		tileFixtureDefs = readFixtureTable(in);

		paths = new PolylineShape[in.readShort()];
		for (int i = 0; i < paths.length; i++)
		{
			paths[i] = new PolylineShape();
			paths[i].load(in);
		}

		int n = in.readShort();
		// A fresh Vector drops the triggers of any earlier load.
		triggers = new Vector();
		for (int i = 0; i < n; i++)
		{
			Trigger trigger = new Trigger();
			trigger.load(in);
			triggers.addElement(trigger);
		}

		groups = new ObjectGroup[in.readShort()];
		for (int i = 0; i < groups.length; i++)
		{
			groups[i] = new ObjectGroup();
			groups[i].load(in);
		}
	}

	private static IndexedLists readLists(DataReader in, int kind)
	{
		// IndexedLists is created with the list count, then filled in place.
		IndexedLists lists = new IndexedLists(in.readShort());
		for (int i = 0; i < lists.size(); i++)
		{
			ObjectArray list = lists.getList(i);
			// The default is read before the count, even for node lists, where it takes no bytes.
			list.defaultValue = readValue(in, kind);
			int count = in.readShort();
			for (int j = 0; j < count; j++) list.add(readValue(in, kind));
		}
		return lists;
	}

	private static Object readValue(DataReader in, int kind)
	{
		switch (kind)
		{
		case 0:
			return new Integer(in.readInt());
		case 1:
			return new Boolean(in.readBoolean());
		case 4:
			// Two shorts, x then y; Java evaluates arguments left to right, which keeps them in
			// file order.
			return new Point(in.readShort(), in.readShort());
		case 6:
			// Node values take no bytes, so the list holds nulls.
			return null;
		default:
			// Kinds 2, 3 and 5 land here, each a single short.
			return new Short(in.readShort());
		}
	}

	private static Vector[] readFixtureTable(DataReader in)
	{
		Vector[] table = new Vector[in.readShort()];
		for (int i = 0; i < table.length; i++)
		{
			table[i] = new Vector();
			int count = in.readShort();
			for (int j = 0; j < count; j++)
			{
				FixtureDef def = new FixtureDef();
				// Each FixtureDef reads its own record from the same reader, leaving pos at the
				// next fixture.
				def.readObject(in);
				table[i].addElement(def);
			}
		}
		return table;
	}
}
