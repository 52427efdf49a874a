package eden;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads typed values from a byte array, big-endian like ByteWriter. Reading past the end throws
 * an ArrayIndexOutOfBoundsException; no method throws a checked exception.
 * Every array and list starts with a signed short count n, then n elements; a count of -1 gives
 * null (ByteWriter's marker for a null array). Both string readers read the same encoding: a short
 * byte length, then that many bytes of UTF-8.
 * The static methods read the same values from an InputStream, for the .ani and .pic files.
 */
public class DataReader
{
	public byte[] data;
	/**
	 * Next byte to read; reset rewinds it to 0 so the same data can be read again.
	 */
	public int pos;

	public DataReader(byte[] data)
	{
		this.data = data;
	}

	public void reset()
	{
		pos = 0;
	}

	public byte readByte()
	{
		return data[pos++];
	}

	public short readShort()
	{
		// Each byte is masked before shifting to stop sign extension; bytes 0xFF 0x38 give 0xFF38,
		// cast to -200.
		return (short) (((data[pos++] & 0xFF) << 8) | (data[pos++] & 0xFF));
	}

	public int readInt()
	{
		// Each half is masked to 16 bits so a negative low short does not fill the high bits with
		// ones.
		return ((readShort() & 0xFFFF) << 16) | (readShort() & 0xFFFF);
	}

	public float readFloat()
	{
		return Float.intBitsToFloat(readInt());
	}

	public boolean readBoolean()
	{
		return readByte() != 0;
	}

	public short[] readShorts()
	{
		// Only -1 means null; another negative count throws a NegativeArraySizeException.
		int n = readShort();
		if (n == -1) return null;
		short[] a = new short[n];
		for (int i = 0; i < n; i++) a[i] = readShort();
		return a;
	}

	public short[][] readShortArrays()
	{
		int n = readShort();
		if (n == -1) return null;
		short[][] a = new short[n][];
		for (int i = 0; i < n; i++) a[i] = readShorts();
		return a;
	}

	public byte[] readByteArray()
	{
		int n = readShort();
		if (n == -1) return null;
		byte[] a = new byte[n];
		System.arraycopy(data, pos, a, 0, n);
		pos += n;
		return a;
	}

	/** A count of grids, each a count of rows read with readByteArray. */
	public byte[][][] readByteArrayArrays()
	{
		int n = readShort();
		if (n == -1) return null;
		byte[][][] a = new byte[n][][];
		for (int i = 0; i < n; i++)
		{
			int rows = readShort();
			// A grid whose row count is -1 stays null inside the outer array.
			if (rows == -1) continue;
			a[i] = new byte[rows][];
			for (int j = 0; j < rows; j++) a[i][j] = readByteArray();
		}
		return a;
	}

	public String readString()
	{
		// The length is unsigned here, so up to 65535 bytes, unlike the signed array counts.
		int n = readShort() & 0xFFFF;
		String s;
		try
		{
			s = new String(data, pos, n, "UTF-8");
		} catch (java.io.UnsupportedEncodingException e)
		{
			throw new RuntimeException(e);
		}
		pos += n;
		return s;
	}

	public String readUtf8String()
	{
		return readString();
	}

	public String[] readStrings()
	{
		int n = readShort();
		if (n == -1) return null;
		String[] a = new String[n];
		for (int i = 0; i < n; i++) a[i] = readString();
		return a;
	}

	/** ByteWriter.writeFloats: an int count (-1 gives null), then the floats. */
	public float[] readFloats()
	{
		// These counts are ints, unlike the short counts of the other array readers.
		int n = readInt();
		if (n == -1) return null;
		float[] a = new float[n];
		for (int i = 0; i < n; i++) a[i] = readFloat();
		return a;
	}

	/** ByteWriter.writeBooleans: an int count (-1 gives null), then one byte each. */
	public boolean[] readBooleans()
	{
		int n = readInt();
		if (n == -1) return null;
		boolean[] a = new boolean[n];
		for (int i = 0; i < n; i++) a[i] = readBoolean();
		return a;
	}

	/**
	 * ByteWriter.writeArray (Integers) or, with booleans, writeBoolArray (Booleans), read into
	 * lists: an int count of lists, each an int count of values. Each list read is emptied first
	 * and keeps its default value.
	 */
	public void readArray(IndexedLists lists, boolean booleans)
	{
		int n = readInt();
		// Only lists 0 to n-1 are cleared and refilled; lists past n keep their contents.
		for (int i = 0; i < n; i++)
		{
			ObjectArray list = lists.getList(i);
			list.clear();
			int m = readInt();
			for (int j = 0; j < m; j++) list.add(booleans ? (Object) Boolean.valueOf(readBoolean()) : Integer.valueOf(readInt()));
		}
	}

	public static byte readByte(InputStream in) throws IOException
	{
		return (byte) in.read();
	}

	/** Gives -1 at the end of the stream. */
	public static short readShort(InputStream in) throws IOException
	{
		// read returns 0 to 255 for data, so the first byte needs no mask before shifting.
		return (short) ((in.read() << 8) | in.read());
	}

	public static short readUnsignedByte(InputStream in) throws IOException
	{
		return (short) (in.read() & 0xFF);
	}

	/** Throws an EOFException at the end of the stream. */
	public static int readInt(InputStream in) throws IOException
	{
		int a = in.read(), b = in.read(), c = in.read(), d = in.read();
		if ((a | b | c | d) < 0) throw new EOFException();
		return (a << 24) | (b << 16) | (c << 8) | d;
	}

	public static int readIntNoCheck(InputStream in) throws IOException
	{
		// Unlike readInt there is no end check; a -1 from read sets every bit above its position.
		return (in.read() << 24) | (in.read() << 16) | (in.read() << 8) | in.read();
	}

	/** Three bytes, unsigned (an RGB colour). */
	public static int readMediumInt(InputStream in) throws IOException
	{
		return (in.read() << 16) | (in.read() << 8) | in.read();
	}
}
