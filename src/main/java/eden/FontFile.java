package eden;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * The glyph table of a bitmap font, read from a .wbl file; the glyph images are in the .png of the
 * same name.
 *
 * .wbl layout, big-endian like DataReader:
 *   short fontCount                 font 0 is the plain font, fonts 1.. the styles that tags
 *                                   &lt;name&gt;...&lt;/name&gt; select
 *   then per font:
 *     short nameLength, UTF-8 bytes the style name (the tag without brackets)
 *     short glyphCount
 *     short defaultIndex            glyph whose height an empty line takes; -1 for none
 *     per glyph, in ascending char order:
 *       ushort char, ushort x, ushort y (glyph rectangle in the image), ubyte width, ubyte height
 */
public class FontFile {
	BitmapFont owner;
	public String name;
	char[] chars;
	public short[] glyphX;
	public short[] glyphY;
	public byte[] widths;
	public byte[] heights;
	public int defaultIndex = -1;

	public FontFile(BitmapFont owner) {
		this.owner = owner;
	}

	/**
	 * Reads this font as font 0 and puts the style fonts into owner.fonts, leaving slot 0 for the
	 * owner to fill.
	 */
	public void readFrom(InputStream stream) {
		try {
			// DataInputStream reads big-endian, matching the layout above.
			DataInputStream in = new DataInputStream(stream);
			int count = in.readShort();
			owner.fonts = new FontFile[count];
			read(in);
			// Starts at 1 because this instance was just read as font 0.
			for (int i = 1; i < count; i++) {
				owner.fonts[i] = new FontFile(owner);
				owner.fonts[i].read(in);
			}
		} catch (IOException e) {
			// An I/O error is only printed; fonts read so far stay, and later slots stay null.
			e.printStackTrace();
		}
	}

	private void read(DataInputStream in) throws IOException {
		// readUTF takes the short length, then modified UTF-8, which matches plain UTF-8 for names
		// without NUL or supplementary characters.
		name = in.readUTF();
		int count = in.readShort();
		defaultIndex = in.readShort();
		chars = new char[count];
		glyphX = new short[count];
		glyphY = new short[count];
		widths = new byte[count];
		heights = new byte[count];
		for (int i = 0; i < count; i++) {
			chars[i] = in.readChar();
			glyphX[i] = in.readShort();
			glyphY[i] = in.readShort();
			widths[i] = in.readByte();
			heights[i] = in.readByte();
		}
	}

	/**
	 * Index of the glyph for a char, negative when the font lacks it.
	 */
	public int getGlyphIndex(char ch) {
		// Needs chars ascending, as the file stores them; a miss gives -(insertion point) - 1.
		return Arrays.binarySearch(chars, ch);
	}
}
