/*
 * A container node whose children are tweened across a frame window, with hooks run on its first
 * and last frame; the window and both hooks are read after the base node data.
 */
package eden;

public class Particle extends ContainerNode {
    public EventHook startKey = new EventHook();
    public EventHook endKey = new EventHook();
    public int startTime = -1;
    public int endTime = -1;

    @Override
    public int getType() {
        return 14;
    }

    @Override
    public void load(DataReader in) {
        super.load(in);
        System.out.println(getName());
        startKey.readFields(in);
        endKey.readFields(in);
        startTime = in.readShort();
        endTime = in.readShort();
    }

    public void interpolate(Graphics g, int frame) {
        // Frames outside startTime..endTime, both ends included, do nothing; with start 10, end 20
        // and frame 15, t is 0.5.
        if (startTime > frame || endTime < frame) {
            return;
        }
        // A one-frame window, with startTime equal to endTime, gives t 0.
        float t = endTime == startTime ? 0 : ((float) (frame - startTime)) / (endTime - startTime);
        for (int i = 0; i < getChildCount(); i++) {
            SceneNode node = getChild(i);
            // Each child is reset to time 0 before the tween at t is applied.
            node.reset(0);
            node.applyTween(g, t);
        }
        if (frame == startTime && startKey.event != null) {
            startKey.event.run();
        } else if (frame == endTime && endKey.event != null) {
            endKey.event.run();
        }
    }
}
