package eden;

import static eden.DrawSpriteTest.*;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Text and numbers from bytes, drawn through CanvasRenderer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawTextTest {
    Game g;

    /** Font 3: f.png 9x5 red|blue|green, f.wbl: plain '1' red, '2' blue (3x5); style "b": '1' green.
     *  Image 0: 4x2 green (nine-slice frame), image 1: 8x4 red|blue. */
    @Before
    public void art() throws Exception {
        g = fresh();
        file("f.png", png(9, 5, R, B, G));
        // The glyph rectangles start at x 0, 3 and 6, each 3 wide and 5 high, so every glyph takes
        // exactly one colour band of the 9-wide sheet. That lets a pixel's colour tell which glyph
        // was drawn.
        file("f.wbl", new Bytes().s(2).str("plain").s(2, -1).s('1', 0, 0).b(3, 5).s('2', 3, 0).b(3, 5)
                .str("b").s(1, -1).s('1', 6, 0).b(3, 5).bytes());
        file("b.png", png(4, 2, G));
        file("s.png", png(8, 4, R, B));
        // Text nodes ask for font 3 to get this font, as bitmapFontWithTags shows; fonts 0 to 2
        // are the preset text styles.
        g.fonts = new BitmapFont[] {BitmapFont.loadFont("w10/f")};
        g.images = new TextureLoader[] {g.loadImage("w10/b"), g.loadImage("w10/s")};
        // Slots are the last argument of text(). Slot 0 is empty, 1 and 5 hold tags, 2 and 6 test
        // wrapping, 3 tests centring and scrolling, and 4 is a glyph this font lacks, for the
        // preset fonts.
        g.strings = new String[] {"", "1<b>1</b>2", "1111", "12", "H", "<b>1</b><b>1</b>", "12 1"};
    }

    @AfterClass
    public static void after() { clean(); }

    /** TextNode2 at 0,0 with rectangle (x2, y2, w2, h2), colour, align bits, scroll and string slot. */
    static SceneNode text(int font, int x2, int y2, int w2, int h2, int color, int align, int scroll, int slot) {
        return load(node(5, 0, 0, 0).i(x2, y2, w2, h2).i(font, color, align, scroll, slot));
    }

    /** True when a pixel in [x0, x1) x [y0, y1) has the colour's RGB. */
    static boolean any(Bitmap bm, int x0, int y0, int x1, int y1, int rgb) {
        for (int x = x0; x < x1; x++) for (int y = y0; y < y1; y++) {
            int p = bm.getPixel(x, y);
            // p != 0 skips untouched transparent pixels. Masking off alpha lets a glyph pixel
            // count even when it is partly blended.
            if (p != 0 && (p & 0xFFFFFF) == rgb) return true;
        }
        return false;
    }

    /** Rows holding any ink. */
    static int rows(Bitmap bm) {
        int n = 0;
        // Only red ink counts, and only the top-left 40x40 is scanned, so callers draw in R inside
        // that area.
        for (int y = 0; y < 40; y++) if (any(bm, 0, y, 40, y + 1, 0xFF0000)) n++;
        return n;
    }

    @Test
    public void bitmapFontWithTags() {
        // From the box's x 2, '1' covers x 2-4, the bold '1' x 5-7 and '2' x 8-10, on rows 2-6. So
        // x 12 and row 7 stay clear. Colour -1 keeps the glyphs' own colours.
        Bitmap bm = draw(text(3, 2, 2, 30, 10, -1, 0x802, 0, 1));
        assertEquals(R, bm.getPixel(3, 3));
        assertEquals(G, bm.getPixel(6, 3));
        assertEquals(B, bm.getPixel(9, 6));
        assertEquals(0, bm.getPixel(12, 3));
        assertEquals(0, bm.getPixel(3, 7));
        // a closing tag right before an opening one, wrapped, on one line and scrolling (from mid-box);
        // the space the font lacks is skipped
        assertEquals(G, draw(text(3, 0, 0, 30, 10, -1, 0x802, 0, 5)).getPixel(4, 1));
        Bitmap line = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        CanvasRenderer r = on(line);
        // At x 0 the two bold '1's cover x 0-2 and 3-5, so x 4 is green.
        r.drawStringAt(g.fonts[0], g.strings[5], 0, 10, 0x802);
        // Clipped to 20 wide, the string starts at mid-box x 10. The bold '1's cover 10-12 and
        // 13-15, the space adds no width, and '2' covers 16-18.
        r.drawStringClipped(g.fonts[0], g.strings[5] + " 2", 0, 20, 20, 5, -1);
        assertEquals(G, line.getPixel(4, 11));
        assertEquals(G, line.getPixel(13, 21));
        assertEquals(B, line.getPixel(16, 21));
    }

    @Test
    public void presetFontsButtonsAndNumbers() {
        // TextStyle 0, 1, 2: ever larger text in the node's colour
        int small = rows(draw(text(0, 0, 0, 40, 40, R, 0x802, 0, 4)));
        int mid = rows(draw(text(1, 0, 0, 40, 40, R, 0x802, 0, 4)));
        assertTrue(small > 0 && small < mid && mid < rows(draw(text(2, 0, 0, 40, 40, R, 0x802, 0, 4))));
        // TextButton: nine-slice frame of image 0, its text centred
        Bitmap button = draw(load(node(32, 0, 0, 0).i(0, 0, 40, 20).i(0, B, 0, R, 4).b(0)));
        for (int[] p : new int[][] {{0, 0}, {20, 0}, {39, 19}, {0, 10}}) assertEquals(G, button.getPixel(p[0], p[1]));
        assertTrue(any(button, 14, 3, 26, 17, 0xFF0000));
        // NumberDisplay: a preset font draws its value above its baseline in colour x3
        Bitmap seven = draw(load(node(36, 0, 30, 0).i(0, 0, 0, 0).i(7, R, 0, 0, 0, 0).z(false)));
        assertTrue(any(seven, 0, 15, 20, 30, 0xFF0000));
        assertFalse(any(seven, 0, 30, 40, 40, 0xFF0000));
        // NumberDisplay, a copy: the bitmap font, value from variable 1, right-aligned (4) on x
        g.variables[1] = 21;
        // Right-aligned at x 20, "21" ends at x 19: '2' covers 14-16 and '1' covers 17-19. Drawing
        // the copy checks that copy() keeps the font, alignment and variable.
        Bitmap n = draw(load(node(36, 20, 0, 0).i(0, 0, 0, 0).i(0, 0, 4, 3, 1, 0).z(false)).copy());
        assertEquals(B, n.getPixel(15, 1));
        assertEquals(R, n.getPixel(18, 1));
        assertEquals(0, n.getPixel(21, 1));
        // NumberLabel: short list 0 picks the BodyNode's image by variable 2; -1 draws nothing
        g.shortLists.getList(0).add((short) 0);
        g.shortLists.getList(0).add((short) 1);
        g.variables[2] = 3;
        SceneNode label = load(node(25, 0, 0, 0).i(0, 0, 0, 0).i(2, 0).i(0).add(node(2, 0, 0, 0).i(0, 0, 4, 4).s(0).bytes()));
        assertEquals(R, draw(label).getPixel(1, 1));
        g.variables[2] = -1;
        assertTrue(blank(draw(label)));
    }

    @Test
    public void wrapScrollAlignAndEmpty() {
        // "1111" in a 7-wide box: two lines of two
        Bitmap wrapped = draw(text(3, 0, 0, 7, 20, -1, 0x802, 0, 2));
        assertEquals(R, wrapped.getPixel(4, 1));
        assertEquals(R, wrapped.getPixel(4, 6));
        assertEquals(0, wrapped.getPixel(6, 1));
        // "12 1" in a 6-wide box: the line is full at the space, so the 2 starts the next line
        assertEquals(B, draw(text(3, 0, 0, 6, 20, -1, 0x802, 0, 6)).getPixel(1, 6));
        // centred both ways in 30x10
        Bitmap centred = draw(text(3, 0, 0, 30, 10, -1, 0x401, 0, 3));
        assertEquals(R, centred.getPixel(13, 4));
        assertEquals(B, centred.getPixel(16, 4));
        assertEquals(0, centred.getPixel(11, 4));
        // scroll 1: the text enters from the box's bottom and rises a pixel a frame to its top
        SceneNode up = text(3, 0, 0, 10, 10, -1, 0x802, 1, 3);
        Bitmap first = draw(up);
        assertEquals(0, first.getPixel(1, 2));
        assertEquals(R, first.getPixel(1, 9));
        assertEquals(0, first.getPixel(1, 10));
        // At a pixel a frame, 20 more draws go past the 9-pixel rise. Row 2 still holding ink
        // shows that the text stops at the top.
        for (int i = 0; i < 20; i++) first = draw(up);
        assertEquals(R, first.getPixel(1, 2));
        // an empty string draws nothing
        assertTrue(blank(draw(text(3, 0, 0, 10, 10, -1, 0x802, 0, 0))));
    }
}
