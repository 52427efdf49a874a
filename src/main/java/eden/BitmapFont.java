/*
 * Draws text either from bitmap font sheets (mode -1), where each char maps to a rectangle of one
 * texture through FontFile tables, or through subclass drawing methods for any other mode. Tags
 * such as <name>…</name> in the text switch the active FontFile through a style stack. scanText
 * and wrapText fill static line and char buffers, which drawLine and buildLayout then read, so one
 * scan must be used before the next begins; these buffers and the style stack are shared by every
 * instance. Layouts are cached per text string and rebuilt when the area size changes.
 */
package eden;

import java.io.InputStream;
import java.util.Hashtable;

/**
 * 文字渲染基类
 * 
 * 通过wbl字库格式处理位图字符的绘制与布局缓存
 */
public abstract class BitmapFont {
	
	/**
	 * 对齐偏移计算
	 * 
	 * 通过对齐标记决定是居中 偏左还是偏右绘制
	 */
	private int alignOffsetX(int basePos,int origin,int dimension,int align){
		// Keeps only the horizontal bits, with centre checked before left and before right.
		// Example: basePos 10, origin 0, dimension 40 with HCENTER gives -10. With no horizontal
		// bit, origin is ignored and basePos is returned as is.
		int alignCase = align & (ALIGN_HCENTER | ALIGN_LEFT | ALIGN_RIGHT);
		if((alignCase & ALIGN_HCENTER) != 0){
			return origin+basePos-dimension/2;
		}else if((alignCase & ALIGN_LEFT) != 0){
			return origin+basePos;
		}else if((alignCase & ALIGN_RIGHT) != 0){
			return origin+basePos-dimension;
		}else{
			return basePos;
		}
	}
	
	// 预置字体实例
	public static BitmapFont fontSmall = create(0);
	public static BitmapFont fontMedium = create(1);
	public static BitmapFont fontLarge = create(2);

	/** 渲染模式标识：-1表示位图字体，非-1表示由子类绘制的字体 */
	public int mode = -1;

	/**
	 * mode -1 selects the bitmap path, so create(-1) would yield a bitmap
	 * font with no resources set.
	 */
	public static BitmapFont create(int mode) {
		// mode is set before load() runs, so load() already sees the chosen mode.
		BitmapFont font = Platform2.getFont();//通过平台分发器获取文字渲染实例
		font.mode = mode;
		font.load();
		return font;
	}

	/**
	 * 初始化字体
	 */
	public abstract void load();
	

	/** 每行的宽度 */
	private static short[] lineWidths= new short[256];
	/** 每行的高度 */
	private static short[] lineHeights= new short[256];
	/** 每行结束时的字符计数 */
	private static short[] lineEnds= new short[256];
	/**
	 * charGlyphs and charStyles are filled per emitted char in order. textGlyphs is indexed by
	 * position in the source text instead.
	 */
	private static short[] charGlyphs = new short[2048];
	/**
	 * A negative entry means the char has no glyph; callers skip it and give it no width.
	 */
	private static short[] textGlyphs = new short[2048];
	private static byte[] charStyles= new byte[2048];
	
	/**
	 * These count entries in use in the buffers above, which hold at most 256 lines and 2048
	 * chars.
	 */
	private static int lineCount;
	private static int charCount;
	/**
	 * Count of text positions already looked up in textGlyphs, so a rescan after a line break
	 * reuses them.
	 */
	private static int textGlyphCount;

	/**
	 * 扫描文本并解析样式标签，构建单行渲染缓冲区
	 */
	public void scanText(String text){
		// Builds exactly one line, with no wrapping: its width is the sum of the glyph widths and
		// its height is the tallest glyph.
		reset();
		
		int len = text.length();
		String tagName = "";
		int height = 0;
		int totalWidth = 0;
		
		for (int pos = 0; pos < len; pos++) {
			char ch = text.charAt(pos);
			
			if (ch == '<') {
				int tagStart = pos+1; // 跳过<
				// An unclosed tag ends the scan.
				while (++pos < len && text.charAt(pos) != '>') {
				}
				if (pos >= len) {
					break;
				}
				
				if (text.charAt(tagStart) == '/') {
					// 结束标签：弹出同名样式
					tagName = text.substring(tagStart+1, pos);
					popStyle(tagName);
				}
				else {
					tagName = text.substring(tagStart, pos);
					// Style 0 is the default, so matching starts at index 1; an unknown tag name
					// pushes style 0 under the name "default".
					byte style = 1;
					for (; style < fonts.length; style++) {
						if (fonts[style].name.equals(tagName)) {
							pushStyle(tagName,style);
							break;
						}
					}
					
					if (style == fonts.length) {
						pushStyle("default",(byte)0);
					}
				}
				
				// The loop reads the char after the tag, which may open another tag.
				continue;
			}
			// Only bitmap mode writes textGlyphs; the glyph is looked up in the style active at
			// this position.
			lookUpGlyph(currentStyle(), pos, ch);
			short glyph = textGlyphs[pos];
			if(glyph>=0){
				byte style = currentStyle();
				// Widths and heights are unsigned bytes, so a stored 200 stays 200 rather than
				// becoming negative.
				int glyphWidth = (fonts[style].widths[glyph]&0xff);
				int glyphHeight = (fonts[style].heights[glyph]&0xff);
				height = Math.max(height, glyphHeight);
				pushChar(currentStyle(), glyph);
				totalWidth+=glyphWidth;
			}
		}
		pushLine(totalWidth, height, 0);
	}
	
	private void reset(){
		// Also clears textGlyphCount, so glyph lookups from the previous text are not reused.
		styleTop = -1;
		lineCount = 0;
		charCount = 0;
		textGlyphCount = 0;
		
		pushStyle("default",(byte)0);
	}

	private void pushChar(byte style,int glyph){
		// charStyles and charGlyphs share the charCount index, so each char's style stays paired
		// with its glyph.
		charStyles[charCount] = style;
		charGlyphs[charCount++] = (short)glyph;
	
	}

	/**
	 * 位图字体模式下，为尚未解析的文本位置查找字形索引
	 */
	private void lookUpGlyph(byte style, int pos, char ch) {
		// Positions already looked up are skipped, so when wrapText jumps back to a break, the
		// rescanned chars keep the glyph from their first lookup.
		if (mode == -1 && pos >= textGlyphCount) {
			textGlyphs[pos] = (short) fonts[style].getGlyphIndex(ch);
			textGlyphCount = pos + 1;
		}
	}

	private static short glyphAt(int i){
		return charGlyphs[i];
	}
	/**
	 * 结束一行，retract为需要从缓冲区回退的字符数
	 */
	private void pushLine(int width,int height,int retract){
		// retract drops the chars pushed after the break, and lineEnds records the running total.
		// Example: after 10 chars, a retract of 3 gives lineEnds 7.
		charCount -= retract;
		lineEnds[lineCount] = (short)charCount;
		lineWidths[lineCount] = (short)width;
		lineHeights[lineCount] = (short)height;
		lineCount++;
	}
	/**
	 * -1 marks an empty stack; the stack holds at most 10 entries.
	 */
	public static int styleTop = -1;
	public static byte[] styleStack = new byte[10];
	public static String[] styleStackName = new String[10];
	public void pushStyle(String styleName,byte style){
		styleStack[++styleTop]=style;
		styleStackName[styleTop] = styleName;
	}
	public byte popStyle(String styleName){
		// Scans from the top; each matching entry drops the top to just below it, discarding
		// styles pushed after it. With no match the stack is unchanged, and the style now on top
		// is returned.
		for(int i = styleTop;i>-1;i--){
			if(styleStackName[i].equals(styleName)){
				i--;
				styleTop = i;
			}
		}
		return styleStack[styleTop];
	}
	public byte currentStyle(){
		return styleStack[styleTop];
	}
	
	
	/**
	 * 返回字符的绘制宽度
	 */
	protected abstract int getCharAdvance(char charCode);

	/**
	 * 返回字体行高
	 */
	public abstract int getLineHeight();

	/**
	 * 绘制单个字符
	 */
	protected abstract void drawChar(Graphics g, char c, int x, int y);

	/**
	 * 在指定位置绘制一段文本
	 */
	protected abstract void drawGlyphs(Graphics g, String text, int x, int y);

	/**
	 * 确保图像资源已加载，必要时加载位图字体数据
	 */
	public boolean isReady() {
		boolean ready;
		// Non-bitmap fonts need no resources and always report ready.
		if(mode!=-1){
			ready = true;
		}
		else{
			// The .wbl data is parsed only once, while data is not yet opened, and becomes
			// fonts[0]. Other fonts entries are kept when the array already exists.
			if(!data.opened){
				InputStream fontStream = data.open();
				FontFile font = new FontFile(this);
				font.readFrom(fontStream);
				if(fonts==null){
					fonts=new FontFile[1];
				}
				fonts[0] = font;
			}
			
			// A bitmap font is ready only once both the texture is prepared and the data stream is
			// open.
			ready = image.prepare() && data.opened;
		}
		return ready;
	}

	/**
	 * 按对齐标志绘制单行文本
	 */
	public void drawLine(Graphics g, int x, int y, String text, int align) {
		if (mode != -1) {
			int offsetX = 0;
			int offsetY = 0;
			int totalLineWidth = getTextWidth(text);
			int maxLineHeight = getLineHeight();
			
			// Later checks override earlier ones, so right overrides left and centre overrides
			// both. Example: a width of 80 with RIGHT draws at x-80, and with HCENTER at x-40. An
			// align of 0 leaves the anchor at the top-left.
			if (align != 0) {
				if ((align & ALIGN_LEFT) == ALIGN_LEFT) {
					offsetX = 0;
				}
				if ((align & ALIGN_RIGHT) == ALIGN_RIGHT) {
					offsetX = totalLineWidth;
				}
				if ((align & ALIGN_HCENTER) == ALIGN_HCENTER) {
					offsetX = totalLineWidth >> 1;
				}
				if ((align & ALIGN_TOP) == ALIGN_TOP) {
					offsetY = 0;
				}
				if ((align & ALIGN_BOTTOM) == ALIGN_BOTTOM) {
					offsetY = maxLineHeight;
				}
				if ((align & ALIGN_VCENTER) == ALIGN_VCENTER) {
					offsetY = maxLineHeight >> 1;
				}
			}
			
			drawGlyphs(g, text, x - offsetX, y - offsetY);
		}
		else{
			if (text.startsWith("确定要退出游戏")) {
				System.out.println(text);
			}

			// The bitmap path never wraps; it aligns the single line that scanText put at index 0.
			scanText(text);
			short charTotalWidth = lineWidths[0];
			int startY = alignOffsetY(y, 0, lineHeights[0], align);
			int startX = alignOffsetX(x, 0, charTotalWidth, align);
			short glyph;
			byte style;
			for (int i = 0;i < charCount; ++i) {
				glyph = 	glyphAt(i);
				style = styleAt(i);
				if(glyph>=0){
					int imgX = fonts[style].glyphX[glyph]&0xffff;
					int imgY = fonts[style].glyphY[glyph]&0xffff;
					int imgW = fonts[style].widths[glyph]&0xff;
					int imgH = fonts[style].heights[glyph]&0xff;
					// The glyph's cell is cut from the font texture; glyphX and glyphY are
					// unsigned 16-bit and the size is unsigned 8-bit.
					g.drawImageRegion(image, imgX, imgY, imgW, imgH, 0, startX, startY, 0);
					// Advances by the glyph width alone, with no extra spacing.
					startX+=imgW;
				}
			}
		}
	}

	private byte styleAt(int i) {
		return charStyles[i];
	}

	public void release() {
	}

	/**
	 * 绘制对准坐标点的文本
	 */
	public TextLayout drawText(Graphics g, int x, int y, String text,
			int alignment, int scroll) {
		// The area is the graphics bounds, with no char spacing.
		return drawTextAligned(g, x, y, text, alignment, g.getX(), g.getY(), g
				.getWidth(), g.getHeight(), 0, scroll);
	}

	/**
	 * 绘制对准指定矩形区域的文本
	 */
	public TextLayout drawTextAligned(Graphics g, int x, int y, String text,
			int alignment, int areaX, int areaY, int areaWidth,
			int areaHeight, int charSpacing, int scroll) {
		return drawTextFlags(g, x, y, text, alignment, areaX, areaY,
				areaWidth, areaHeight, charSpacing, 0, scroll);
	}

	/**
	 * 绘制文本，可指定要显示的行
	 */
	public TextLayout drawTextFlags(Graphics g, int x, int y, String text,
			int alignment, int areaX, int areaY, int areaWidth,
			int areaHeight, int charSpacing, int line, int scroll) {
		return drawTextWrapped(g, x, y, text, alignment, areaX, areaY,
				areaWidth, areaHeight, charSpacing, line, scroll, false);
	}

	/**
	 * 核心文本渲染方法
	 */
	public TextLayout drawTextWrapped(Graphics g, int anchorX, int anchorY,
			String text, int alignment, int areaX, int areaY, int areaWidth,
			int areaHeight, int charSpacing, int line, int scroll,
			boolean scrollToLine) {
		// Null or whitespace-only text draws nothing and returns null.
		if (text == null || text.trim().equals("")) {
			return null;
		}

		// The cache is keyed by text only, so the same text drawn in an area of another size is
		// rebuilt and replaces the old entry.
		TextLayout layout = getCachedLayout(text);

		boolean needRebuild = false;
		if (layout != null) {
			int cachedWidth = layout.areaWidth & 0xffff;
			int cachedHeight = layout.areaHeight & 0xffff;

			if (cachedWidth != areaWidth || cachedHeight != areaHeight) {
				needRebuild = true;
			}
		} else {
			needRebuild = true;
		}

		if (needRebuild) {
			layout = buildLayout(text, areaWidth, areaHeight, scroll);
			layoutCache.put(text, layout);
		}
		
		// With scrollToLine, scrollY eases toward the chosen line. Otherwise a nonzero scroll
		// makes the text scroll up one pixel per call. scrollCount counts the passes, and
		// scrolling stops once it passes the limit.
		layout.scrollLimit = (short) scroll;
		if (scrollToLine) {
			short lineHeight = layout.lineSizes[0][1];

			// A line outside 0..maxLine keeps the previous currentLine.
			if (line >= 0 && line <= layout.maxLine) {
				layout.currentLine = (short) line;
			}

			int targetY = -layout.currentLine * lineHeight;
			layout.scrollY = (short) Numbers.approachEased(layout.scrollY, targetY, 2f);
		} else if (layout.scrollLimit != 0 && layout.scrollCount <= layout.scrollLimit) {
			// When the text is taller than the area, minOffset is the offset that puts its bottom
			// at the bottom of the area. Example: totalHeight 150 and areaHeight 100 give -50.
			int minOffset = 0;
			
			if (layout.totalHeight - areaHeight > 0) {
				minOffset = areaHeight - layout.totalHeight;
			}

			// On the last allowed pass, reaching minOffset pushes scrollCount past scrollLimit, so
			// later calls skip this block.
			if (layout.scrollY == minOffset && layout.scrollCount == layout.scrollLimit) {
				layout.scrollCount++;
			} else if (layout.scrollCount == 0 || layout.scrollY < -layout.totalHeight) {
				layout.scrollCount++;
				layout.scrollY = (short) areaHeight;
			}
			layout.scrollY--;
		}

		// The whole block is aligned vertically by its total height, while each line is aligned
		// horizontally by its own width.
		int startY = alignOffsetY(anchorY, areaY, layout.totalHeight & 0xffff, alignment);
		int numLines = layout.glyphs.length;

		g.saveClip();

		for (int lineIdx = 0; lineIdx < numLines; lineIdx++) {
			// lineSizes rows hold {width, height}.
			int lineWidth = layout.lineSizes[lineIdx][0] & 0xffff;
			int lineHeight = layout.lineSizes[lineIdx][1] & 0xffff;
			
			// Lines below the area end the loop. Lines above it are skipped, but startY still
			// grows by their height.
			if (layout.scrollY + startY > areaY + areaHeight) {
				break;
			}
			
			if (layout.scrollY + startY + layout.lineSizes[lineIdx][1] >= areaY) {
				int drawX = alignOffsetX(anchorX, areaX, lineWidth, alignment);
				int drawStartY = startY + layout.scrollY;
				
				short[] lineChars = layout.glyphs[lineIdx];
				int numChars = lineChars.length;
				
				for (int charIdx = 0; charIdx < numChars; charIdx++) {
					int charCode = lineChars[charIdx] & 0xffff;
					if (charCode < 0) {
						continue;
					}
					
					// In non-bitmap mode wrapText stored char codes as glyphs, while bitmap mode
					// stores glyph indices into the style's FontFile.
					if (mode != -1) {
						int charWidth = getCharAdvance((char) charCode);
						int charHeight = getLineHeight();
						
						// A char is drawn only when its box overlaps the area; it is then drawn
						// whole. Example: drawX 95 and width 10 in an area from 0 to 100 give
						// clipW 5, so it is drawn.
						int clipLeft = Math.max(drawX, areaX);
						int clipTop = Math.max(drawStartY, areaY);
						int clipRight = Math.min(drawX + charWidth, areaX + areaWidth);
						int clipBottom = Math.min(charHeight + drawStartY, areaY + areaHeight);
						
						int clipW = clipRight - clipLeft;
						int clipH = clipBottom - clipTop;
						
						if (clipW > 0 && clipH > 0) {
							drawChar(g, (char) charCode, drawX, drawStartY);
						}
						
						// Every char advances by its width plus charSpacing, whether or not it was
						// drawn.
						drawX = charWidth + charSpacing + drawX;
					} else {
						byte styleIdx = layout.styles[lineIdx][charIdx];
						
						int srcX = fonts[styleIdx].glyphX[charCode] & 0xffff;
						int srcY = fonts[styleIdx].glyphY[charCode] & 0xffff;
						int charWidth = fonts[styleIdx].widths[charCode] & 0xff;
						int charHeight = fonts[styleIdx].heights[charCode] & 0xff;
						
						int clipLeft = Math.max(drawX, areaX);
						int clipTop = Math.max(drawStartY, areaY);
						int clipRight = Math.min(drawX + charWidth, areaX + areaWidth);
						int clipBottom = Math.min(drawStartY + charHeight, areaY + areaHeight);
						
						int clipW = clipRight - clipLeft;
						int clipH = clipBottom - clipTop;
						
						if (clipW > 0 && clipH > 0) {
							g.drawRotatedImage(image, srcX, srcY, charWidth, charHeight, 0, drawX, drawStartY, 0, 255, 1.0f, 1.0f, 0);
						}
						
						drawX = charWidth + charSpacing + drawX;
					}
				}
			}
			
			startY += lineHeight;
		}

		g.restoreClip();
		return layout;
	}

	/**
	 * 按编号取预置字体
	 */
	public static BitmapFont getFont(int index) {
		// Any index other than 0, 1 or 2 returns null.
		BitmapFont font = null;
		switch (index) {
		case 0:
			font = fontSmall;
			break;
		case 1:
			font = fontMedium;
			break;
		case 2:
			font = fontLarge;
			break;
		default:
			break;
		}
		return font;
	}

	/**
	 * 加载字体资源
	 * 
	 * @param name
	 *            字体资源名称，不带扩展名后缀（.png/.wbl）
	 */
	public static BitmapFont loadFont(String name) {
		BitmapFont font = Platform2.getFont();
		// Unlike create, this neither sets mode nor calls load(); the resources are only located
		// here, and isReady parses them later.
		font.loadResources(name);
		return font;
	}

	/**
	 * 加载字体图像和字库数据
	 */
	public void loadResources(String resName) {
		// Example: the name "hud" gives "/hud.png" and "/hud.wbl".
		image = TextureLoader.load("/" + resName + ".png");
		data = ResourceStream.create("/" + resName + ".wbl");
	}

	
	/**
	 * 按宽度换行并生成文本布局
	 */
	public TextLayout buildLayout(String text, int width, int height, int scroll) {
		// wrapText fills the shared buffers; the loop below copies them into per-line arrays, so
		// the layout survives the next scan.
		wrapText(text, width);
		
		TextLayout layout = new TextLayout();
		short[][] glyphIndices = new short[lineCount][];
		byte[][] glyphStyles = new byte[lineCount][];
		short[][] linesMetrics = new short[lineCount][];
		
		layout.glyphs = glyphIndices;
		layout.styles = glyphStyles;
		layout.lineSizes = linesMetrics;
		
		int totalHeight = 0;
		int maxWidth = 0;
		int charOffset = 0;
		
		for (int lineIdx = 0; lineIdx < lineCount; lineIdx++) {
			// lineEnds is cumulative, so a line's char count is the difference from the previous
			// line's end.
			int lineCharCount = lineEnds[lineIdx] & 0xffff;
			
			if (lineIdx > 0) {
				lineCharCount = lineCharCount - (lineEnds[lineIdx - 1] & 0xffff);
			}
			
			int lineWidth = lineWidths[lineIdx] & 0xffff;
			int lineHeight = lineHeights[lineIdx] & 0xffff;
			
			maxWidth = Math.max(maxWidth, lineWidth);
			totalHeight += lineHeight;
			
			glyphIndices[lineIdx] = new short[lineCharCount];
			glyphStyles[lineIdx] = new byte[lineCharCount];
			linesMetrics[lineIdx] = new short[2];
			
			linesMetrics[lineIdx][0] = (short) lineWidth;
			linesMetrics[lineIdx][1] = (short) lineHeight;
			
			int charIdx = 0;
			while (charIdx < lineCharCount) {
				// charOffset runs on across lines, continuing from where the previous line ended
				// in the flat buffers.
				glyphStyles[lineIdx][charIdx] = charStyles[charOffset];
				glyphIndices[lineIdx][charIdx] = glyphAt(charOffset);
				charIdx++;
				charOffset++;
			}
		}
		
		layout.maxWidth = (short) maxWidth;
		layout.totalHeight = (short) totalHeight;
		layout.areaWidth = (short) width;
		layout.areaHeight = (short) height;
		layout.scrollY = 0;
		layout.scrollLimit = (short) scroll;
		layout.scrollCount = 0;
		layout.currentLine = 0;
		layout.maxLine = (short) (lineCount - (height / lineHeights[0]));
		
		
		return layout;
	}

	/**
	 * 按指定宽度对文本分行，结果写入行缓冲区
	 */
	public void wrapText(String text,int wrapWidth) {
		// Wraps greedily. Spaces, '\n' and '~' are break points, and with breakAnywhere (true by
		// default) so is every char. Width is checked when a break point is reached, and an
		// over-wide line is closed at the last recorded break and the rest is scanned again.
		reset();
		int totalLen = text.length();
		// charsSinceBreak counts the chars pushed since the last break point, which are the ones
		// retracted when a wrap happens.
		int charsSinceBreak = 0;
		int breakPos = 0;
		int breakHeight = 0;
		int breakWidth = 0;
		boolean space = false;
		int lineWidth = 0;
		int lineHeight = 0;
		short glyph;
		int pos = 0;
		while (true) {
			for (; pos < totalLen; pos++) {
				char ch = text.charAt(pos);

				if (ch == '<') {
					int tagStart = pos+1; // 跳过<
					while (++pos < totalLen && text.charAt(pos) != '>') {
					}
					if (pos >= totalLen) {
						break;
					}
					if (text.charAt(tagStart) == '/') {
						// 结束标签：弹出同名样式
						popStyle(text.substring(tagStart+1, pos));
					}
					else {
						String tagName = text.substring(tagStart, pos);
						byte style = 1;
						for (; style < fonts.length; style++) {
							if (fonts[style].name.equals(tagName)) {
								pushStyle(tagName,style);
								break;
							}
						}
						
						if (style == fonts.length) {
							pushStyle("default",(byte)0);
						}
					}
					
					// The loop reads the char after the tag, which may open another tag.
					continue;
				}
				lookUpGlyph(currentStyle(), pos, ch);
				space = ch == ' ';
				boolean newline = ch=='\n'||ch=='~';
				
				if(space || newline||breakAnywhere){
					// Example with breakAnywhere, chars 10 wide and a wrapWidth of 25: at pos 3
					// lineWidth is 30 and the break is at width 20, so a line of 2 chars is closed
					// and scanning resumes at pos 2.
					if(lineWidth>=wrapWidth){
						if(breakWidth!=0){
							// Closes the line at the last break. Its charsSinceBreak trailing chars are
							// taken back, and pos jumps back so they are scanned again.
							pushLine(breakWidth,breakHeight,charsSinceBreak);
							pos = breakPos;
						}
						else{
							// 没有可断开的位置，整行输出
							pushLine(lineWidth, lineHeight, 0);
							// With no earlier break, the line is kept whole even though it is
							// wider than wrapWidth.
							breakPos = pos;
						}
						breakWidth=breakHeight=charsSinceBreak=lineWidth=lineHeight=0;
						// The next line starts past the char at pos if it is a space or line break,
						// else at it.
						ch = text.charAt(pos);
						if(ch==' '||ch=='\n'||ch=='~'){
							continue;
						}else pos--;
						continue;
					}
					else{
						breakWidth = lineWidth;
						charsSinceBreak = 0;
						breakHeight = lineHeight;
						breakPos = pos;
					}
				}
				
				if(newline){
					// An empty line still takes height: the line height in non-bitmap mode,
					// otherwise the default glyph's height, or the first glyph's height in
					// fonts[0].
					if (lineHeight == 0) {
						if(mode!=-1){
							lineHeight= getLineHeight();
						}
						else{
							if(fonts[0].defaultIndex>=0){
								lineHeight = fonts[0].heights[fonts[0].defaultIndex]&0xff;
							}
							else if(fonts[0].heights.length>0){
								lineHeight = fonts[0].heights[0]&0xff;
							}
						}
					}
					pushLine(lineWidth, lineHeight, 0);
					breakWidth = 0;
					breakPos = pos;
					lineWidth = 0;
					charsSinceBreak = lineHeight = breakHeight = 0;
					continue;
				}
				
				
				
				// Here the char code itself is stored as the glyph, which drawTextWrapped passes
				// back to drawChar.
				if(mode!=-1){
					int width = getCharAdvance(ch);
					int height = getLineHeight();
					lineHeight = Math.max(lineHeight, height);
					pushChar(currentStyle(),ch);
					lineWidth+=width;
					charsSinceBreak++;
				}
				else{
					glyph = textGlyphs[pos];
					// Chars without a glyph add neither width nor a buffer entry.
					if(glyph>=0){
						byte style = currentStyle();
						int width = (fonts[style].widths[glyph]&0xff);
						lineHeight = Math.max(lineHeight,
												(fonts[style].heights[glyph]&0xff));
						pushChar(currentStyle(), glyph);
						lineWidth+=width;
						charsSinceBreak++;
					}
				}
			}
			// Nothing is left to place, so text ending in '\n' adds no empty last line.
			if(lineWidth<=0){
				return;
			}
			if(lineWidth < wrapWidth) {
				pushLine(lineWidth, lineHeight, 0); // 输出最后一行
				return;
			}
			// With no break to wrap at, the loop ends and the over-wide remainder is pushed whole
			// below.
			if (breakWidth == 0) {
				break;
			}
			// 最后一行过宽时在断点处换行，并从断点继续排版
			pushLine(breakWidth, breakHeight, charsSinceBreak);
			breakWidth = 0;
			pos = breakPos;
			charsSinceBreak = lineWidth = lineHeight = breakHeight = 0;
		}
		pushLine(lineWidth, lineHeight, 0);
	}

	/**
	 * Scrolls one line of text leftward like a ticker, one pixel per call. layout.glyphs holds
	 * four rows: row 0 holds the state {x, firstChar, unused, areaWidth, areaHeight}, and rows 1
	 * to 3 hold each char's glyph, advance and style.
	 */
	public short[][] renderText(Graphics g, String text) {
		// 恢复图形状态
		g.saveClip();
		
		int areaX = g.getX();
		int areaY = g.getY();
		int areaWidth = g.getWidth();
		int areaHeight = g.getHeight();
		
		if (text == null) {
			return null;
		}
		
		// 获取或构建布局缓存
		TextLayout layout = getCachedLayout(text);
		
		boolean invalidLayout = false;
		if (layout != null) {
			short[][] cached = layout.glyphs;
			
			if (cached != null) {
				// 检查布局区域是否变化
				int layoutWidth = cached[0][3] & 0xffff;
				int layoutHeight = cached[0][4] & 0xffff;
				
				if (layoutWidth != areaWidth || layoutHeight != areaHeight) {
					invalidLayout = true;
				}
			} else {
				invalidLayout = true;
			}
		}
		
		if (layout == null || invalidLayout) {
			// 构建新的布局
			layout = layoutText(text, areaX, areaWidth, areaHeight);
			
			// 缓存布局供后续使用
			layoutCache.put(text, layout);
		}
		
		short[][] rows = layout.glyphs;
		short startX = rows[0][0];
		int firstChar = rows[0][1];
		
		// 向左滚动一个像素，首字符完全移出后跳到下一个字符
		short x = (short) (startX - 1);
		// Once the first char has fully left the area, it is dropped and x moves right by its
		// width, so the rest keep their place. Example: areaX 0 and a width of 8 trigger this at x
		// -9, which becomes -1.
		if (x < areaX - rows[2][firstChar]) {
			x += rows[2][firstChar];
			++firstChar;
		}
		
		// 如果到达文本末尾则重置位置
		if (firstChar == rows[1].length) {
			// After the last char has left, the text restarts at the right edge.
			firstChar = 0;
			x = (short) (areaX + areaWidth);
		}
		
		// 更新布局位置
		rows[0][0] = x;
		rows[0][1] = (short) firstChar;
		
		// 渲染文本
		int currentX = x;
		for (int i = firstChar; i < rows[1].length; i++) {
			short charCode = rows[1][i];
			short charWidth = rows[2][i];
			short styleIndex = rows[3][i];
			
			// 渲染字符
			if (mode != -1) {
				// Non-bitmap chars are drawn at the top of the area.
				drawChar(g, (char) charCode, currentX, areaY);
			} else if (charCode >= 0) {
				// 位图字体渲染
				int glyphX = fonts[styleIndex].glyphX[charCode] & 0xffff;
				int glyphY = fonts[styleIndex].glyphY[charCode] & 0xffff;
				
				// The clip is narrowed to the glyph's cell and the whole texture is drawn offset
				// so that the cell lands at currentX; the bounds are then reset to the area for
				// the next char.
				g.intersectClip(currentX, areaY, charWidth, fonts[styleIndex].heights[charCode] & 0xff);
				g.drawImage(image, currentX - glyphX, areaY - glyphY, 0, 0);
				g.setBounds(areaX, areaY, areaWidth, areaHeight);
			}
			
			currentX += charWidth;
			
			// 超出显示区域则停止渲染
			if (currentX > areaX + areaWidth) {
				// Drawing stops at the first char that passes the right edge.
				break;
			}
		}
		
		g.restoreClip();
		return rows;
	}

	/** 字体文件列表，包含默认字体和所有样式标签字体 */
	public FontFile[] fonts;

	/** 图像源，用于加载和渲染字体图像 */
	private TextureLoader image;

	/** 数据源，用于加载和解析位图字体文件 */
	private ResourceStream data;

	/** 为true时换行可以在任意字符处断开 */
	boolean breakAnywhere = true;

	/**
	 * 根据文本内容获取缓存的布局信息
	 */
	public TextLayout getCachedLayout(String text) {
		return (TextLayout) layoutCache.get(text);
	}

	/**
	 * Keyed by the text string; nothing shown here removes entries.
	 */
	private Hashtable layoutCache = new Hashtable();

	/**
	 * 布局文本并计算每个字符的位置信息
	 * 
	 * @param text
	 *            要布局的文本
	 * @param startX
	 *            布局区域起始X坐标
	 * @param areaWidth
	 *            布局区域宽度
	 * @param areaHeight
	 *            布局区域高度
	 * @return 包含字符位置信息的TextLayout对象
	 */
	private TextLayout layoutText(String text, int startX, int areaWidth, int areaHeight) {
		TextLayout layout = new TextLayout();
		short[][] positions = new short[4][];
		layout.glyphs = positions;

		int textLength = text.length();

		// 初始化布局数组
		positions[0] = new short[5];
		// The ticker starts at the middle of the area. Example: startX 0 and width 240 give 120.
		positions[0][0] = (short) ((areaWidth >> 1) + startX);
		positions[0][3] = (short) areaWidth;
		positions[0][4] = (short) areaHeight;

		positions[1] = new short[textLength];
		positions[2] = new short[textLength];
		positions[3] = new short[textLength];

		styleTop = -1;
		pushStyle("default", (byte) 0);

		// 遍历文本计算字符位置
		for (int charIndex = 0; charIndex < textLength; charIndex++) {
			char charCode = text.charAt(charIndex);

			// 处理样式标签
			while (charCode == '<') {
				int charStart = charIndex + 1;

				// 找到标签结束位置
				while (++charIndex < textLength && text.charAt(charIndex) != '>') {
				}
				if (charIndex >= textLength) {
					return layout;
				}

				// 处理结束标签
				if (text.charAt(charStart) == '/') {
					charStart++;
					String styleTag = text.substring(charStart, charIndex);

					popStyle(styleTag);

					if (++charIndex >= textLength) {
						return layout;
					}
					charCode = text.charAt(charIndex);
				}
				// 处理开始标签
				else {
					String styleName = text.substring(charStart, charIndex);

					// 查找匹配的字体样式
					byte styleIndex = 1;
					for (; styleIndex < fonts.length; styleIndex++) {
						if (fonts[styleIndex].name.equals(styleName)) {
							pushStyle(styleName, styleIndex);
							break;
						}
					}

					// 未找到样式时使用默认样式
					if (styleIndex == fonts.length) {
						pushStyle("default", (byte) 0);
					}

					if (++charIndex >= textLength) {
						return layout;
					}
					charCode = text.charAt(charIndex);
				}
			}

			// 记录字符信息
			if (mode != -1) {
				positions[1][charIndex] = (short) charCode;
				positions[2][charIndex] = (short) getCharAdvance(charCode);
				positions[3][charIndex] = currentStyle();
			} else {
				// 位图字体模式
				positions[3][charIndex] = currentStyle();
				// The style is stored first because it picks the FontFile used for the glyph
				// lookup; a char with no glyph gets width 0.
				positions[1][charIndex] = (short) (fonts[positions[3][charIndex]]
												.getGlyphIndex(charCode));
				positions[2][charIndex] = (short) (positions[1][charIndex] < 0 ? 0 : fonts[positions[3][charIndex]]
						.widths[positions[1][charIndex]] & 0xff);
			}
		}

		return layout;
	}

	/**
	 * Alignment flags are bits combined with OR. The horizontal bits 1, 2 and 4 and the vertical
	 * bits 0x400, 0x800 and 0x1000 do not overlap, so each align helper masks out only its own
	 * group.
	 */
	private static final int ALIGN_LEFT = 2;

	private static final int ALIGN_BOTTOM = 0x1000;

	private static final int ALIGN_TOP = 0x800;

	private static final int ALIGN_RIGHT = 4;

	private static final int ALIGN_VCENTER = 0x400;

	private static final int ALIGN_HCENTER = 1;

	// 垂直方向的对齐偏移
	private int alignOffsetY(int basePos,int origin, int dimension, int align) {
		// Same scheme as horizontally, with centre first. Example: basePos 50, origin 10,
		// dimension 30 with VCENTER gives 45.
		int alignCase = align & (ALIGN_BOTTOM | ALIGN_TOP | ALIGN_VCENTER);

		if ((alignCase & ALIGN_VCENTER) != 0) {
			return origin+basePos - dimension / 2;
		} else if ((alignCase & ALIGN_TOP) != 0) {
			return origin+basePos;
		} else if ((alignCase & ALIGN_BOTTOM) != 0) {
			return origin+basePos - dimension;
		} else {
			return basePos;
		}
	}

	/**
	 * Used only by drawLine's non-bitmap path to size the line for alignment.
	 */
	protected abstract int getTextWidth(String text);
}
