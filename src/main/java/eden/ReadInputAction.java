/*
 * Command that copies game world state into a game flag: in mode 0 it stores whether the current
 * world is paused in flags[flagIndex]. With no current world, or any other mode, nothing is
 * written, and the sequence advances either way.
 */
package eden;

public class ReadInputAction extends Command
{

    public byte mode = 0;
    public int flagIndex;
    public int extra;

    @Override
    public void execute(Game game, Trigger trigger, ActionSequence sequence)
    {
        if (GameWorld.current != null)
        {
            switch (mode)
            {
                case 0: //paused
                    game.flags[flagIndex] = GameWorld.current.isPaused();
                    break;
            }
        }
        sequence.advance();
    }


    @Override
    public void read(DataReader stream)
    {
        this.mode = stream.readByte();
        this.flagIndex = stream.readShort();
        this.extra = stream.readShort();
    }

}
