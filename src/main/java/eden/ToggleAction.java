package eden;

public class ToggleAction extends Command
{
  public boolean visible = true;

  @Override
  public void execute(Game g, Trigger t, ActionSequence s)
  {
    // A trigger with no owner still advances the sequence, so the action never stalls it.
    if (t.owner != null) {
      t.owner.setEnabled(this.visible);
    }
    s.advance();
  }

  @Override
  public void read(DataReader dx)
  {
    this.visible = dx.readBoolean();
  }
}
