package eden;

public class Matrix2 {
	public Vector2 column1;
	public Vector2 column2;

	public Matrix2() {
		this(new Vector2(), new Vector2());
	}

	public Matrix2(final Vector2 col1, final Vector2 col2) {
		// Columns are stored via clone() rather than as the passed references.
		this.column1 = (Vector2) col1.clone();
		this.column2 = (Vector2) col2.clone();
	}

	public void setIdentity() {
		// Identity: column1 becomes (1,0) and column2 becomes (0,1).
		this.column1.x = 1.0f;
		this.column2.x = 0.0f;
		this.column1.y = 0.0f;
		this.column2.y = 1.0f;
	}

	public void set(final Matrix2 matrix2) {
		this.column1.x = matrix2.column1.x;
		this.column1.y = matrix2.column1.y;
		this.column2.x = matrix2.column2.x;
		this.column2.y = matrix2.column2.y;
	}

	@Override
	public Object clone() {
		return new Matrix2((Vector2) this.column1.clone(), (Vector2) this.column2.clone());
	}

	@Override
	public String toString() {
		String s = "";
		// Printed by rows: the first line holds the x of both columns, the second line the y.
		s = s + "[" + this.column1.x + "," + this.column2.x + "]\n";
		s = s + "[" + this.column1.y + "," + this.column2.y + "]";
		return s;
	}
}
