/*
 * Builds a Box2D friction joint definition from stored joint data. load reads the base joint
 * fields, then four short anchor coordinates and two float limits. createJoint scales each anchor
 * by its body's scale and copies the limits into the definition.
 */
package eden;

import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.joints.FrictionJointDef;

public class FrictionJointInfo
  extends JointData
{
  public int anchorAX;
  public int anchorAY;
  public int anchorBX;
  public int anchorBY;
  public float maxForce = 0.0F;
  public float maxTorque = 0.0F;
  
  @Override
  public int getType() {
    return 9;
  }
  

  @Override
  public JointDef createJoint(GameWorld world, PhysicsGroup group)
  {
    FrictionJointDef def = new FrictionJointDef();
    // The base class attaches the definition to the group before the anchors and limits are filled
    // in.
    super.attach(def, group);
    
    // Anchors are stored as integers and multiplied by the body scale, so anchorAX 10 with scale
    // 0.5 gives a local x of 5.
    def.localAnchorA.set(anchorAX * bodyA.getScaleX(), anchorAY * bodyA.getScaleY());
    def.localAnchorB.set(anchorBX * bodyB.getScaleX(), anchorBY * bodyB.getScaleY());
    
    def.maxForce = maxForce;
    def.maxTorque = maxTorque;
    return def;
  }
  
  @Override
  public void load(DataReader reader)
  {
    super.load(reader);
    
    // The read order must match the stored layout: four shorts, then maxForce and maxTorque as
    // floats.
    anchorAX = reader.readShort();
    anchorAY = reader.readShort();
    anchorBX = reader.readShort();
    anchorBY = reader.readShort();
    maxForce = reader.readFloat();
    maxTorque = reader.readFloat();
  }
}
