package eden;

/**
 * A rectangle drawn with drawTexture from four edges, two extra coordinates and a color, with an
 * optional tween between two sets of values.
 */
public class TweenRect
  extends InertEntity
{
  public static int instanceCount = 0;
  public int bottom;
  public int color;
  public int insetBottom;
  public int insetRight;
  public int left;
  public int right;
  public UvRect tween2;
  public int top;
  
  public TweenRect()
  {
    this.color = 0;
  }
  
  @Override
  public int getType()
  {
    return 6;
  }
  
  @Override
  public void load(DataReader loader)
  {
    super.load(loader);
    this.left = loader.readInt();
    this.top = loader.readInt();
    this.right = loader.readInt();
    this.bottom = loader.readInt();
    this.insetRight = loader.readInt();
    this.insetBottom = loader.readInt();
    this.color = loader.readInt();
    // A flag byte of 1 means a tween block follows. Any other value leaves tween2 null.
    if (loader.readByte() == 1)
    {
      this.tween2 = new UvRect();
      this.tween2.readFrom(loader);
    }
  }
  
  @Override
  public void draw(Graphics g)
  {
    // Nodes with a body definition are not drawn here.
    if (getBodyDef() != null) {
      return;
    }
    // The stored alpha replaces the color's top byte, e.g. color 0x11223344 with alpha 0x80 gives
    // 0x80223344.
    int c = this.color & 0xFFFFFF | this.alpha << 24;
    g.drawTexture(this.left, this.top, this.right, this.bottom, this.insetRight, this.insetBottom, c);
  }
  
  @Override
  public void applyTween(Graphics g, float t)
  {
    if (this.tween2 != null)
    {
      // Straight linear interpolation from the from values to the to values, truncated to int. A t
      // of 0.5 between 10 and 20 gives 15.
      this.left = ((int)(this.tween2.minX + (this.tween2.maxX - this.tween2.minX) * t));
      this.top = ((int)(this.tween2.width + (this.tween2.height - this.tween2.width) * t));
      this.right = ((int)(this.tween2.rectX + (this.tween2.rectY - this.tween2.rectX) * t));
      this.bottom = ((int)(this.tween2.rectWidth + (this.tween2.rectHeight - this.tween2.rectWidth) * t));
      this.insetRight = ((int)(this.tween2.u + (this.tween2.v - this.tween2.u) * t));
      this.insetBottom = ((int)(this.tween2.uWidth + (this.tween2.vHeight - this.tween2.uWidth) * t));
    }
    super.applyTween(g, t);
  }
  
  @Override
  public void setShapes(short[] bounds)
  {
    // Bounds cover left/top, right/bottom and the inset pair, written as maxX, maxY, minX, minY.
    // Each is truncated to short.
    int maxX = this.left;
    int maxY = this.top;
    int minX = this.left;
    int minY = this.top;
    if (maxX < this.right) {
      maxX = this.right;
    }
    if (maxX < this.insetRight) {
      maxX = this.insetRight;
    }
    if (maxY < this.bottom) {
      maxY = this.bottom;
    }
    if (maxY < this.insetBottom) {
      maxY = this.insetBottom;
    }
    if (minX > this.right) {
      minX = this.right;
    }
    if (minX > this.insetRight) {
      minX = this.insetRight;
    }
    if (minY > this.bottom) {
      minY = this.bottom;
    }
    if (minY > this.insetBottom) {
      minY = this.insetBottom;
    }
    bounds[0] = ((short)maxX);
    bounds[1] = ((short)maxY);
    bounds[2] = ((short)minX);
    bounds[3] = ((short)minY);
  }
  
  @Override
  public SceneNode copy()
  {
    instanceCount++;
    TweenRect dup = new TweenRect();
    super.copyTo(dup);
    dup.left = this.left;
    dup.top = this.top;
    dup.right = this.right;
    dup.bottom = this.bottom;
    dup.insetRight = this.insetRight;
    dup.insetBottom = this.insetBottom;
    dup.color = this.color;
    // The tween data is shared with the copy, not duplicated.
    dup.tween2 = this.tween2;
    return dup;
  }
}
