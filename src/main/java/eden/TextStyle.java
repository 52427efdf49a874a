/*
 * Measures and draws text with Android Paint for the bitmap-font interface. load sets a preset
 * size by mode and copies it into textSize, which drives line height and the size set on the
 * renderer's paint before each draw; measuring uses this style's own paint.
 */
package eden;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

public class TextStyle extends BitmapFont {

	public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public int textSize = 12;
	
	@Override
	public int getLineHeight() {
		// Adds 4 to the text size, e.g. mode 1 gives 20 + 4 = 24.
		return textSize + 4;
	}
	
	@Override
	protected int getCharAdvance(char c) {
		return (int) paint.measureText(String.valueOf(c));
	}
	
	@Override
	protected int getTextWidth(String text) {
		return (int) paint.measureText(text);
	}
	
	static char[] ascii = new char[1];
	
	@Override
	protected void drawChar(Graphics g, char c, int x, int y) {
		int ascent = paint.getFontMetricsInt().ascent;
		Paint rendererPaint = ((CanvasRenderer) g).paint;
		Canvas canvas = ((CanvasRenderer) g).canvas;
		rendererPaint.setTextSize(textSize);
		// Android ascent is negative, so subtracting it moves the baseline down and y marks the
		// top of the character.
		canvas.drawText(String.valueOf(c), x, y - ascent, rendererPaint);
	}
	
	@Override
	protected void drawGlyphs(Graphics g, String text, int x, int y) {
		Paint rendererPaint = ((CanvasRenderer) g).paint;
		Canvas canvas = ((CanvasRenderer) g).canvas;
		rendererPaint.setTextSize(textSize);
		canvas.drawText(text, x, y, rendererPaint);
	}
	
	@Override
	public void load() {
		switch (mode) {
		case 0:
			paint.setTypeface(Typeface.DEFAULT);
			paint.setTextSize(14);
			paint.setTextAlign(Paint.Align.LEFT);
			break;
		case 1:
			paint.setTypeface(Typeface.DEFAULT);
			paint.setTextSize(20);
			paint.setTextAlign(Paint.Align.LEFT);
			break;
		case 2:
			paint.setTypeface(Typeface.DEFAULT);
			paint.setTextSize(26);
			paint.setTextAlign(Paint.Align.LEFT);
			break;
		}
		// For any other mode the paint keeps its current size, which is still copied.
		textSize = (int) paint.getTextSize();
	}
}
