/*
 * Base for drawables that publish the frame they are drawn for into a game variable, then draw
 * themselves at a translated origin inside a saved and restored graphics state.
 */
package eden;

public abstract class ClippedDrawable
  extends RectNode
{
  boolean inFrame = false;
  int frame = 0;
  int index = 0;
  public int remapTableId;
  public int slot = 0;
  
  @Override
  public void load(DataReader loader)
  {
    super.load(loader);
    this.slot = loader.readInt();
    this.remapTableId = loader.readInt();
  }
  
  @Override
  public void drawAt(Graphics g, int x, int y, int frame, int index)
  {
    // inFrame is true only while drawSelf runs from here, which lets subclasses tell this path
    // from a plain draw.
    this.inFrame = true;
    this.frame = frame;
    this.index = index;
    g.save();
    g.translate(x, y);
    
    Game.getInstance().variables[this.slot] = frame;
    // a remap table replaces the frame with its entry from that int list
    if (this.remapTableId != 0)
    {
      Game.getInstance().variables[this.slot] = ((Integer)Game.getInstance()
        .intLists.get(this.remapTableId, frame)).intValue();
    }
    drawSelf(g);
    g.restore();
    this.inFrame = false;
  }
}
