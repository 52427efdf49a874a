/*
 * Loads an image through a platform-supplied loader and turns it into pixels. Files ending in .png
 * go to the platform decoder. Files ending in .pic are read as a header, an optional palette and
 * pixel data, and become an int array whose last two entries hold width and height for setPixels.
 */
package eden;

import java.io.IOException;
import java.io.InputStream;

/**
 * Base texture loading class, provides all handling for
 * loading and uploading of textures independent of
 * technology.
 */
public abstract class TextureLoader
{
	public ResourceStream source;

	/**
	 * Static access method for the Loader class.
	 *
	 * @param key The key for the image to load.
	 * @return the Texture loader.
	 */
	public static TextureLoader load (final String key)
	{
		// The loader comes from the platform and is given the stream for the key. Callers then run
		// prepare.
		TextureLoader loader = Platform2.getTextureLoader();
		loader.source = ResourceStream.create(key);
		return loader;
	}

	/**
	 * decodes a series of color indexes from the given
	 * palette and returns the decoded array.
	 */
	public static int[] decode (short[] meta, int[] palette, byte[] indexes)
	{
		// Two extra slots follow the pixels to carry width and height.
		int[] colors = new int[meta[1] * meta[2] + 2];
		int bpp = meta[0];
		int counted = meta[1] * meta[2];
		int pos = 0;
		int ci = 0;
		int mask;
		switch (bpp) {
		case 1:
			// The mask keeps bpp low bits; for 1 bit that is 1.
			mask = (1 << bpp) - 1;
			ci = 0;
			pos = 0;
			// Unpacks eight pixels per byte, high bit first. With 10 pixels this runs once, for
			// pixels 0 to 7, and the tail loop takes pixels 8 and 9 from bits 7 and 6 of the next
			// byte.
			while (pos < counted - 7) {
				colors[pos++] = palette[(indexes[ci] >> 7) & mask];
				colors[pos++] = palette[(indexes[ci] >> 6) & mask];
				colors[pos++] = palette[(indexes[ci] >> 5) & mask];
				colors[pos++] = palette[(indexes[ci] >> 4) & mask];
				colors[pos++] = palette[(indexes[ci] >> 3) & mask];
				colors[pos++] = palette[(indexes[ci] >> 2) & mask];
				colors[pos++] = palette[(indexes[ci] >> 1) & mask];
				colors[pos++] = palette[(indexes[ci]) & mask];
				ci++;
			}
			int shift = 7;
			while (pos < counted) {
				colors[pos++] = palette[(indexes[ci] >> shift) & mask];
				shift--;
			}
			break;
		case 2:
			mask = (1 << bpp) - 1;
			ci = 0;
			pos = 0;
			// Four 2-bit pixels per byte, highest pair first; the tail takes up to three more.
			while (pos < counted - 3) {
				colors[pos++] = palette[(indexes[ci] >> 6) & mask];
				colors[pos++] = palette[(indexes[ci] >> 4) & mask];
				colors[pos++] = palette[(indexes[ci] >> 2) & mask];
				colors[pos++] = palette[(indexes[ci]) & mask];
				ci++;
			}
			shift = 6;
			while (pos < counted) {
				colors[pos++] = palette[(indexes[ci] >> shift) & mask];
				shift -= 2;
			}
			break;
		case 4:
			mask = (1 << bpp) - 1;
			ci = 0;
			pos = 0;
			// Two 4-bit pixels per byte, high nibble first. An odd count leaves one pixel for the
			// tail, taken from the high nibble.
			while (pos < counted - 1) {
				colors[pos++] = palette[(indexes[ci] >> 4) & mask];
				colors[pos++] = palette[(indexes[ci]) & mask];
				ci++;
			}
			shift = 4;
			while (pos < counted) {
				colors[pos++] = palette[(indexes[ci] >> shift) & mask];
				shift = 0;
			}
			break;
		case 8:
			pos = 0;
			while (pos < counted) {
				// The & 255 turns the signed byte into a palette index from 0 to 255.
				colors[pos] = palette[indexes[pos] & 255];
				pos++;
			}
			break;
		}
		// Width and height are placed after the last pixel written.
		colors[pos++] = meta[1];
		colors[pos++] = meta[2];

		return colors;
	}

	protected abstract void decodePng (InputStream stream);

	public abstract void setPixels (int[] colors, int width, int height);

	public abstract int getHeight ();

	public abstract int getWidth ();

	public boolean prepare()
	{
		// Decoding runs only while the source is not yet opened. The result is the source's opened
		// state afterwards.
		if (!source.opened) {
			Log2.log("Image Data:" + source.path);
			InputStream stream = source.open();
			if (stream != null) {
				try {
					// The extension picks the decoder; any other extension is opened and closed
					// without decoding.
					if (source.path.endsWith(".png")) {
						decodePng(stream);
					} else if (source.path.endsWith(".pic")) {
						decodePic(stream);
					}
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (stream != null) {
						try {
							stream.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		return source.opened;
	}

	public int[] readPixels (InputStream stream)
	{
		int[] decoded = null;
		try {
			// The header is a bpp byte, then width and height as shorts.
			byte bpp = DataReader.readByte(stream);
			short w = DataReader.readShort(stream);
			short h = DataReader.readShort(stream);
			int numColors;
			byte[] pixels;
			if (bpp < 24) { // 0 - 8 indexed
				// The palette size is stored minus one, so a stored 255 gives 256 colors.
				numColors = DataReader.readUnsignedByte(stream) + 1;
				int[] colors = new int[numColors];
				for (int i = 0; i < numColors; i++) {
					colors[i] = DataReader.readInt(stream);
					// fixup mask value
					if ((colors[i] & 0xffffff) == 0xff00ff) {
						colors[i] = 0;
					}
				}
				// Bytes needed are pixels divided by pixels-per-byte, plus one for a partial byte.
				// 10 pixels at 2 bpp give 10/4+1 = 3 bytes.
				pixels = new byte[w * h / (8 / bpp) + 1];

				int got = 0, n;
				// Repeats read until the buffer is full or the stream returns no more data, since
				// one read may return fewer bytes.
				while (got < pixels.length && (n = stream.read(pixels, got, pixels.length - got)) > 0) {
					got += n;
				}
				decoded = decode(new short[]{bpp, w, h}, colors,
						pixels);
			} else if (bpp == 24) { // 24 bit
				decoded = new int[w * h + 2];
				int pos = 0;
				while (pos < decoded.length - 2) {
					int readCol = DataReader.readMediumInt(stream);
					// Colors get full alpha added, except 0xff00ff, which is stored without alpha.
					decoded[pos++] = readCol != 0xff00ff ? 0xff000000 | readCol
							: readCol;
				}
				decoded[pos++] = w;
				decoded[pos++] = h;
			} else if (bpp == 32) { // 32 bit with alpha
				decoded = new int[w * h + 2];
				int pos = 0;
				while (pos < decoded.length - 2) {
					decoded[pos++] = DataReader.readIntNoCheck(stream);
				}
				decoded[pos++] = w;
				decoded[pos++] = h;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return decoded;
	}

	public void decodePic (InputStream stream)
	{
		int[] pixels = readPixels(stream);
		int len = pixels.length;
		// The width and height come from the two trailing entries that decode and readPixels
		// append.
		setPixels(pixels, pixels[len - 2], pixels[len - 1]);
	}

	public void dispose ()
	{
		source.close();
	}
}
