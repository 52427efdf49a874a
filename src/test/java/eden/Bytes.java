package eden;

import java.nio.charset.StandardCharsets;

/** Builds test data in DataReader's layout on the project's own ByteWriter (big-endian, short counts, UTF-8). */
public class Bytes {
    private final ByteWriter w = new ByteWriter();

    public Bytes b(int... v) { for (int x : v) w.writeByte(x); return this; }
    public Bytes s(int... v) { for (int x : v) w.writeShort(x); return this; }
    public Bytes i(int... v) { for (int x : v) w.writeInt(x); return this; }
    public Bytes f(float... v) { for (float x : v) w.writeFloat(x); return this; }
    public Bytes z(boolean... v) { for (boolean x : v) w.writeBoolean(x); return this; }
    public Bytes add(byte[] data) { w.writeBytes(data); return this; }

    /** A string as DataReader.readString reads it: short byte length, then UTF-8. */
    public Bytes str(String... v) {
        // The length counts UTF-8 bytes, not chars: "é" writes 0002 then two bytes.
        for (String x : v) { byte[] u = x.getBytes(StandardCharsets.UTF_8); w.writeShort(u.length); w.writeBytes(u); }
        return this;
    }

    /** A DataReader.readStrings list: short count, then the strings. */
    public Bytes strs(String... v) { w.writeShort(v.length); return str(v); }

    public byte[] bytes() { return w.toBytes(); }
    /**
     * A reader over everything written up to this call.
     */
    public DataReader reader() { return new DataReader(bytes()); }
}
