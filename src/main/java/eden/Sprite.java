/*
 * A scene node that draws one frame of an Animation picked by spriteId and animIndex, loaded
 * lazily on first draw or reset. Each reset advances the frame by one tick, and draw can follow
 * sprite and animation ids held in global variables. flagBits: bit 1 mirrors bounds in setShapes
 * and, with bit 2, is passed to draw; bit 4 hides the sprite; bit 8 holds the last frame instead
 * of looping. onRecreate rebuilds the body's fixtures from game-wide templates for the current
 * sprite and animation.
 */
package eden;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.Vector;

public class Sprite extends SceneNode {
    public static int nextId = 0;
    public Animation animation;
    protected int ownerId;
    /**
     * Position within the current animation sequence; sourceFrame is the matching index into the
     * animation's frames.
     */
    public int frame;
    public int animIndex;
    public int sourceFrame;
    /**
     * Ticks spent on the current frame, compared against its hold time in advanceFrame.
     */
    public int frameTicks;
    public int flags2;
    protected short[] animData;
    public short spriteId;
    public int spriteSlot;
    public int animSlot;
    public boolean finished = false;
    boolean disabled = false;
    public int loopCount = 0;
    public int maxLoops = 100;

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void setAnim(int animIndex, boolean force) {
        // Reduces to: restart when the index changes or when force is set.
        if (animIndex != this.animIndex && !force || force) {
            this.animIndex = animIndex;
            frame = 0;
            frameTicks = 0;
            sourceFrame = animation.getFrameIndex(this.animIndex, 0);
            loopCount = 0;
            finished = false;
        }
    }

    @Override
    public void load(DataReader in) {
        super.load(in);
        spriteId = in.readShort();
        animIndex = in.readShort();
        spriteSlot = in.readInt();
        animSlot = in.readInt();
    }

    @Override
    public void draw(Graphics g) {
        // When spriteSlot is set, the sprite and animation are taken from global values each frame,
        // and a change restarts at frame 0.
        if (spriteSlot != 0) {
            int curId = (int) Game.getInstance().variables[spriteSlot];
            int curAnim = (int) Game.getInstance().variables[animSlot];
            if (curId != spriteId) {
                spriteId = (short) curId;
                animation = Game.getInstance().getAnimation(spriteId);
                animIndex = curAnim;
                sourceFrame = animation.getFrameIndex(animIndex, 0);
                frameTicks = 0;
                frame = 0;
            } else if (curAnim != animIndex) {
                animIndex = curAnim;
                sourceFrame = animation.getFrameIndex(animIndex, 0);
                frameTicks = 0;
                frame = 0;
            }
        }
        // The variable tracking above still runs while the sprite is hidden.
        if (!isEnabled() || (flagBits & 4) != 0) {
            return;
        }
        if (animation == null) {
            animation = Game.getInstance().getAnimation(spriteId);
            sourceFrame = animation.getFrameIndex(animIndex, 0);
        }
        animation.draw(g, 0, 0, sourceFrame, (flagBits & 1) != 0, (flagBits & 2) != 0);
    }

    public void copyTo(Sprite copy) {
        super.copyTo(copy);
        // animation and animData are shared by reference; finished, disabled, loopCount and
        // maxLoops keep the copy's own values.
        copy.animation = animation;
        copy.ownerId = ownerId;
        copy.spriteId = spriteId;
        copy.frame = frame;
        copy.animIndex = animIndex;
        copy.sourceFrame = sourceFrame;
        copy.frameTicks = frameTicks;
        copy.flags2 = flags2;
        copy.animData = animData;
        copy.spriteSlot = spriteSlot;
        copy.animSlot = animSlot;
    }

    @Override
    public void setShapes(short[] bounds) {
        // Frames with fewer than four layer values leave bounds untouched.
        if (animation.frameLayers[sourceFrame].length < 4) {
            return;
        }
        if ((flagBits & 1) != 0) {
            // Mirroring keeps the width and reflects the box about x = 0: x -10 with width 30
            // becomes -20, so -10..20 turns into -20..10.
            bounds[0] = (short) (-(animation.frameLayers[sourceFrame][0] + animation.frameLayers[sourceFrame][2]));
        } else {
            bounds[0] = animation.frameLayers[sourceFrame][0];
        }
        bounds[1] = animation.frameLayers[sourceFrame][1];
        bounds[2] = animation.frameLayers[sourceFrame][2];
        bounds[3] = animation.frameLayers[sourceFrame][3];
    }

    @Override
    public SceneNode copy() {
        // The shared counter gives each copy a distinct name suffix.
        nextId++;
        Sprite sprite = new Sprite();
        sprite.setName(copyName(nextId));
        copyTo(sprite);
        return sprite;
    }

    @Override
    public void reset(int time) {
        if (!disabled) {
            if (animation == null) {
                animation = Game.getInstance().getAnimation(spriteId);
                sourceFrame = animation.getFrameIndex(animIndex, 0);
            }
            // finished is true only for the reset on which the animation wrapped back to frame 0.
            finished = advanceFrame();
            super.reset(time);
        }
    }

    public boolean advanceFrame() {
        frameTicks++;
        boolean loop;
        // animFrames stores pairs per frame, with the hold time in ticks at odd positions.
        if (frameTicks >= animation.animFrames[animIndex][(frame << 1) + 1]) {
            frame++;
            // Example: hold times 3 and 2 over two frames move to frame 1 on the third tick and
            // wrap on the fifth, returning true; with bit 8 the frame stays on the last one and
            // false is returned.
            if (frame > animation.animLengths[animIndex] - 1) {
                if ((flagBits & 8) == 0) {
                    frame = 0;
                    loop = true;
                } else {
                    frame--;
                    loop = false;
                }
            } else {
                loop = false;
            }
            sourceFrame = animation.getFrameIndex(animIndex, frame);
            frameTicks = 0;
        } else {
            loop = false;
        }
        return loop;
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    @Override
    public int getAnimIndex() {
        return animIndex;
    }

    @Override
    public void onRecreate() {
        if (bodyDef == null) {
            return;
        }
        bodyDef.position.set(x, y);
        bodyDef.angle = MathUtil.toRadians(rotation);
        Vector vector = Game.getInstance().fixtureDefs[spriteId][animIndex];
        // Old fixtures are removed first so repeated calls do not pile them up.
        bodyDef.fixtures.removeAllElements();
        for (int i = 0; i < vector.size(); i++) {
            FixtureDef fdef = (FixtureDef) vector.elementAt(i);
            FixtureDef fixtureDef = new FixtureDef();
            // The template's fields go into a new FixtureDef, and its shape is replaced by what
            // update returns for the node's size, x scale and flags 1 and 2.
            fdef.copyTo(fixtureDef);
            fixtureDef.shape = fdef.shape.update(width, height, scaleX, hasFlag(1), hasFlag(2));
            bodyDef.add(fixtureDef);
        }
    }
}
