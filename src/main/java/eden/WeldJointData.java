/*
 * Reads anchors, an axis, translation limits and motor settings after the base joint data and
 * turns them into a prismatic joint definition; load must keep this field order to stay aligned
 * with the stream.
 */
package eden;

import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;

public class WeldJointData extends JointData {
    public int anchorAX;
    public int anchorAY;
    public int anchorBX;
    public int anchorBY;
    public int axisX;
    public int axisY;
    public boolean enableLimit = false;//是否启用范围限制
    public float lowerLimit = 0.0f;
    public float upperLimit = 0.0f;
    public boolean enableMotor = false;
    public float maxMotorForce = 0.0f;//最大为多大的力
    public float motorSpeed = 0.0f;//电机转速


    @Override
    public int getType() {
        return 2;
    }

    @Override
    public JointDef createJoint(GameWorld world, PhysicsGroup group) {

        PrismaticJointDef pJointDef = new PrismaticJointDef();

        super.attach(pJointDef, group);

        pJointDef.localAnchorA.set(anchorAX * bodyA.getScaleX(), anchorAY * bodyA.getScaleY());
        pJointDef.localAnchorB.set(anchorBX * bodyB.getScaleX(), anchorBY * bodyB.getScaleY());
        // The axis is normalized, so only its direction counts: (3, 4) becomes (0.6, 0.8).
        pJointDef.localAxis1.set(axisX, axisY);
        pJointDef.localAxis1.normalize();
        // The bodies' present rotation difference, in degrees, becomes the reference angle.
        pJointDef.referenceAngle = MathUtil.toRadians(bodyB.getRotation() - bodyA.getRotation());
        pJointDef.enableLimit = enableLimit;
        // Limits scale with the group's x scale only, while anchors use each body's own scale;
        // motor force and speed pass through unscaled.
        pJointDef.lowerTranslation = lowerLimit * group.getScaleX();
        pJointDef.upperTranslation = upperLimit * group.getScaleX();
        pJointDef.enableMotor = enableMotor;
        pJointDef.maxMotorForce = maxMotorForce;
        pJointDef.motorSpeed = motorSpeed;


        return pJointDef;
    }

    @Override
    public void load(DataReader in) {
        super.load(in);
        anchorAX = in.readShort();
        anchorAY = in.readShort();
        anchorBX = in.readShort();
        anchorBY = in.readShort();
        axisX = in.readShort();
        axisY = in.readShort();
        enableLimit = in.readBoolean();
        lowerLimit = in.readFloat();
        upperLimit = in.readFloat();
        enableMotor = in.readBoolean();
        maxMotorForce = in.readFloat();
        motorSpeed = in.readFloat();
    }

}
