/*
 * Stores a 2x2 matrix as two column vectors. Both constructors and clone store clones of the given
 * columns rather than the vectors passed in.
 */
package eden;

public class Matrix2 {
	public Vector2 col1;
	public Vector2 col2;

	public Matrix2() {
		this(new Vector2(), new Vector2());
	}

	public Matrix2(final Vector2 col1, final Vector2 col2) {
		this.col1 = (Vector2) col1.clone();
		this.col2 = (Vector2) col2.clone();
	}

	public void setIdentity() {
		// Identity: col1 becomes (1,0) and col2 becomes (0,1).
		this.col1.x = 1.0f;
		this.col2.x = 0.0f;
		this.col1.y = 0.0f;
		this.col2.y = 1.0f;
	}

	public void set(final Matrix2 matrix2) {
		this.col1.x = matrix2.col1.x;
		this.col1.y = matrix2.col1.y;
		this.col2.x = matrix2.col2.x;
		this.col2.y = matrix2.col2.y;
	}

	@Override
	public Object clone() {
		return new Matrix2((Vector2) this.col1.clone(), (Vector2) this.col2.clone());
	}

	@Override
	public String toString() {
		String s = "";
		// Prints row by row: the first line holds both x components and the second both y
		// components, so the identity prints [1.0,0.0] then [0.0,1.0].
		s = s + "[" + this.col1.x + "," + this.col2.x + "]\n";
		s = s + "[" + this.col1.y + "," + this.col2.y + "]";
		return s;
	}
}
