/*
 * Plain mutable pair of public int coordinates x and y.
 */
package eden;

public class IntPair{

	public int x;
	public int y;

}
