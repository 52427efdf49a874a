/*
 * Sequence step that repositions the trigger owner. read takes the operation byte and two ints,
 * and execute always advances the sequence, even with no owner or an operation outside 0 to 3.
 */
package eden;

/**
 * Moves the owner, either to or by the given amounts. Operations 1 and 3 treat the arguments as
 * indices into game.variables.
 */
public class PositionAction
  extends Command
{
  public byte operation = 0;
  public int xArg = 0;
  public int yArg = 0;
  
  @Override
  public void execute(Game game, Trigger trigger, ActionSequence sequence)
  {
    SceneNode owner = trigger.getOwner();
    if (owner != null)
    {
      // Operations 0 and 1 call setPositionAndBody for an absolute place, while 2 and 3 call
      // offset for a relative move.
      switch (operation)
      {
      case 0: 
        owner.setPositionAndBody(xArg, yArg);
        break;
      case 1: 
        owner.setPositionAndBody(game.variables[xArg], game.variables[yArg]);
        Log2.log(owner.x + "---- " + owner.y);
        break;
      case 2: 
        owner.offset(xArg, yArg);
        break;
      case 3: 
        owner.offset(game.variables[xArg], game.variables[yArg]);
      }
    }
    sequence.advance();
  }
  
  @Override
  public void read(DataReader input)
  {
    this.operation = input.readByte();
    this.xArg = input.readInt();
    this.yArg = input.readInt();
  }
}
