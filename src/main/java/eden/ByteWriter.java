/*
 * Growable big-endian byte buffer for serialising values. Each write grows buffer through
 * Numbers.ensureCapacity and moves position forward. Ints, shorts and float bits are written high
 * byte first. Length-prefixed arrays and lists start with an int length, and a null one is written
 * as the int -1. toBytes copies out the written bytes and resets position so the writer can be
 * reused.
 */
package eden;

public class ByteWriter
{

    public byte[] buffer;
    public int position;


    public ByteWriter()
    {
        buffer = Numbers.ensureCapacity(buffer, 16);
        position = 0;
    }


    public final void writeFloat(float v)
    {
        // Writes the raw IEEE 754 bits high byte first, so 1.0f becomes 3F 80 00 00.
        int bits = Float.floatToIntBits(v);
        buffer = Numbers.ensureCapacity(buffer, position + 4);
        buffer[position++] = (byte) ((bits >> 24) & 0xFF);
        buffer[position++] = (byte) ((bits >> 16) & 0xFF);
        buffer[position++] = (byte) ((bits >> 8) & 0xFF);
        buffer[position++] = (byte) ((bits >> 0) & 0xFF);
    }

    public final void writeByte(int data)
    {
        buffer = Numbers.ensureCapacity(buffer, position + 1);
        buffer[position++] = (byte) ((data >> 0) & 0xFF);
    }

    public final void writeList(ObjectArray list)
    {
        if (list == null) writeInt(-1);
        else
        {
            // Elements are cast to Integer, so a list holding any other type throws
            // ClassCastException.
            int size = list.size;
            writeInt(size);
            for (int i = 0; i < size; i++)
                writeInt(((Integer) list.get(i)).intValue());
        }
    }

    public final void writeArray(IndexedLists array)
    {
        if (array == null) writeInt(-1);
        else
        {
            int size = array.size();
            // Writes the list count, then each inner list with its own length, or -1 for a null
            // entry.
            writeInt(size);

            for (int i = 0; i < size; i++)
            {
                writeList(array.getList(i));
            }
        }
    }

    public final void writeBoolean(boolean value)
    {
        // One byte per boolean: 1 for true, 0 for false.
        writeByte(value ? 1 : 0);
    }


    public final void writeBytes(byte[] data)
    {
        // Unlike writeFloats, non-null data gets no length prefix, so the reader must know the
        // length; null still writes the int -1.
        if (data == null) writeInt(-1);
        else
        {
            final int length = data.length;
            buffer = Numbers.ensureCapacity(buffer, position + length);
            System.arraycopy(data, 0, buffer, position, length);
            position += length;
        }
    }


    public final void writeBytesRange(byte[] data, int offset, int length)
    {
        if (data == null) writeInt(-1);
        else
        {
            buffer = Numbers.ensureCapacity(buffer, position + length);
            // offset and length go straight to arraycopy, so a range outside data throws.
            System.arraycopy(data, offset, buffer, position, length);
            position += length;
        }
    }


    public final void writeFloats(float[] data)
    {
        if (data == null) writeInt(-1);
        else
        {
            final int length = data.length;
            writeInt(length);
            for (int j = 0; j < length; j++)
                writeFloat(data[j]);
        }
    }

    public void writeBooleans(boolean[] data)
    {
        if (data == null) writeInt(-1);
        else
        {
            final int length = data.length;
            writeInt(length);
            for (int j = 0; j < length; j++)
                writeBoolean(data[j]);
        }
    }


    public final byte[] toBytes()
    {
        byte[] data = new byte[position];
        System.arraycopy(buffer, 0, data, 0, position);
        // Only position is reset and the buffer is kept, so the next writes overwrite it in place.
        position = 0;
        return data;
    }


    public final void writeShort(int data)
    {
        buffer = Numbers.ensureCapacity(buffer, position + 2);
        // Only the low 16 bits are kept, so 0x12345 is written as 23 45.
        buffer[position++] = (byte) ((data >> 8) & 0xFF);
        buffer[position++] = (byte) ((data >> 0) & 0xFF);
    }


    public final void writeBoolList(ObjectArray list)
    {
        if (list == null) writeInt(-1);
        else
        {
            int size = list.size;
            writeInt(size);
            for (int i = 0; i < size; i++)
                writeBoolean(((Boolean) list.get(i)).booleanValue());
        }
    }

    /**
     * Each inner list is written as booleans, one byte per element.
     */
    public void writeBoolArray(IndexedLists array)
    {
        if (array == null) writeInt(-1);
        else
        {
            int size = array.size();
            writeInt(size);

            for (int i = 0; i < size; i++)
            {
                writeBoolList(array.getList(i));
            }
        }
    }


    public final void writeInt(int data)
    {
        buffer = Numbers.ensureCapacity(buffer, position + 4);
        // 0x01020304 is written as 01 02 03 04.
        buffer[position++] = (byte) ((data >> 24) & 0xFF);
        buffer[position++] = (byte) ((data >> 16) & 0xFF);
        buffer[position++] = (byte) ((data >> 8) & 0xFF);
        buffer[position++] = (byte) ((data >> 0) & 0xFF);
    }
}
