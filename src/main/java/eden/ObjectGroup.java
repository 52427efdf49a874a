package eden;

public class ObjectGroup extends ContainerNode{

     public JointData[] jointData;
     public short[][] childIndices;


 /**
  * Reads the container data first, then a count-prefixed JointData list, then the child index arrays.
  */
 @Override
 public void load(DataReader reader) {
    super.load(reader);
    short jointCount  =reader.readShort();

    this.jointData = new JointData[jointCount] ;
    for (int i = 0; i < jointCount; i++) {
      jointData[i] = JointData.create(reader,this);
    }


    this.childIndices = reader.readShortArrays();
 }

	@Override
    public void drawSelf(Graphics graphics) {
        // Shifts drawing by the negative group position before the children are drawn.
        graphics.translate(-x,-y);
    	super.drawChildren(graphics);
    }

}
