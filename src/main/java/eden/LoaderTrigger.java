package eden;

public class LoaderTrigger extends Condition
{
  public TargetRef targetRef = new TargetRef();

  @Override
  public void read(DataReader input)
  {
    this.targetRef.read(input);
  }

  @Override
  public boolean test(Game game, Trigger trigger, ActionSequence sequence)
  {
    // Resolves the target reference relative to the owner; the condition holds only when both
    // exist and the owner currently touches the target.
    SceneNode target = this.targetRef.resolveTarget(trigger.owner);
    return (target != null) &&
      (trigger.owner != null) && (trigger.owner.isContactWith(target));
  }
}
