package eden;

// Generic value lookup source resolving values from multiple source types
public class ValueSource implements Readable {
	
	public int valueArg;
	public Object sourceArg;
	public int sourceType = 0;
	public String textPrimary = "<空>";
	public String textSecondary = "<空>";
	public String textTertiary = "<空>";
	public String textQuaternary = "<空>";
	public String textQuinary = "<空>";
	public String textSenary = "<空>";

	// Resolves a value from the configured source type (expression, lookup, world table, tween, or register)
	public int resolveValue(SceneNode node) {
		int result;
		
		// The source type decides how valueArg is used: literal, list index, lookup index, world
		// table key, tween key or register index.
		switch (sourceType) {
			// Literal value
			case 0:
				result = valueArg;
				break;
			// Expression-based lookup
			case 1:
				// The expression picks the element of short list valueArg.
				result = ((Short)Game.getInstance().shortLists.getList(valueArg).get(
					((ValueExpr)sourceArg).evaluate(node))).shortValue();
				break;
			// Lookup table
			case 2:
				// Type 2 needs the Integer read as sourceArg; other types leave it unused or hold
				// it without reading it.
				result = Game.getInstance().valueTables[valueArg].getInt(
					(Integer)sourceArg);
				break;
			// Current world table value
			case 3:
				result = GameWorld.current.getValueTable().getInt(valueArg);
				break;
			// Tween animation value
			case 4:
				result = node.getTween().getInt(valueArg);
				break;
			// Register value
			case 5:
				// Register values are truncated to int.
				result = (int)Game.getInstance().variables[valueArg];
				break;
			// Unknown source types yield 0 rather than failing.
			default:
				result = 0;
		}
		
		return result;
	}

	@Override
	public void read(DataReader reader) {
		// Reads the source type and parameters, loading expressions or indices as needed
		sourceType = reader.readByte();
		valueArg = reader.readInt();
		
		// Types 0 and 5 need only valueArg, so nothing more is read for them.
		switch (sourceType) {
			case 1:// Load an inline value expression
				sourceArg = new ValueExpr();
				((ValueExpr)sourceArg).read(reader);
				break;
			case 2:// Read the lookup argument
				sourceArg = new Integer(reader.readInt());
				break;
			case 3:// Read an integer argument
				sourceArg = new Integer(reader.readInt());
				break;
			case 4:// Read an integer argument
				sourceArg = new Integer(reader.readInt());
				break;
		}
	}

}
