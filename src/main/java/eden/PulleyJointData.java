/*
 * Pulley joint built from stream data. load reads the shared joint fields, then the anchor and
 * ground points as shorts and a float ratio. createJoint attaches the two bodies and scales the
 * local anchors by each body's scale. It then moves the ground points into world space with each
 * body's transform and derives the rope lengths and limits from them.
 */
package eden;

import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.joints.PulleyJointDef;

public class PulleyJointData extends JointData
{
    public int anchorAx, anchorAy, anchorBx, anchorBy, groundAx, groundAy, groundBx, groundBy, spare1, spare2;

    public float ratio = 1.0f;


    @Override
    public int getType()
    {
        return 4;
    }


    @Override
    public JointDef createJoint(GameWorld world, PhysicsGroup group)
    {
        PulleyJointDef def = new PulleyJointDef();
        super.attach(def, group);

        //anchors in local frames
        def.localAnchorA.set(anchorAx * bodyA.getScaleX(), anchorAy * bodyA.getScaleY());
        def.localAnchorB.set(anchorBx * bodyB.getScaleX(), anchorBy * bodyB.getScaleY());

        //ground anchors in world frame
        bodyA.updateTransform(); bodyB.updateTransform();
        Vector2 groundA = Transform.transformPoint(bodyA.getTransform(), new Vector2(groundAx, groundAy));
        Vector2 groundB = Transform.transformPoint(bodyB.getTransform(), new Vector2(groundBx, groundBy));
        //ground anchors are in body's local coords

        def.groundAnchorA.set(groundA.x, groundA.y);
        def.groundAnchorB.set(groundB.x, groundB.y);
        def.ratio = this.ratio;

        // Each length runs from a ground anchor to its body's position.
        def.lengthA = def.groundAnchorA.distanceTo(bodyA.x, bodyA.y);
        def.lengthB = def.groundAnchorB.distanceTo(bodyB.x, bodyB.y);
        // With lengthA 4, lengthB 2 and ratio 2, max is 8, maxLengthA is 7.8 and maxLengthB is
        // 3.95.
        float max = (def.lengthA + ratio * def.lengthB);
        def.maxLengthA = max - ratio * 0.10f;
        def.maxLengthB = (max - 0.10f) / ratio;

        return def;
    }


    @Override
    public void load(DataReader stream)
    {
        super.load(stream);

        anchorAx = stream.readShort();
        anchorAy = stream.readShort();
        anchorBx = stream.readShort();
        anchorBy = stream.readShort();
        groundAx = stream.readShort();
        groundAy = stream.readShort();
        groundBx = stream.readShort();
        groundBy = stream.readShort();
        spare1 = stream.readShort();
        spare2 = stream.readShort();
        ratio = stream.readFloat();
    }
}
