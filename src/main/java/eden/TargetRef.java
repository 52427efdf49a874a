package eden;

public class TargetRef
  implements Readable
{
  public int kind = 0;
  public int targetId;
  public Object argument;
  
  public SceneNode resolveTarget(SceneNode self) {
    switch (kind)
    {
    case 1: 
      // Kind selects the lookup: 0 means self, 1 a global node, 2 a list entry at a runtime index,
      // 3 a value table entry, 4 a world table entry, 5 a tween entry.
      return Game.getInstance().nodeSlots[targetId];
    case 2: {
      // The index is evaluated against the calling node each time.
      int index = ((ValueExpr)argument).evaluate(self);
      return (SceneNode)Game.getInstance().objectLists.getList(targetId).get(index);
    }
    case 3: {
      int index = ((Integer)argument).intValue();
      return Game.getInstance().valueTables[targetId].getEntity(index);
    }
    case 4: 
      return GameWorld.current.getValueTable().getEntity(targetId);
    case 0: 
      return self;
    case 5: 
      return self.getTween().getEntity(targetId);
    }
    return null;
  }
  
  @Override
  public void read(DataReader reader)
  {
    kind = reader.readByte();
    targetId = reader.readInt();
    // Extra data follows targetId only for kinds 2 to 5, and it must be read in this order.
    switch (kind)
    {
    case 2: 
      argument = new ValueExpr();
      ((ValueExpr)argument).read(reader);
      break;
    case 3: {
      argument = new Integer(reader.readInt());
      break;
    }
    case 4: {
      argument = new Integer(reader.readInt());
      
      break;
    }
    case 5: {
      argument = new Integer(reader.readInt());
    }
    }
  }
}
