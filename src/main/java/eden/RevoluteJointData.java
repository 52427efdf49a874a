/*
 * Holds a stored revolute joint and turns it into a Box2D RevoluteJointDef. load reads the base
 * joint record, then the anchors, the limit and the motor fields. createJoint links the two bodies
 * through attach and then fills in the definition. bodyA and bodyB are read after attach, so both
 * must be non-null at that point.
 */
package eden;

import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

public class RevoluteJointData extends JointData
{
  public int anchorAX;
  public int anchorAY;
  public int anchorBX;
  public int anchorBY;
  public boolean enableLimit = false;
  public float lowerAngle = 0.0F;
  public float upperAngle = 0.0F;
  public boolean enableMotor = false;
  public float motorSpeed = 0.0F;
  public float maxMotorTorque = 0.0F;

  @Override
  public int getType()
  {
    return 1;
  }
  @Override
  public JointDef createJoint(GameWorld world, PhysicsGroup group) {
    RevoluteJointDef def = new RevoluteJointDef();

    attach(def, group);

    // The anchors are stored as shorts and multiplied by each body's scale. For example, anchorAX
    // 10 with a bodyA scaleX of 2 gives 20.
    def.localAnchorA.set(this.anchorAX * this.bodyA.getScaleX(), this.anchorAY * this.bodyA.getScaleY());
    def.localAnchorB.set(this.anchorBX * this.bodyB.getScaleX(), this.anchorBY * this.bodyB.getScaleY());
    // B's rotation minus A's, in degrees, converted to radians: 90 and 30 give 60 degrees, about
    // 1.047.
    def.referenceAngle = MathUtil.toRadians(this.bodyB.getRotation() - this.bodyA.getRotation());
    def.enableLimit = this.enableLimit;
    def.lowerAngle = this.lowerAngle;
    def.upperAngle = this.upperAngle;
    def.enableMotor = this.enableMotor;
    def.maxMotorTorque = this.maxMotorTorque;
    def.motorSpeed = this.motorSpeed;
    return def;
  }
  @Override
  public void load(DataReader in) {
    super.load(in);
    this.anchorAX = in.readShort();
    this.anchorAY = in.readShort();
    this.anchorBX = in.readShort();
    this.anchorBY = in.readShort();
    this.enableLimit = in.readBoolean();
    this.lowerAngle = in.readFloat();
    this.upperAngle = in.readFloat();
    this.enableMotor = in.readBoolean();
    // Torque is read before speed, so the stream order must be kept as written here.
    this.maxMotorTorque = in.readFloat();
    this.motorSpeed = in.readFloat();
  }
}
