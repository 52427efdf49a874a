package eden;

public class ObjectGroup extends ContainerNode{

     public JointData[] tileArray;
     public short[][] layerData;


 /**
  * Reads the container data first, then a count-prefixed JointData list, then the layer arrays.
  */
 @Override
 public void load(DataReader reader) {
    super.load(reader);
    short tCount  =reader.readShort();

    this.tileArray = new JointData[tCount] ;
    for (int i = 0; i < tCount; i++) {
      tileArray[i] = JointData.create(reader,this);
    }


    this.layerData = reader.readShortArrays();
 }

	@Override
    public void drawSelf(Graphics graphics) {
        // Shifts drawing by the negative group position before the children are drawn.
        graphics.setOffset(-x,-y);
    	super.drawChildren(graphics);
    }

}
