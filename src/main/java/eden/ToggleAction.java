/*
 * Sets the trigger owner's enabled state from the stored boolean, skipping triggers without an
 * owner, and then moves the sequence on.
 */
package eden;

public class ToggleAction extends Command
{
  public boolean visible = true;

  @Override
  public void execute(Game game, Trigger trigger, ActionSequence sequence)
  {
    if (trigger.owner != null) {
      trigger.owner.setEnabled(this.visible);
    }
    sequence.advance();
  }

  @Override
  public void read(DataReader input)
  {
    this.visible = input.readBoolean();
  }
}
