/*
 * Removes an element from one of the game's global lists, chosen by targetKind and targetId, then
 * advances the action sequence. read loads the operation, an optional index expression, and then
 * the target bytes.
 */
package eden;

public class GameObjectAction
  extends Command
{
  public int targetKind = 0;
  
  public int op = 0;
  
  public ValueExpr indexExpr;
  
  public int targetId;
  
  @Override
  public void execute(Game game, Trigger trigger, ActionSequence sequence)
  {
    ObjectArray target = null;
    switch (targetKind) {
    case 0: 
      target = Game.getInstance().intLists.getList(targetId);
      break;
    case 1: 
      target = Game.getInstance().boolLists.getList(targetId);
      break;
    case 6: 
      target = Game.getInstance().objectLists.getList(targetId);
      break;
    case 2: 
    // Kinds 2 and 3 both read from the same list store.
    case 3: 
      target = Game.getInstance().shortLists.getList(targetId);
      break;
    case 4: 
      target = Game.getInstance().pointLists.getList(targetId);
      break;
    case 5: 
      target = Game.getInstance().shortLists3.getList(targetId);
    }
    
    
    // Op 0 calls pop, op 1 removes index 0, and op 2 removes the index evaluated against the
    // trigger's owner; any other op leaves the list unchanged.
    switch (op) {
    case 0: 
      target.pop();
      break;
    case 1: 
      target.removeIndex(0);
      break;
    case 2: 
      int index = indexExpr.evaluate(trigger.owner);
      target.removeIndex(index);
    }
    

    sequence.advance();
  }
  
  @Override
  public void read(DataReader input)
  {
    op = input.readByte();
    // The index expression is present in the data only when op is 2, and it sits before the target
    // bytes.
    if (op == 2) {
      indexExpr = new ValueExpr();
      indexExpr.read(input);
    }
    targetKind = input.readByte();
    targetId = input.readByte();
  }
}
