package eden;

/**
 * A triangle drawn with fillTriangle from three corners (x1, y1), (x2, y2), (x3, y3) and a color,
 * with an optional tween between two sets of values.
 */
public class TweenRect
  extends InertEntity
{
  public static int instanceCount = 0;
  public int y2;
  public int color;
  public int y3;
  public int x3;
  public int x1;
  public int x2;
  public UvRect cornerRange;
  public int y1;
  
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
    this.x1 = loader.readInt();
    this.y1 = loader.readInt();
    this.x2 = loader.readInt();
    this.y2 = loader.readInt();
    this.x3 = loader.readInt();
    this.y3 = loader.readInt();
    this.color = loader.readInt();
    // A flag byte of 1 means a tween block follows. Any other value leaves cornerRange null.
    if (loader.readByte() == 1)
    {
      this.cornerRange = new UvRect();
      this.cornerRange.readFrom(loader);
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
    g.fillTriangle(this.x1, this.y1, this.x2, this.y2, this.x3, this.y3, c);
  }
  
  @Override
  public void applyTween(Graphics g, float weight)
  {
    if (this.cornerRange != null)
    {
      // Straight linear interpolation from the from values to the to values, truncated to int. A
      // weight of 0.5 between 10 and 20 gives 15.
      this.x1 = ((int)(this.cornerRange.fromX + (this.cornerRange.toX - this.cornerRange.fromX) * weight));
      this.y1 = ((int)(this.cornerRange.fromY + (this.cornerRange.toY - this.cornerRange.fromY) * weight));
      this.x2 = ((int)(this.cornerRange.fromX2 + (this.cornerRange.toX2 - this.cornerRange.fromX2) * weight));
      this.y2 = ((int)(this.cornerRange.fromY2 + (this.cornerRange.toY2 - this.cornerRange.fromY2) * weight));
      this.x3 = ((int)(this.cornerRange.fromX3 + (this.cornerRange.toX3 - this.cornerRange.fromX3) * weight));
      this.y3 = ((int)(this.cornerRange.fromY3 + (this.cornerRange.toY3 - this.cornerRange.fromY3) * weight));
    }
    super.applyTween(g, weight);
  }
  
  @Override
  public void setShapes(short[] bounds)
  {
    // Bounds cover x1/y1, x2/y2 and x3/y3, written as maxX, maxY, minX, minY.
    // Each is truncated to short.
    int maxX = this.x1;
    int maxY = this.y1;
    int minX = this.x1;
    int minY = this.y1;
    if (maxX < this.x2) {
      maxX = this.x2;
    }
    if (maxX < this.x3) {
      maxX = this.x3;
    }
    if (maxY < this.y2) {
      maxY = this.y2;
    }
    if (maxY < this.y3) {
      maxY = this.y3;
    }
    if (minX > this.x2) {
      minX = this.x2;
    }
    if (minX > this.x3) {
      minX = this.x3;
    }
    if (minY > this.y2) {
      minY = this.y2;
    }
    if (minY > this.y3) {
      minY = this.y3;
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
    dup.x1 = this.x1;
    dup.y1 = this.y1;
    dup.x2 = this.x2;
    dup.y2 = this.y2;
    dup.x3 = this.x3;
    dup.y3 = this.y3;
    dup.color = this.color;
    // The tween data is shared with the copy, not duplicated.
    dup.cornerRange = this.cornerRange;
    return dup;
  }
}
