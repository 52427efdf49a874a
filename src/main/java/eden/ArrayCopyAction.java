/*
 * Copies entries from one game list into another of the same kind, chosen by dataType, as one step
 * of an action sequence. read fills the fields from the data stream first. execute then works out
 * an index range, copies element by element with set on the target, and advances the sequence
 * afterwards, even when dataType matches no case.
 */
package eden;

public class ArrayCopyAction
  extends Command
{
  public int dataType = 0;
  public ValueExpr endRange;
  public byte rangeMode = 0;
  public int sourceId;
  public ValueExpr startRange;
  public int targetId;
  
  @Override
  public void execute(Game game, Trigger trigger, ActionSequence sequence)
  {
    int start;
    int end;
    // Mode 1 takes explicit bounds from two expressions evaluated against the trigger's owner and
    // swaps them if needed, so the range runs from start inclusive to end exclusive. Expressions
    // giving 8 and 3 copy indices 3 to 7.
    if (this.rangeMode == 1)
    {
      int first = this.startRange.evaluate(trigger.owner);
      int second = this.endRange.evaluate(trigger.owner);
      if (first > second)
      {
        start = second;
        end = first;
      }
      else
      {
        start = first;
        end = second;
      }
    }
    else
    {
      // Both bounds start at zero here. In mode 0 each case then sets end to the source size, so
      // the whole list from index 0 is copied, while any other mode leaves the range empty.
      end = 0;
      start = end;
    }
    ObjectArray dst;
    ObjectArray src;
    int i;
    switch (this.dataType)
    {
    default: 
      break;
    case 0: 
      src = game.intLists.getList(this.sourceId);
      if (this.rangeMode == 0) {
        end = src.size;
      }
      dst = game.intLists.getList(this.targetId);
      for (i = start; i < end; i++) {
        dst.set(i, src.get(i));
      }
      break;
    case 1: 
      src = Game.getInstance().boolLists.getList(this.sourceId);
      if (this.rangeMode == 0) {
        end = src.size;
      }
      dst = game.boolLists.getList(this.targetId);
      for (i = start; i < end; i++) {
        dst.set(i, src.get(i));
      }
      break;
    case 2: 
      src = Game.getInstance().shortLists.getList(this.sourceId);
      if (this.rangeMode == 0) {
        end = src.size;
      }
      dst = game.shortLists.getList(this.targetId);
      for (i = start; i < end; i++) {
        dst.set(i, src.get(i));
      }
      break;
    case 3: 
      src = Game.getInstance().shortLists.getList(this.sourceId);
      if (this.rangeMode == 0) {
        end = src.size;
      }
      dst = game.shortLists.getList(this.targetId);
      for (i = start; i < end; i++) {
        dst.set(i, src.get(i));
      }
      break;
    case 4: 
      src = Game.getInstance().pointLists.getList(this.sourceId);
      if (this.rangeMode == 0) {
        end = src.size;
      }
      dst = game.pointLists.getList(this.targetId);
      for (i = start; i < end; i++)
      {
        // Points are copied with copy() so the two lists do not share objects. A null source entry
        // is skipped and leaves the target entry as it was.
        Point p = (Point)src.get(i);
        if (p != null) {
          dst.set(i, p.copy());
        }
      }
      break;
    case 5: 
      src = game.shortLists3.getList(this.sourceId);
      if (this.rangeMode == 0) {
        end = src.size;
      }
      dst = game.shortLists3.getList(this.targetId);
      for (i = start; i < end; i++) {
        dst.set(i, src.get(i));
      }
      break;
    case 6: 
      src = game.objectLists.getList(this.sourceId);
      if (this.rangeMode == 0) {
        end = src.size;
      }
      dst = game.objectLists.getList(this.targetId);
      for (i = start; i < end; i++)
      {
        SceneNode source = (SceneNode)src.get(i);
        if (source != null) {
          dst.set(i, source.copy());
        }
      }
    }
    sequence.advance();
  }
  
  @Override
  public void read(DataReader input)
  {
    this.dataType = input.readByte();
    this.sourceId = input.readShort();
    this.targetId = input.readShort();
    // The two range expressions appear in the stream only in mode 1, start first and then end.
    this.rangeMode = input.readByte();
    if (this.rangeMode == 1)
    {
      this.startRange = new ValueExpr();
      this.endRange = new ValueExpr();
      this.startRange.read(input);
      this.endRange.read(input);
    }
  }
}
