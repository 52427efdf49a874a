/*
 * Path mover that moves the trigger owner around an ellipse centred on its position at the moment
 * the command runs. execute takes that position as the centre, derives the x and y radii from
 * variables, and picks the start and end angles. It then places the owner at the start point and
 * registers itself as the owner's mover. apply, called through PathMover.update, sets the owner
 * from the centre at the start angle plus progress. Progress grows in degrees per call until it
 * reaches distance.
 */
package eden;

public class OrbitMover extends PathMover
{
    public float offsetX, offsetY;
    public float centerX, centerY;
    public short startAngleVar = 0; // optional start angle
    public short endAngleVar = 0;   // optional end angle

    boolean reversed = false;
    /**
     * Angles are in degrees; angle carries over between runs unless startAngleVar sets it.
     */
    float angle = 0, endAngle = 359;

    @Override
    public void readExtra(DataReader stream)
    {
        startAngleVar = stream.readShort();
        endAngleVar = stream.readShort();
    }


    @Override
    public void execute(Game game, Trigger trigger, ActionSequence sequence)
    {
        SceneNode owner = trigger.getOwner();
        if (owner != null)
        {
            centerX = owner.getX();
            centerY = owner.getY();

            switch (coordMode)
            {
                case 0:/* absolute */
                {
                    // Absolute mode turns the target into an offset from the owner, so a target at
                    // owner.x + 40 gives an x radius of 40.
                    offsetX = game.variables[xVar] - owner.x;
                    offsetY = game.variables[yVar] - owner.y;
                    break;
                }

                case 1:/* relative */
                {
                    offsetX = game.variables[xVar];
                    offsetY = game.variables[yVar];
                    break;
                }

                default:
                    break;
            }

            // Variable 0 means none, so by default the start angle is kept and the end is one full
            // turn later.
            if (startAngleVar != 0) angle = Game.getInstance().variables[startAngleVar];
            endAngle = angle + 360;
            if (endAngleVar != 0) endAngle = Game.getInstance().variables[endAngleVar];
            // Distance is in degrees: an end of 30 after a start of 90 gives -60, which wraps to
            // 300.
            distance = (endAngle - angle);
            while (distance < 0) distance += 360;

            float dx1 = offsetX * MathUtil.cos(MathUtil.toRadians(angle));
            float dy1 = offsetY * MathUtil.sin(MathUtil.toRadians(angle));
            float dx2 = offsetX * MathUtil.cos(MathUtil.toRadians(endAngle));
            float dy2 = offsetY * MathUtil.sin(MathUtil.toRadians(endAngle));

            owner.setPositionAndBody(centerX + dx1, centerY + dy1);

            startPos.set(centerX + dx1, centerY + dy1);
            endPos.set(centerX + dx2, centerY + dy2);

            // Passing false keeps the angles just set; this override only swaps angles and end
            // points when reverse is true.
            setTarget(owner, dx2, dy2, false);
            owner.mover = this;
        }
        sequence.advance();
    }


    @Override
    public void apply(SceneNode owner)
    {
        float x, y;

        float angle = this.angle;
        if (reversed)
            angle -= progress;
        else
            angle += progress;

        // invariant : update from center
        x = offsetX * MathUtil.cos(MathUtil.toRadians(angle));
        y = offsetY * MathUtil.sin(MathUtil.toRadians(angle));

        owner.setPositionAndBody(centerX + x, centerY + y);
        float speed;
        // Speed is in degrees per update, read from the variable or 1 when speedVar is 0.
        if (speedVar != 0) speed = Game.getInstance().variables[speedVar];
        else speed = 1.0f;
        progress = progress + speed;
    }

    @Override
    public void setTarget(SceneNode owner, float targetX, float targetY, boolean reverse)
    {
        progress = 0;
        // A reversing call flips the direction, so apply then subtracts progress from the swapped
        // start angle.
        reversed = reverse ? !reversed : reversed;
        if (reverse)
        {
            float temp = angle;
            angle = endAngle;
            endAngle = temp;
            Vector2 tmp = startPos;
            startPos = endPos;
            endPos = tmp;
        }
    }
}
