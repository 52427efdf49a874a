package eden;

/**
 * A text laid out by BitmapFont and cached per string. buildLayout fills glyphs and styles per line,
 * with lineSizes {width, height} per line; layoutText (the one-line marquee) uses glyphs[0..3]
 * instead. The shorts hold the sizes and the scroll state.
 */
public class TextLayout {
	public short[][] glyphs;
	public byte[][] styles;
	public short[][] lineSizes;

	/**
	 * Shorts: a size or scroll value above 32767 does not fit and wraps when cast.
	 */
	public short maxWidth;
	public short totalHeight;
	public short areaWidth;
	public short areaHeight;
	public short scrollY;
	public short scrollLimit;
	public short scrollCount;
	public short currentLine;
	public short maxLine;
}
