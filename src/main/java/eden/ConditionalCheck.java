/*
 * Condition that compares a game variable with the current value of the trigger owner's timer.
 * Comparison 0 passes when the variable is at most the timer value and 1 when it is at least that
 * value. Any other code, or a missing owner, fails.
 */
package eden;

public class ConditionalCheck
  extends Condition
{
  public byte comparison = 0;
  public short slotIndex = 0;
  
  @Override
  public void read(DataReader input)
  {
    this.comparison = input.readByte();
    this.slotIndex = input.readShort();
  }
  
  @Override
  public boolean test(Game game, Trigger trigger, ActionSequence sequence)
  {
    SceneNode owner = trigger.owner;
    if (owner != null)
    {
      int value = owner.getTimer().current();
      switch (this.comparison)
      {
      case 0: 
        return game.variables[this.slotIndex] <= value;
      case 1: 
        return game.variables[this.slotIndex] >= value;
      default: 
        return false;
      }
    }
    return false;
  }
}
