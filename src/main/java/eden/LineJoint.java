/*
 * Builds a Box2D line joint definition from anchor, axis, limit and motor values that are read
 * from the stream after the base joint data. Anchors and limits are scaled when the definition is
 * created, not when they are loaded.
 */
package eden;

import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.joints.LineJointDef;

/**A Line Joint*/
public class LineJoint extends JointData
{

	public int anchorAX;
	public int anchorAY;

	public int anchorBX;
	public int anchorBY;

	public int axisX;
	public int axisY;

	public boolean limitEnabled = false;

	public float lowerLimit = 0;
	public float upperLimit = 0;
	
	public boolean motorEnabled = false;
	public float maxMotorForce = 0;
	public float motorSpeed = 0;
	
	@Override
	public int getType()
	{
		return 7;

	}

	@Override
	public JointDef createJoint(GameWorld world, PhysicsGroup group)
	{
		LineJointDef def = new LineJointDef();

		// Runs before the anchors are set, since the anchor lines below read bodyA and bodyB.
		super.attach(def, group);

		// Each anchor scales by its own body's scale.
		def.localAnchorA.set(anchorAX * bodyA.getScaleX(), anchorAY * bodyA.getScaleY());
		def.localAnchorB.set(anchorBX * bodyB.getScaleX(), anchorBY * bodyB.getScaleY());
		// The axis is left unscaled; only its direction is given here.
		def.localAxisA.set(axisX, axisY);

		def.enableLimit = limitEnabled;
		// Both translation limits scale by the group's X scale only, whatever the axis direction.
		def.lowerTranslation = lowerLimit * group.getScaleX();
		def.upperTranslation = upperLimit * group.getScaleX();
		
		def.enableMotor = motorEnabled;
		def.maxMotorForce = maxMotorForce;
		def.motorSpeed = motorSpeed;

		return def;
	}

	@Override
	public void load(DataReader stream)
	{
		// The base fields come first in the stream, so this call must stay ahead of the reads
		// below.
		super.load(stream);

		// Each anchor and axis component is stored as a short and widened to int.
		anchorAX = stream.readShort();
		anchorAY = stream.readShort();

		anchorBX = stream.readShort();
		anchorBY = stream.readShort();

		axisX = stream.readShort();
		axisY = stream.readShort();

		// The limit and motor values each follow their own on/off flag in the stream.
		limitEnabled = stream.readBoolean();
		lowerLimit = stream.readFloat();
		upperLimit = stream.readFloat();
		
		motorEnabled = stream.readBoolean();
		maxMotorForce = stream.readFloat();
		motorSpeed = stream.readFloat();
	}
}
