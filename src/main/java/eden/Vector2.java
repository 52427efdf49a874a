/*
 * A mutable 2D float vector. Many operations change this vector in place and return it so calls
 * can chain, while clone and the copy constructor make new vectors. read and write handle x and
 * then y.
 */
package eden;

public class Vector2 {
	private static final Vector2 ZERO = new Vector2();
	
	
    public float x;
    public float y;

    public Vector2()
    {
        x = 0.0f;
        y = 0.0f;
    }

    public Vector2(float x0, float y0)
    {
        x = x0;
        y = y0;
    }

    public Vector2(Vector2 vec)
    {
        // A null argument leaves the new vector at (0, 0).
        copyFrom(vec);
    }

    public float length()
    {
        return (float) Math.sqrt(x * x + y * y);
    }

    public float distanceTo(float tx, float ty)
    {
        float dx = tx - x;
        float dy = ty - y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
    
    public float distanceTo(Vector2 tp)
    {
    	float dx = tp.x - x;
        float dy = tp.y - y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Does the same as multiply: both scale x and y in place.
     */
    public Vector2 scale(float scl)
    {
        x *= scl;
        y *= scl;
        return this;
    }

    public void read(DataReader in) {
    	x = in.readFloat();
        y = in.readFloat();	
    }
    
    public void write(ByteWriter out) {
    	out.writeFloat(x);
    	out.writeFloat(y);
    }
    
    public Vector2 normalize()
    {
        // A zero vector is left as it is; (3, 4) has length 5 and becomes (0.6, 0.8).
        float mag = length();
        if (mag != 0f)
        {
            x /= mag;
            y /= mag;
        }
        return this;
    }

    public Vector2 multiply(float scl)
    {
        x *= scl;
        y *= scl;
        return this;
    }

    public Vector2 copyFrom(Vector2 other)
    {
        // With null, the vector is unchanged and null is returned instead of this.
        if (other == null)
        {
            return null;
        }
        else
        {
            x = other.x;
            y = other.y;
            return this;
        }
    }

    public float getX() {
		return x;
	}

	public float distanceSquared(Vector2 toPoint)
    {
        // The differences are squared in double before the result is narrowed to float.
        double dx = (x - toPoint.x), dy = (y - toPoint.y);
        return (float) (dx * dx + dy * dy);
    }

	@Override
	public Object clone() {
		return new Vector2(x, y);
	}
	
	public float getY() {
		return y;
	}

	public Vector2 subtract(Vector2 v)
    {
        if (v == null)
            return null;
        else
        {
            // This vector is changed in place, and the result is a separate copy of it, so later
            // changes to one do not affect the other; null returns null and changes nothing.
            x -= v.x;
            y -= v.y;
            return new Vector2(this);
        }
    }

	public void zero()
	{
        x = 0.0f;
        y = 0.0f;
	}
    
    public void min(Vector2 other)
    {
        // Works per component: (1, 5) min (3, 2) gives (1, 2), and max gives (3, 5).
        this.set(this.x < other.x ? this.x : other.x, this.y < other.y ? this.y : other.y);
    }

    public float magnitude()
    {
        return MathUtil.sqrt(x * x + y * y);
    }
    
    public void max(Vector2 other)
    {
        this.set(this.x > other.x ? this.x : other.x, this.y > other.y ? this.y : other.y);
    }

    public Vector2 safeNormalize()
    {
        // Unlike normalize, this uses MathUtil.sqrt and multiplies by the reciprocal, and a
        // zero-length vector is set to (0, 0).
        float m = magnitude();
        if (m != 0.0f)
        {
            float im = 1.0f / m;
            x *= im;
            y *= im;
        }
        else
        {
            x = 0.0f;
            y = 0.0f;
        }
        return this;
    }

	public Vector2 negate()
	{
		x = -x;
		y = -y;
		return this;
	}
	
	@Override
	public String toString()
	{
		return "Vector2f [X=" + x + ", Y=" + y + "]";
	}
	
	public Vector2 set(float px, float py)
	{
		x = px;
		y = py;
		return this;
	}
}
