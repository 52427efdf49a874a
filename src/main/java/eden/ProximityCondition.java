/*
 * Condition that is true when the target resolved by finder lies strictly within range of the
 * trigger owner. Squared distances are compared, so a range of 30 means below 900 squared units. A
 * missing target or owner gives false.
 */
package eden;

public class ProximityCondition extends Condition
{

    public byte type = 0;
    public int range = 30;
    public TargetRef finder = new TargetRef();
    /**
     * Static, so every instance shares these vectors and overwrites them on each test.
     */
    static Vector2 scratchA = new Vector2(), scratchB = new Vector2();


    @Override
    public void read(DataReader stream)
    {
        this.type = stream.readByte();
        this.range = stream.readInt();
        finder.read(stream);
    }


    @Override
    public boolean test(Game game, Trigger trigger, ActionSequence sequence)
    {
        SceneNode target = finder.resolveTarget(trigger.owner);
        if (target != null)
        {
            SceneNode owner = trigger.owner;
            if (owner != null)
            {
                scratchA.set(owner.x, owner.y);
                scratchB.set(target.x, target.y);
                if (scratchA.distanceSquared(scratchB) < (range * range))
                {
                    return true;
                }
            }
        }
        return false;
    }

}
