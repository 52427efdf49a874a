/*
 * A scene node that loads a color and a list of point coordinates and draws them as connected line
 * segments. It has no animation state, and copies share their coordinate arrays with the source
 * node.
 */
package eden;

public class PolylineShape
  extends SceneNode
{
  public static int copyCount = 0;
  public short pointCount;
  public short[] xs;
  public short[] ys;
  public int color = 0;
  
  @Override
  public int getType() {
    return 7;
  }
  
  @Override
  public void setAnim(int animIndex, boolean force) {}
  
  @Override
  public void load(DataReader reader)
  {
    super.load(reader);
    color = reader.readInt();
    pointCount = reader.readShort();
    xs = reader.readShorts();
    ys = reader.readShorts();
  }
  
  @Override
  public void draw(Graphics g) {
    // Each segment joins a point to the one before it, so fewer than two points draw nothing.
    for (int i = 1; i < pointCount; i++) {
      g.drawLine(xs[i], ys[i], xs[(i - 1)], ys[(i - 1)], color);
    }
  }
  
  @Override
  public void setShapes(short[] bounds) {}
  
  @Override
  public SceneNode copy()
  {
    // The shared counter grows with each copy and is passed to copyName, so each copy gets a
    // different argument.
    copyCount += 1;
    PolylineShape shape = new PolylineShape();
    super.copyTo(shape);
    
    shape.color = color;
    shape.setName(copyName(copyCount));
    shape.pointCount = pointCount;
    shape.xs = xs;
    shape.ys = ys;
    return shape;
  }
  
  @Override
  public boolean isFinished() {
    return false;
  }
  
  @Override
  public int getAnimIndex() {
    return 0;
  }
}
