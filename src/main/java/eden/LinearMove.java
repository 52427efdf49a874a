package eden;

public class LinearMove extends ContainerNode {
      
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public int startSlot = 0;
    public int endSlot = 0;

    @Override
    public int getType() {
      return 27;
    }

    @Override
    public void load(DataReader reader) {
      super.load(reader);
      this.startX = reader.readFloat();
      this.startY = reader.readFloat();
      this.endX = reader.readFloat();
      this.endY = reader.readFloat();
      this.startSlot = reader.readInt();
      this.endSlot = reader.readInt();
    }

    /**
     * Places the children at fraction i/j of the way from start to end; for example with i=1 and
     * j=4 they sit a quarter of the way along. If j is 0 the float division yields infinity or
     * NaN.
     */
    @Override
    public void drawChildren( Graphics graphics) {
      int i = (int)Game.getInstance().variables[this.startSlot];
      int j = (int)Game.getInstance().variables[this.endSlot];
     
      float offsetX = this.startX + (this.endX - this.startX) * i / j;
      float offsetY = this.startY + i * (this.endY - this.startY) / j;
      graphics.setOffset((int)offsetX, (int)offsetY);
      super.drawChildren(graphics);
    }
  }
