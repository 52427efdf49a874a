/*
 * Condition that reads a mode and a key list, then checks the live key state each time it is
 * tested. Mode 0 is true while KeySequence reports any key active. Mode 1 is true if any listed
 * key is pressed. An empty list in mode 1, or any other mode, gives false.
 */
package eden;

/**
 * Condition while a key is down
 */
public class KeyCondition extends Condition
{

    public int mode = 0;// 0 = any key, 1 = listed keys
    public byte[] keys = new byte[]{};


    @Override
    public void read(DataReader input)
    {
        this.mode = input.readByte();
        this.keys = input.readByteArray();
    }

    @Override
    public boolean test(Game game, Trigger trigger, ActionSequence sequence)
    {
        switch (mode)
        {
            case 0: // any key
            {
                return KeySequence.isActive();
            }
            case 1: // specific
            {
                // A single key is checked directly; the loop gives the same answer for longer
                // lists.
                if (keys.length == 1)
                {
                    return KeySequence.isPressed(keys[0]);
                }
                else
                {
                    for (int i = 0; i < keys.length; i++)
                    {
                        if (KeySequence.isPressed(keys[i]))
                        {
                            return true;
                        }
                    }
                }
                break;
            }
        }
        return false;
    }
}
