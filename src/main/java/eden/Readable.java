/*
 * Implemented by objects that fill their own fields from a DataReader.
 */
package eden;

public interface Readable
{
	public void read(DataReader input);
}
