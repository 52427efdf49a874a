/*
 * Draws one scene node picked from an object list inside the background node's transform, using
 * the game variable in the inherited slot as the index.
 */
package eden;

public class FrameSprite
  extends ClippedDrawable
{
  public SceneNode background;
  public SceneNode sprite;
  public int spriteListIndex;
  
  @Override
  public int getType()
  {
    return 37;
  }
  
  @Override
  public void load(DataReader loader)
  {
    super.load(loader);
    this.spriteListIndex = loader.readInt();
    this.background = SceneNode.create(loader);
  }
  
  @Override
  public void draw(Graphics g)
  {
    ObjectArray spriteList = Game.getInstance().objectLists.getList(this.spriteListIndex);
    if (spriteList.size == 0) {
      return;
    }
    int spriteIndex = (int)Game.getInstance().variables[this.slot];
    this.background.transform(g);
    // The modulo wraps any slot value onto the list, e.g. value 7 with 5 sprites draws entry 2 and
    // value -1 draws entry 4.
    this.sprite = ((SceneNode)spriteList.get((spriteIndex % spriteList.size + spriteList.size) % spriteList.size));
    if (this.sprite != null) {
      if (this.inFrame)
      {
        // When reached through drawAt, the origin is already translated, so the sprite's own
        // position is zeroed for the draw. It is put back afterwards to keep its stored
        // coordinates unchanged.
        int px = this.sprite.x;
        int py = this.sprite.y;
        this.sprite.x = 0;
        this.sprite.y = 0;
        this.sprite.drawSelf(g);
        this.sprite.x = px;
        this.sprite.y = py;
      }
      else
      {
        this.sprite.drawSelf(g);
      }
    }
    this.background.endDraw(g);
  }
  
  @Override
  public void drawAt(Graphics g, int x, int y, int frame, int index)
  {
    ObjectArray spriteList = Game.getInstance().objectLists.getList(this.spriteListIndex);
    if (spriteList.size == 0) {
      return;
    }
    // Indexes past the end of the list are skipped without writing the slot variable or drawing
    // anything.
    if (index >= spriteList.size) {
      return;
    }
    super.drawAt(g, x, y, frame, index);
  }
  
  @Override
  public SceneNode copy()
  {
    return null;
  }
}
