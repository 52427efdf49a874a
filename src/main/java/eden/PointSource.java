/*
 * Resolves a point from one of six sources chosen by a type code; read stores an index plus a
 * per-type payload that resolvePoint later casts back.
 */
package eden;

public class PointSource implements Readable {

	public static Point scratchPoint;
	public int type;
	public int targetIndex;
	public Object value;

	static {
		scratchPoint = new Point();
	}

	public PointSource() {
		type = 0;
	}

	/**
	 * Types 0, 2 and 5 use value as an Integer and type 1 as an expression giving a list index;
	 * types 3 and 4 use only targetIndex; unknown types give null.
	 */
	public Point resolvePoint(SceneNode entity) {
		switch(type) {
		case 0:
			return new Point(targetIndex, ((Integer)value).intValue());
		case 1:
			int index = ((ValueExpr)value).evaluate(entity);
			return (Point)Game.getInstance().pointLists.getList(targetIndex).get(index);
		case 2:
			return Game.getInstance().valueTables[targetIndex].getPoint(((Integer)value).intValue());
		case 3:
			return GameWorld.current.getValueTable().getPoint(targetIndex);
		case 4:
			return entity.getTween().getPoint(targetIndex);
		case 5:
			// Type 5 builds a point from two game variables, truncated to int.
			return new Point((int)Game.getInstance().variables[targetIndex], (int)Game.getInstance().variables[((Integer)value).intValue()]);
		}
		return null;
	}

	@Override
	public void read(DataReader reader) {
		type = reader.readByte();
		targetIndex = reader.readInt();
		// Unknown type codes read no payload and leave value unchanged.
		switch(type) {
		case 0:
			value = new Integer(reader.readInt());
			break;
		case 1:
			value = new ValueExpr();
			((ValueExpr)value).read(reader);
			break;
		case 2:
			value = new Integer(reader.readInt());
			break;
		case 3:
			value = new Integer(reader.readInt());
			break;
		case 4:
			value = new Integer(reader.readInt());
			break;
		case 5:
			value = new Integer(reader.readInt());
			break;
		}

	}

}
