/*
 * Base class for movement commands. read loads the mode, coordinate mode, target variables, end
 * mode, loop flag and speed variable, then the subclass's extra fields. execute resolves a target
 * from game variables, lets setTarget classify the move and measure its distance, and registers
 * this command as the owner's mover. update has apply move the owner by progress. Once progress
 * reaches distance, update stops, restarts or reverses according to endMode.
 */
package eden;

public abstract class PathMover extends Command
{

    public byte moveMode = 0;
    public byte coordMode = 0;
    public short xVar, yVar;
    public boolean loop;
    public boolean started = false;
    public byte endMode = 0;
    public short speedVar = 0; // optional speed variable

    public Vector2 startPos = new Vector2();
    public Vector2 endPos = new Vector2();
    public byte moveType = -1; // 0 idle, 1 vertical, 2 horizontal, 3 diagonal

    public float distance;
    public float slope;
    public float invSlope;
    public byte dirX, dirY; // primary or sole directions
    public float progress;


    public abstract void readExtra(DataReader stream);


    @Override
    public void read(DataReader stream)
    {
        moveMode = stream.readByte();
        coordMode = stream.readByte();
        xVar = stream.readShort();
        yVar = stream.readShort();
        endMode = stream.readByte();
        loop = stream.readBoolean();
        speedVar = stream.readShort();
        readExtra(stream);
    }


    public abstract void apply(SceneNode owner);


    public void setTarget(SceneNode owner, float targetX, float targetY, boolean reverse)
    {
        startPos.set(owner.x, owner.y);
        switch (endMode)
        {
            case 3:
                // End mode 3 stretches the line far past the target so the move keeps going that
                // way; a target 2 units to the right becomes 199998 units to the right.
                endPos.set(owner.x + (targetX - owner.x) * 99999, owner.y + (targetY - owner.y) * 99999);
                break;
            default:
                endPos.set(targetX, targetY);
                break;
        }

        float dx = (endPos.x - startPos.x);
        float dy = (endPos.y - startPos.y);
        // The branch picks the move type: none, vertical, horizontal or diagonal. A move of dx 3
        // and dy 4 is diagonal, with slope 4/3 and distance 5.
        if (dx == 0 && dy == 0)
        {
            moveType = 0;
        }
        else if (dx == 0)
        {
            moveType = 1;
            distance = Math.abs(dy);
            this.dirY = (byte) (dy > 0 ? 1 : -1);
        }
        else if (dy == 0)
        {
            moveType = 2;
            distance = Math.abs(dx);
            this.dirX = (byte) (dx > 0 ? 1 : -1);
        }
        else
        {
            moveType = 3;
            // dx and dy are both nonzero here, so neither division is by zero.
            slope = dy / dx;
            invSlope = 1 / slope;
            distance = (float) Math.sqrt(dx * dx + dy * dy);

            this.dirX = (byte) (dx > 0 ? 1 : -1);
            this.dirY = (byte) (dy > 0 ? 1 : -1);
        }
        progress = 0;
    }


    @Override
    public void execute(Game game, Trigger trigger, ActionSequence sequence)
    {
        float dx = 0, dy = 0;

        SceneNode owner = trigger.getOwner();
        if (owner != null)
        {
            switch (coordMode)
            {
                case 0:/* absolute */
                {
                    dx = game.variables[xVar];
                    dy = game.variables[yVar];
                    break;
                }

                case 1:/* relative */
                {
                    // Relative mode adds the variables to the owner's position, so a value of 10
                    // with owner.x at 50 targets 60.
                    dx = game.variables[xVar] + owner.x;
                    dy = game.variables[yVar] + owner.y;
                    break;
                }

                default:
                    break;
            }

            setTarget(owner, dx, dy, false);
            // Setting the owner's mover to this lets the update loop find it; update clears the
            // link once the path is finished.
            owner.mover = this;
        }
        sequence.advance();
    }


    public void update(SceneNode owner)
    {
        // Move type 0 skips apply and the end handling.
        if (moveType != 0)
        {
            apply(owner);
            if (progress >= distance)
            {
                switch (endMode)
                {
                    case 0: // stop at the end
                    {
                        // Positions are cast to int, which drops fractions.
                        owner.setPositionAndBody((int) endPos.x, (int) endPos.y);
                        owner.mover = null; // stop the mover
                        break;
                    }
                    case 1: // go to start
                    {
                        // Rewinds to the start point and recomputes the same path from there.
                        progress = 0;
                        owner.setPositionAndBody((int) startPos.x, (int) startPos.y);
                        setTarget(owner, endPos.x, endPos.y, false);
                        break;
                    }
                    case 2: // reverse
                    {
                        owner.setPositionAndBody((int) endPos.x, (int) endPos.y);
                        // The base setTarget ignores the flag and measures from the end point back
                        // to the start; subclasses may use it.
                        setTarget(owner, startPos.x, startPos.y, true);
                        break;
                    }

                    default:
                        break;
                }
            }
        }
    }

}
