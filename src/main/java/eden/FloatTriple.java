package eden;

/**
 * Abstract holder for 3 x/y/z values
 */
public abstract class FloatTriple {
	public abstract float getX();

	public abstract float getY();

	public abstract float getZ();
}
