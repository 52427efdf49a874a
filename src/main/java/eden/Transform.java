/*
 * Maps points between a local frame and its parent with a 2x2 matrix stored as columns col1 and
 * col2, plus a position. Forward maps compute position + R·p. Inverse maps subtract the position
 * and apply the inverse of R through its determinant. rotate, translate and scale change the frame
 * in its own local axes.
 */
package eden;

/**
 * A 2D transform, consisting of a position vector and a rotation matrix.  The transform expresses
 * the mapping of a local co-ordinate system onto a parent co-ordinate space.
 */
public class Transform 
{
	/**
	 * The identity transform.
	 */
	public static Transform identity = new Transform();
	
	static{ identity.reset(); }
	
	public Vector2 position;
	public Matrix2 rotation;
	
	public Transform()
	{
		position = new Vector2();
		rotation = new Matrix2();
	}
	public static Vector2 transformPoint(Transform t, Vector2 point) {
		// Returns a new vector; the in-place form below overwrites the argument instead.
		return new Vector2(t.position.x + t.rotation.col1.x * point.x + t.rotation.col2.x * point.y,
						   t.position.y + t.rotation.col1.y * point.x + t.rotation.col2.y * point.y);
	}
	public static void transformPointInPlace(Transform t, Vector2 point) {
		point.set(
				t.position.x + t.rotation.col1.x * point.x + t.rotation.col2.x * point.y,
				t.position.y + t.rotation.col1.y * point.x + t.rotation.col2.y * point.y);
	}
	/**
	 * Applies only the matrix, with no position, as for directions and offsets.
	 */
	public static void transformVector(Transform t, Vector2 pt) {
		pt.set(t.rotation.col1.x * pt.x + t.rotation.col2.x * pt.y ,
				t.rotation.col1.y * pt.x + t.rotation.col2.y * pt.y);
	}
	public static Vector2 inverseTransformPoint(Transform other, Vector2 pt) {
		float x = pt.x - other.position.x;
		float y = pt.y - other.position.y;
		
		float a = other.rotation.col1.x;
		float b = other.rotation.col2.x;
		float c = other.rotation.col1.y;
		float d = other.rotation.col2.y;
		// A zero determinant, as after scale(0, 1), divides by zero and gives infinite or NaN
		// coordinates.
		float det = a * d - b * c;
		// With col1 (0,1), col2 (-1,0) and position (10,0), the point (10,1) maps back to (1,0).
		return new Vector2(
				(d * x - b * y) / det,
                (-c * x + a * y) / det);
	}
	public static void inverseTransformPointInPlace(Transform other, Vector2 pt) {
		float x = pt.x - other.position.x;
		float y = pt.y - other.position.y;
		
		float a = other.rotation.col1.x;
		float b = other.rotation.col2.x;
		float c = other.rotation.col1.y;
		float d = other.rotation.col2.y;
		
		float det = a * d - b * c;
		pt.set(
				(d * x - b * y) / det,
                (-c * x + a * y) / det);
	}
	public void reset() {
		position.zero();
		rotation.setIdentity();
	}
	public void rotate(float angle) {
		float c = MathUtil.cos(angle);
		float s = MathUtil.sin(angle);
		
		// Right-multiplies R by the rotation [c -s; s c], so the turn happens in the local frame:
		// col1 becomes col1·c + col2·s, and col2 becomes col2·c - col1·s.
		float col1x = rotation.col1.x * c + rotation.col2.x * s;
        float col2x = rotation.col2.x * c - rotation.col1.x * s;
        float col1y = rotation.col1.y * c + rotation.col2.y * s;
        float col2y = rotation.col2.y * c - rotation.col1.y * s;
        rotation.col1.x = col1x;
        rotation.col2.x = col2x;
        rotation.col1.y = col1y;
        rotation.col2.y = col2y;
	}
	public void translate(float x,float y) 
	{
		// The offset is taken along the local axes: position grows by R·(x,y), not by (x,y).
		position.x = rotation.col1.x * x + rotation.col2.x * y + position.x;
		position.y = rotation.col1.y * x + rotation.col2.y * y + position.y;
	}
	public void set(Transform other) {
		position.copyFrom(other.position);
		rotation.set(other.rotation);
	}
	/**
	 * Sets the transform from the given float array, in the format:
	 * 
	 * [ 0  1  2 ]
	 * [ 3  4  5 ]
     * 
     * where 2 and 5 hold the position.
     * 
	 * @param values the 6 float values from the array.
	 */
	public void setFromArray(float[] values) {
		// Values are row-major 2x3, so each column pairs values from the two rows: col1 is (v0,
		// v3) and col2 is (v1, v4).
		rotation.col1.x = values[0];
		rotation.col1.y = values[3];
		rotation.col2.x = values[1];
		rotation.col2.y = values[4];
		position.x = values[2];
		position.y = values[5];
	}
	 public void scale(float scaleX,float scaleY) {
		 // Scaling the columns stretches the local x and y axes, and so also scales later
		 // translate calls.
		 rotation.col1.x *= scaleX;
		 rotation.col1.y *= scaleX;
		 rotation.col2.x *= scaleY;
		 rotation.col2.y *= scaleY;
	 }
	@Override
	public String toString()
	{
		return "XForm:\n"+
			"Position: "+position+"\n"+
			"R: \n"+
			rotation+"\n";
			
	}

	
}
