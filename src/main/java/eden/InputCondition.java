package eden;

/**
 * Scene node that polls the keys each frame, updates menu navigation
 * variables and runs its trigger when one of its keys is pressed.
 * Record: the RectNode record, then short resultVar, short countVar, short pressedVar, byte op,
 * boolean wrap, the keys (DataReader.readByteArray), byte 1 and the trigger or another byte.
 */
public class InputCondition extends RectNode
{

    public Trigger trigger;
    public byte[] keys = new byte[]{};
    public int op = 0, resultVar,countVar, pressedVar; // 0=any key, 1=horizontal, 2=vertical, 3=any direction
    public boolean wrap = false; // wrap instead of clamp


    @Override
    public int getType()
    {
        return 9;
    }

    @Override
    public void load(DataReader stream)
    {
        super.load(stream);
        resultVar = stream.readShort();
        countVar = stream.readShort();
        pressedVar = stream.readShort();
        op = stream.readByte();
        wrap = stream.readBoolean();
        keys = stream.readByteArray();

        // A trigger follows only when the flag byte is 1.
        byte hasTrigger = stream.readByte();
        if (hasTrigger == 1)
        {
            trigger = new Trigger(null);
            trigger.setOwner(this);
            trigger.load(stream);
        }
    }


    @Override
    public void draw(Graphics g)
    {

    }

    @Override
    public SceneNode copy()
    {
        return null;
    }


    /**
     * Polls the input state every frame and updates the bound variables.
     */
    @Override
    public void drawSelf(Graphics g)
    {
        // Runs every frame from drawSelf, so pressedVar follows whether key 0x10 is the last key
        // held.
        if (KeySequence.isLastHeld(0x10))
        {
            Game.getInstance().variables[pressedVar] = 1;
        }
        else
        {
            Game.getInstance().variables[pressedVar] = 0;
        }

        boolean take = false;
        int offset = (int) Game.getInstance().variables[resultVar];
        // countVar holds the number of menu items; navigation gets range - 1 as the last valid
        // index.
        int range = (int) Game.getInstance().variables[countVar];
        switch (op)
        {
            case 0: // any key is pressed
            {
                take = KeySequence.isActive();
                break;
            }
            case 1: // left/right scroll menu
            {
                // When wrap is set, moving past either end wraps around; otherwise it clamps at
                // the ends.
                if (wrap)
                {
                    Game.getInstance().variables[resultVar] = KeySequence.navigateWrapHorizontal(offset, range - 1);
                }
                else
                {
                    Game.getInstance().variables[resultVar] = KeySequence.navigateClampHorizontal(offset, range - 1);
                }
                break;
            }
            case 2: // up/down scroll menu
            {
                if (wrap)
                {
                    Game.getInstance().variables[resultVar] = KeySequence.navigateWrapVertical(offset, range - 1);
                }
                else
                {
                    Game.getInstance().variables[resultVar] = KeySequence.navigateClampVertical(offset, range - 1);
                }
                break;
            }
            case 3: // direction
            {
                if (wrap)
                {
                    Game.getInstance().variables[resultVar] = KeySequence.navigateWrapAny(offset, range - 1);
                }
                else
                {
                    Game.getInstance().variables[resultVar] = KeySequence.navigateClampAny(offset, range - 1);
                }
                break;
            }
        }

        if (trigger != null)
        {
            for (int i = 0; i < keys.length; i++)
            {
                if (KeySequence.isPressed(keys[i]))
                {
                    take = true;
                    break;
                }
            }
            if (take) trigger.run();
        }
    }

}
