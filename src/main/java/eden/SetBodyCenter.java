/*
 * Command that applies a force at the owner body's world centre, scaled by the value of game
 * variable sourceVar, then advances the sequence. The centre is copied into a static scratch
 * vector shared by all instances.
 */
package eden;

/**
 * Applies a force
 *
 */
public class SetBodyCenter extends Command
{

    public byte mode = 0;
    public int sourceVar;
    static Vector2 scratchCenter = new Vector2();

    @Override
    public void execute(Game game, Trigger trigger, ActionSequence sequence)
    {
        SceneNode owner = trigger.getOwner();
        if (owner != null)
        {
            scratchCenter.copyFrom(owner.getBody().getWorldCenter());
            owner.applyForceScaled(scratchCenter, game.variables[sourceVar]);
        }
        sequence.advance();
    }


    @Override
    public void read(DataReader stream)
    {
        this.mode = stream.readByte();
        this.sourceVar = stream.readInt();
    }

}
