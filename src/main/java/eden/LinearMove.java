package eden;

public class LinearMove extends ContainerNode {
      
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public int stepSlot = 0;
    public int stepCountSlot = 0;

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
      this.stepSlot = reader.readInt();
      this.stepCountSlot = reader.readInt();
    }

    /**
     * Places the children at fraction step/steps of the way from start to end; for example with
     * step=1 and steps=4 they sit a quarter of the way along. If steps is 0 the float division
     * yields infinity or NaN.
     */
    @Override
    public void drawChildren( Graphics graphics) {
      int step = (int)Game.getInstance().variables[this.stepSlot];
      int steps = (int)Game.getInstance().variables[this.stepCountSlot];
     
      float offsetX = this.startX + (this.endX - this.startX) * step / steps;
      float offsetY = this.startY + step * (this.endY - this.startY) / steps;
      graphics.translate((int)offsetX, (int)offsetY);
      super.drawChildren(graphics);
    }
  }
