package eden;

public class MusicAction extends Command
{

    public int targetVar = 0, mode = 0;


    @Override
    public void execute(Game game, Trigger trigger, ActionSequence sequence)
    {
        // Mode 0 plays the track whose id is in targetVar, and a target of -1 plays nothing. Mode
        // 1 stops the music. Any other mode does nothing, but the sequence still advances.
        switch (mode)
        {
            case 0: // play
            {
                if (this.targetVar != -1)
                {
                    SceneManager.getInstance().push(this.targetVar);
                }
                break;
            }

            case 1: // stop
            {
                SceneManager.getInstance().pop();
                break;
            }
        }
        sequence.advance();
    }

    @Override
    public void read(DataReader stream)
    {
        this.mode = stream.readByte();
        this.targetVar = stream.readShort();
    }

}
