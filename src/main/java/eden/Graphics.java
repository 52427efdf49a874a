/*
 * Abstract 2D drawing surface. Subclasses supply the primitives: shapes, image regions,
 * transforms, and clip save and restore. This class builds composite draws on top of them: blended
 * rings and gradient strips, clipped text boxes, rotated images, tiled fills, nine-slice frames,
 * and frame-strip animations timed by the shared frame counter. Composite draws that change the
 * current color read it with getColor first and put it back with setColor afterwards. Clipped
 * draws place setBounds between saveClip and restoreClip.
 */
package eden;

public abstract class Graphics
{
  public static int loopIndex(int frames, int ticks)
  {
    // Picks one of the frames, each held for ticks ticks, from the shared frame counter. Example:
    // frames=4, ticks=3 gives a value in 0..11, divided by 3 gives 0..3. Zero in frames or ticks
    // throws ArithmeticException.
    return GameState.frameCounter() % (ticks * frames) / ticks;
  }
  
  // Frame index that runs forward and then back again
  public static int pingPongIndex(int frames, int ticks)
  {
    // A cycle of the frames visits 2*(frames-1) steps, so frames=1 makes the modulus zero and
    // throws.
    int last = frames - 1;
    int k = GameState.frameCounter() % (last * ticks * 2);
    if (k < last * ticks) {
      return k / ticks;
    }
    // Second half mirrors back down. Example: frames=4, ticks=2, k=10 gives 6 - 5 = 1, so frames
    // run 0,1,2,3,2,1.
    return last * 2 - k / ticks;
  }
  
  /**
   * Powers of two, so alignments can be combined with bitwise OR.
   */
  public static int ALIGN_LEFT = 1;
  public static int ALIGN_RIGHT = 2;
  public static int ALIGN_TOP = 4;
  public static int ALIGN_BOTTOM = 8;
  public static int ALIGN_CENTER_X = 16;
  public static int ALIGN_CENTER_Y = 32;
  protected int x;
  protected int y;
  protected int width;
  protected int height;
  /**
   * Current ARGB color; the starting value -1 is opaque white.
   */
  protected int color = -1;
  
  public static boolean blinkOn(int halfPeriod)
  {
    // True for half of a 2*halfPeriod cycle; halfPeriod must be positive.
    return GameState.frameCounter() % (halfPeriod * 2) < halfPeriod;
  }
  
  public abstract void save();
  
  protected abstract void onBoundsChanged();
  
  public abstract void saveClip();
  
  public abstract void rotate(float degrees);
  
  public void setColor(int argb) {
    color = argb;
  }
  
  public abstract void setScale(float x, float y);
  
  public void setBounds(int x, int y, int width, int height) {
    this.x = x;
    this.y = y;
    // Negative sizes are clamped to zero before subclasses see them in onBoundsChanged.
    this.width = (width < 0 ? 0 : width);
    this.height = (height < 0 ? 0 : height);
    onBoundsChanged();
  }
  
  public abstract void fillArc(int x, int y, int w, int h, int startAngle, int sweep, int color);
  
  public abstract void drawLine(int x1, int y1, int x2, int y2, int color);
  
  public abstract void fillRoundRect(int x, int y, int w, int h, int arcW, int arcH, int color);
  
  // Sets the color between the two given colors at step of total
  private void setBlendedColor(int a1, int r1, int g1, int b1, int a2, int r2, int g2, int b2, int total, int step)
  {
    // Each blended channel is shifted to its byte and masked, so the four combine into one ARGB
    // int.
    setColor(blendChannel(a1, a2, total, step) << 24 & 0xFF000000 | blendChannel(r1, r2, total, step) << 16 & 0xFF0000
        | blendChannel(g1, g2, total, step) << 8 & 0xFF00 | blendChannel(b1, b2, total, step) & 0xFF);
  }
  
  private int blendChannel(int from, int to, int total, int step)
  {
    if (from != to) {
      // Moves from toward to by step/total of their distance, truncated. For example, from 200, to
      // 100, total 10, step 3 gives delta 30 and a result of 170. When step equals total the
      // result is exactly to, and equal channels come back unchanged.
      int delta = (int) ((float) step / total * Math.abs(from - to));
      from = from > to ? from - delta : delta + from;
    }
    return from;
  }
  
  public void drawRing(int c1, int c2, int left, int top, int size, int thick)
  {
    // A signed shift is followed by a mask, so an alpha above 127 still gives 0..255.
    int a1 = c1 >> 24 & 0xFF;
    int r1 = c1 >> 16 & 0xFF;
    int g1 = c1 >> 8 & 0xFF;
    int b1 = c1 & 0xFF;
    int a2 = c2 >> 24 & 0xFF;
    int r2 = c2 >> 16 & 0xFF;
    int g2 = c2 >> 8 & 0xFF;
    int b2 = c2 & 0xFF;
    
    int sc = getColor();
    
    // Draws concentric filled circles, each 2 pixels smaller and moved 1 pixel right and down,
    // with the blend step counting down from thick by 2. With thick 6 the steps are 6, 4 and 2:
    // the outer circle is exactly c2 and inner ones move toward c1. The loop also stops once size
    // is no longer positive.
    for (int i = thick; (size > 0) && (i > 0); i -= 2) {
      setBlendedColor(a1, r1, g1, b1, a2, r2, g2, b2, thick, i);
      fillArc(left, top, size, size, 0, 360, getColor());
      size -= 2;
      left++;
      top++;
    }
    setColor(sc);
  }
  
  public abstract void fillRect(int x, int y, int w, int h, int color);
  
  public abstract void strokeArc(int x, int y, int w, int h, int startAngle, int sweepAngle, int color);
  
  public void drawGradientStrip(int c1, int c2, int x, int y, int length, int thick, boolean vertical)
  {
    // An unsigned shift gives alpha as 0..255 with no mask needed.
    int a1 = c1 >>> 24;
    int r1 = c1 >> 16 & 0xFF;
    int g1 = c1 >> 8 & 0xFF;
    int b1 = c1 & 0xFF;
    int a2 = c2 >>> 24;
    int r2 = c2 >> 16 & 0xFF;
    int g2 = c2 >> 8 & 0xFF;
    int b2 = c2 & 0xFF;
    int sc = getColor();
    // Vertical draws one-pixel columns across x for length steps; horizontal draws one-pixel rows
    // down y for thick steps. Step i starts at 0, so the first line is c1 and the last stops one
    // step short of c2.
    if (vertical) {
      for (int i = 0; i < length; i++) {
        setBlendedColor(a1, r1, g1, b1, a2, r2, g2, b2, length, i);
        strokeRect(x + i, y, 1, thick, getColor());
      }
    } else {
      for (int i = 0; i < thick; i++) {
        setBlendedColor(a1, r1, g1, b1, a2, r2, g2, b2, thick, i);
        strokeRect(x, y + i, length, 1, getColor());
      }
    }
    setColor(sc);
  }
  
  public abstract void strokeRect(int x, int y, int w, int h, int color);
  
  public abstract void strokeRoundRect(int x, int y, int w, int h, int arcW, int arcH, int color);
  
  public void drawString(int scroll, BitmapFont f, String text, int x, int y, int w, int h, int align) {
    int dx = 0;int dy = 0;
    // dx and dy are offsets inside the box passed to the font: zero, the full size, or half of it.
    // The first matching flag bit wins, and align 0 leaves both at zero.
    if (align != 0) {
      if ((align & 0x2) == 2) {
        dx = 0;
      } else if ((align & 0x4) == 4)
        dx = w;
      else if ((align & 0x1) == 1)
        dx = w >> 1;
      if ((align & 0x800) == 2048) {
        dy = 0;
      } else if ((align & 0x1000) == 4096)
        dy = h;
      else if ((align & 0x400) == 1024)
        dy = h >> 1;
    }
    // The clip is saved and then set to the text box, so the font draws relative to the box. restoreClip
    // ends the clipped draw.
    saveClip();
    setBounds(x, y, w, h);
    f.drawText(this, dx, dy, text, align, scroll);
    restoreClip();
  }
  
  public void drawStringWithColor(int scroll, BitmapFont f, String text, int x, int y, int w, int h, int align, int color)
  {
    // The given color is swapped in around drawString and the previous one is put back.
    int sc = getColor();
    setColor(color);
    drawString(scroll, f, text, x, y, w, h, align);
    setColor(sc);
  }
  
  public void drawStringAt(BitmapFont f, String text, int x, int y, int align) {
    f.drawLine(this, x, y, text, align);
  }
  
  public void drawStringColored(BitmapFont f, String text, int x, int y, int align, int color) {
    int sc = getColor();
    setColor(color);
    f.drawLine(this, x, y, text, align);
    setColor(sc);
  }
  
  public void drawStringClipped(BitmapFont f, String text, int x, int y, int w, int h, int color) {
    // Uses the same clip bracket as drawString, but the font lays out the text with renderText and
    // gets no alignment offsets.
    int sc = getColor();
    setColor(color);
    saveClip();
    setBounds(x, y, w, h);
    f.renderText(this, text);
    restoreClip();
    setColor(sc);
  }
  
  public abstract void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int color);
  
  public void drawImage(TextureLoader image, int x, int y, int transform, int anchor) {
    // The whole image is drawn as one source region starting at 0,0.
    drawImageRegion(image, 0, 0, image.getWidth(), image.getHeight(), transform, x, y, anchor);
  }
  
  public void drawFramedRect(TextureLoader image, int x, int y, int width, int height, int color) {
    int ih = image.getHeight();
    // The outline is inset by half the border image height on each side, so the nine-slice frame
    // drawn after it covers the edges.
    strokeRect(x + (ih >> 1), y + (ih >> 1), width - ih, height - ih, color);
    drawNineSlice(image, x, y, width, height);
  }
  
  public abstract void drawImageRegion(TextureLoader image, int sx, int sy, int w, int h, int transform, int x, int y, int anchor);
  
  public void drawRotatedImage(TextureLoader image, int sx, int sy, int w, int h, int transform, int x, int y, int anchor, int alpha, float scaleX, float scaleY, int angle)
  {
    int sc = getColor();
    // Alpha, offset, angle (passed through rotate) and scale must be set before the region
    // is drawn. restore closes the save that is opened here.
    multiplyAlpha(alpha);
    save();
    translate(x, y);
    rotate(angle);
    setScale(scaleX, scaleY);
    drawImageRegion(image, sx, sy, w, h, transform, 0, 0, anchor);
    restore();
    // Restoring the saved color also undoes the alpha multiply applied above.
    setColor(sc);
  }
  
  public abstract void translate(float x, float y);
  
  public abstract void getTransform(Transform transform);
  
  public void multiplyAlpha(int alpha)
  {
    // Scales only the alpha byte by alpha/255 and keeps RGB. An opaque color with alpha 128 ends
    // with alpha 128, and alpha 0 makes it fully transparent.
    color = ((color >>> 24) * alpha / 255 << 24 | color & 0xFFFFFF);
    
    setColor(color);
  }
  
  public void intersectClip(int x, int y, int w, int h) {
    // Takes the larger left and top edges and the smaller right and bottom edges. The right and
    // bottom edges are held in width and height until setBounds turns them back into sizes, where
    // an empty overlap is clamped to zero.
    int nx = x > this.x ? x : this.x;
    int ny = y > this.y ? y : this.y;
    width = (x + w < this.x + width ? x + w : this.x + width);
    height = (y + h < this.y + height ? y + h : this.y + height);
    setBounds(nx, ny, width - nx, height - ny);
  }
  
  public abstract void restore();
  
  public void drawStringBordered(BitmapFont f, String text, int x, int y, int w, int h)
  {
    saveClip();
    setBounds(x, y, w, h);
    f.renderText(this, text);
    restoreClip();
  }
  
  public abstract void restoreClip();
  
  public void drawImageStrip(TextureLoader image, int numFrames, int x, int y, int frameTicks, boolean pingPong) {
    // Frames lie side by side, so each is image width / numFrames wide, and the chosen index sets
    // the source x. A 120-wide image with 4 frames gives 30-pixel frames, and index 2 reads from x
    // = 60.
    int iw = image.getWidth() / numFrames;
    drawImageRegion(image, iw * (pingPong ? pingPongIndex(numFrames, frameTicks) : loopIndex(numFrames, frameTicks)), 0, iw, image.getHeight(), 0, x, y, 0);
  }
  
  public void drawNineSlice(TextureLoader image, int x, int y, int width, int height) {
    int iw = image.getWidth();
    // The corner size is half the image width. One corner region at 0,0 is reused with transforms
    // 0, 5, 3 and 6 for the four corners, and the edges between them span width - iw and height -
    // iw.
    short top_left_w = (short) (iw >> 1);short top_left_h = (short) (iw >> 1);
    short bottom_right_w = (short) (iw >> 1);short bottom_right_h = (short) (iw >> 1);
    
    // The top edge is drawn untransformed, then right with 5, bottom with 3 and left with 6, each
    // starting half a width in from the corners.
    drawTiledRegion(image, x + top_left_w, y, width - iw, top_left_w, 0);
    
    drawTiledRegion(image, x + width - bottom_right_w, y + top_left_h, bottom_right_w, height - iw, 5);
    
    drawTiledRegion(image, x + top_left_w, y + height - bottom_right_h, width - iw, bottom_right_h, 3);
    
    drawTiledRegion(image, x, y + top_left_h, top_left_w, height - iw, 6);
    
    drawImageRegion(image, 0, 0, top_left_w, top_left_h, 0, x, y, 0);
    drawImageRegion(image, 0, 0, top_left_w, top_left_h, 5, x + width - bottom_right_w, y, 0);
    drawImageRegion(image, 0, 0, top_left_w, top_left_h, 3, x + width - bottom_right_w, y + height - bottom_right_h, 0);
    drawImageRegion(image, 0, 0, top_left_w, top_left_h, 6, x, y + height - bottom_right_h, 0);
  }
  
  // Tiles the right half of the image over the area, clipping the last row and column
  private void drawTiledRegion(TextureLoader image, int x, int y, int width, int height, int transform)
  {
    int flipX = 0;int flipY = 0;int swapH = 0;
    switch (transform)
    {
    case 1: 
      flipX = 1;
      break;
    case 2: 
      flipY = 1;
      break;
    case 3: 
      flipX = 1;flipY = 1;
      break;
    case 4: 
      swapH = 1;
      break;
    case 5: 
      flipY = 1;swapH = 1;
      break;
    case 7: 
      flipX = 1;flipY = 1;swapH = 1;
      break;
    case 6: 
      flipX = 1;swapH = 1;
    }
    
    
    // The edge tile is the right half of the image width and the full image height.
    int sectionWidth = image.getWidth() >> 1;
    int sectionHeight = image.getHeight();
    
    // tx starts where the column loop ends, as it does not run when height is under one tile.
    int tx = x + width / sectionWidth * sectionWidth;
    int ty;
    
    // The loops advance only while a whole tile still fits, so tx and ty stop at the first partial
    // column and row; rw and rh below are the leftover sizes.
    for (ty = y; ty - y <= height - sectionHeight; ty += sectionHeight) {
      for (tx = x; tx - x <= width - sectionWidth; tx += sectionWidth) {
        drawImageRegion(image, sectionWidth, 0, sectionWidth, sectionWidth, transform, tx, ty, 0);
      }
    }
    
    // For width 50 and a 16-pixel tile, three columns fit, tx ends at x + 48, and rw is 2.
    int rw = width - tx + x;
    int rh = height - ty + y;
    if (rw > 0) {
      int th;int tw;int sy;int sx;
      // Without swapH the leftover width is cut from the tile's width. With swapH the transform
      // turns the tile, so the leftover is cut from the source height instead. Flips move the
      // source offset so the strip comes from the opposite edge.
      if (swapH == 0) {
        th = sectionHeight;
        tw = rw;
        sy = 0;
        sx = flipY != 0 ? sectionWidth - rw + sectionWidth : sectionWidth;
      }
      else {
        th = rw;
        tw = sectionWidth;
        sy = flipX != 0 ? sectionHeight - rw : 0;
        sx = sectionWidth;
      }
      for (int py = y; py - y <= height - sectionHeight; py += sectionHeight) {
        drawImageRegion(image, sx, sy, tw, th, transform, tx, py, 0);
      }
    }
    
    if (rh > 0) {
      int th;int tw;int sy;int sx;
      if (swapH == 0) {
        th = rh;
        tw = sectionWidth;
        sy = flipX != 0 ? sectionHeight - rh : 0;
        sx = sectionWidth;
      }
      else {
        th = sectionHeight;
        tw = rh;
        sy = 0;
        sx = flipY != 0 ? sectionWidth - rh + sectionWidth : sectionWidth;
      }
      for (int px = x; px - x <= width - sectionWidth; px += sectionWidth) {
        drawImageRegion(image, sx, sy, tw, th, transform, px, ty, 0);
      }
    }
    
    // One corner piece at tx, ty covers the spot where both leftovers meet; when only one leftover
    // is positive, the piece has zero size in the other dimension.
    if ((rw > 0) || (rh > 0))
    {
      int th;int tw;int sy;int sx;
      if (swapH == 0) {
        th = rh;
        tw = rw;
        sy = flipX != 0 ? sectionHeight - rh : 0;
        sx = flipY != 0 ? sectionWidth + (sectionWidth - rw) : sectionWidth;
      }
      else {
        th = rw;
        tw = rh;
        sy = flipX != 0 ? sectionHeight - rw : 0;
        sx = flipY != 0 ? sectionWidth + (sectionWidth - rh) : sectionWidth;
      }
      drawImageRegion(image, sx, sy, tw, th, transform, tx, ty, 0);
    }
  }
  
  public void drawTiledImage(TextureLoader image, int x, int y, int width, int height, int transform) {
    int flipX = 0;int flipY = 0;int swapH = 0;
    switch (transform)
    {
    case 1: 
      flipX = 1;
      break;
    case 2: 
      flipY = 1;
      break;
    case 3: 
      flipX = 1;flipY = 1;
      break;
    case 4: 
      swapH = 1;
      break;
    case 5: 
      flipY = 1;swapH = 1;
      break;
    case 6: 
      flipX = 1;swapH = 1;
      break;
    case 7: 
      flipX = 1;flipY = 1;swapH = 1;
    }
    
    // Uses the same leftover logic as drawTiledRegion, but whole tiles are the full image drawn
    // with drawImage, and partial strips start at source 0 or, when flipped, at the far edge.
    int imageW = image.getWidth();
    int imageH = image.getHeight();
    
    // tx starts where the column loop ends, as it does not run when height is under one tile.
    int tx = x + width / imageW * imageW;
    int ty;
    
    for (ty = y; ty - y <= height - imageH; ty += imageH) {
      for (tx = x; tx - x <= width - imageW; tx += imageW) {
        drawImage(image, tx, ty, transform, 0);
      }
    }
    
    int rw = width - tx + x;
    int rh = height - ty + y;
    if (rw > 0) {
      int th;int tw;int sy;int sx;
      if (swapH == 0) {
        th = imageH;
        tw = rw;
        sy = 0;
        // For a 32-wide image with rw 10 and flipY set, sx is 22, so the last 10 source columns
        // are used.
        sx = flipY != 0 ? imageW - rw : 0;
      }
      else {
        th = rw;
        tw = imageW;
        sy = flipX != 0 ? imageH - rw : 0;
        sx = 0;
      }
      for (int py = y; py - y <= height - imageH; py += imageH) {
        drawImageRegion(image, sx, sy, tw, th, transform, tx, py, 0);
      }
    }
    
    if (rh > 0) {
      int th;int tw;int sy;int sx;
      if (swapH == 0) {
        th = rh;
        tw = imageW;
        sy = flipX != 0 ? imageH - rh : 0;
        sx = 0;
      }
      else {
        th = imageH;
        tw = rh;
        sy = 0;
        sx = flipY != 0 ? imageW - rh : 0;
      }
      for (int px = x; px - x <= width - imageW; px += imageW) {
        drawImageRegion(image, sx, sy, tw, th, transform, px, ty, 0);
      }
    }
    
    if ((rw > 0) || (rh > 0)) {
      int th;int tw;int sy;int sx;
      if (swapH == 0) {
        th = rh;
        tw = rw;
        sy = flipX != 0 ? imageH - rh : 0;
        // The corner piece comes from the image's own corner, like the edge strips.
        sx = flipY != 0 ? imageW - rw : 0;
      }
      else {
        th = rw;
        tw = rh;
        sy = flipX != 0 ? imageH - rw : 0;
        sx = flipY != 0 ? imageW - rh : 0;
      }
      drawImageRegion(image, sx, sy, tw, th, transform, tx, ty, 0);
    }
  }
  
  public void drawImageStripVertical(TextureLoader image, int numFrames, int x, int y, int frameTicks, boolean pingPong) {
    // Frames are stacked vertically, and the index is chosen the same way as in drawImageStrip.
    int ih = image.getHeight() / numFrames;
    drawImageRegion(image, 0, ih * (pingPong ? pingPongIndex(numFrames, frameTicks) : loopIndex(numFrames, frameTicks)), image.getWidth(), ih, 0, x, y, 0);
  }
  
  public void drawImageSimple(TextureLoader image, int x, int y, int width, int height)
  {
    // Plain tiling with no transform.
    drawTiledImage(image, x, y, width, height, 0);
  }
  
  public int getHeight()
  {
    return height; }
  
  public int getWidth() { return width; }
  
  public int getX() {
    return x;
  }
  
  public int getY() {
    return y;
  }
  
  public int getColor() {
    return color;
  }
}
