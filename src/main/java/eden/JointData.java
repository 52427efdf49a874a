package eden;

import com.badlogic.gdx.physics.box2d.JointDef;

public abstract class JointData
{

    public boolean collideConnected = false;
    public SceneNode bodyA;
    public SceneNode bodyB;
    public int bodyAIndex;
    public int bodyBIndex;
    public int lastState = 0;

    public abstract JointDef createJoint(GameWorld world, PhysicsGroup group);

    public abstract int getType();

    /**
     * Attach this jointData instance to an instance of Box2D JointDef. This method
     * will be invoked by derived classes when they create the Box2D joint, to setup
     * the basic properties and pointers shared by all joint types.
     *
     * @param jd    Joint definition being configured
     * @param group Current physics group, used to look up the actual "bodyA"
     *              and "bodyB" for the joint.
     */
    public void attach(JointDef jd, PhysicsGroup group)
    {
        // Requires both body indices to be valid for group.bodies; a bad index throws before the
        // joint definition is filled in.
        jd.collideConnected = collideConnected;
        bodyA = group.bodies[bodyAIndex];
        bodyB = group.bodies[bodyBIndex];

        // bodyA and bodyB are node wrappers, and the Box2D bodies come from them through
        // getBody().
        jd.bodyA = bodyA.getBody();
        float inertia = jd.bodyA.getInertia();
        float mass = jd.bodyA.getMass();

        jd.bodyB = bodyB.getBody();
    }


    /**
     * Reads a type byte from 1 to 9 and builds the matching joint kind, then lets it read its own
     * fields.
     */
    public static JointData create(DataReader stream, ObjectGroup group)
    {
        JointData jd = null;

        byte type = stream.readByte();
        switch (type)
        {
            case 1:
                jd = new RevoluteJointData();
                break;

            case 2:
                jd = new WeldJointData();
                break;

            case 3:
                jd = new DistanceJointData();
                break;

            case 4:
                jd = new PulleyJointData();
                break;

            case 5:
                jd = new MouseJointDefinition();
                break;

            case 6:
                jd = new GearJointBuilder();
                break;

            case 7:
                jd = new LineJoint();
                break;

            case 8:
                jd = new FrictionJointData();
                break;

            case 9:
                jd = new FrictionJointInfo();
                break;

            // An unknown type leaves jd null, so the load call below throws a
            // NullPointerException.
            default:
                break;
        }

        jd.load(stream);
        return jd;
    }

    public void load(DataReader stream)
    {
        // Field order is collideConnected, then body A index, then body B index; subclasses read
        // their extra fields after these.
        collideConnected = stream.readBoolean();
        bodyAIndex = stream.readShort();
        bodyBIndex = stream.readShort();
    }
}
