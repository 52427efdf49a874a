/*
 * Holds an indexed table of typed values read as a short count, then per entry a type byte and its
 * payload. Types 1, 3 and 4 become Integers, 2 a Boolean, 5 a Point from two shorts and 6 a loaded
 * EntityRef. Any other code leaves the slot null. Getters cast to the expected type, so asking for
 * the wrong kind throws ClassCastException.
 */
package eden;

public class ValueTable {

	public Object[] values;
	public byte[] types;

	public ValueTable() {

	}

	public SceneNode getEntity(int targetIndex) {
		return ((EntityRef)values[targetIndex]).resolve();
	}

	/**
	 * The copy shares the types array and the Integer, Boolean and EntityRef objects, so setEntity
	 * on either table affects both; only points are copied separately.
	 */
	public ValueTable copy() {
		int size = this.types.length;
		ValueTable newTable = new ValueTable();
		newTable.values = new Object[size];
		newTable.types = types;
		for (int i = 0; i < size; i++) {
			switch (types[i]) {
			case 1:
				newTable.values[i] = values[i];
				break;
			case 3:
				newTable.values[i] = values[i];
				break;
			case 4:
				newTable.values[i] = values[i];
				break;
			case 2:
				newTable.values[i] = values[i];
				break;
			case 6:
				newTable.values[i] = values[i];
				break;
			case 5:
				newTable.values[i] = ((Point)values[i]).copy();
				break;
			}
		}
		return newTable;
	}

	public int getInt(int i) {
		return ((Integer)this.values[i]).intValue();
	}

	public void setInt(int i, int value) {
		this.values[i] = new Integer(value);
	}

	public void setEntity(int i, SceneNode entity) {
		EntityRef ref = (EntityRef)this.values[i];
		ref.entity = entity;
	}

	/**
	 * setPoint and setEntity change the stored object in place, while setInt and setBoolean
	 * replace the box.
	 */
	public void setPoint(int i, Point p) {
		Point point = (Point)values[i];
		point.copyFrom(p);
	}

	public Point getPoint(int i) {
		return (Point)this.values[i];
	}

	public boolean getBoolean(int i) {
		return ((Boolean)this.values[i]).booleanValue();
	}

	public void setBoolean(int i, boolean value) {
		this.values[i] = new Boolean(value);
	}

	public void readFrom(DataReader reader) {
		short size = reader.readShort();
		this.values = new Object[size];
		this.types = new byte[size];
		for (int i = 0; i < size; i++) {
			this.types[i] = reader.readByte();
			switch(this.types[i]) {
			case 1:
				this.values[i] = new Integer(reader.readInt());
				break;
			case 3:
				this.values[i] = new Integer(reader.readShort());
				break;
			case 4:
				this.values[i] = new Integer(reader.readShort());
				break;
			case 2:
				this.values[i] = new Boolean(reader.readBoolean());
				break;
			case 6:
				this.values[i] = new EntityRef();
				((EntityRef)this.values[i]).load(reader);
				break;
			case 5:
				this.values[i] = new Point(reader.readShort(), reader.readShort());
				break;
			}
		}
	}

}
