package eden;

public class MusicAction extends Command
{

    public int sceneId = 0, mode = 0;


    @Override
    public void execute(Game game, Trigger trigger, ActionSequence sequence)
    {
        // Mode 0 pushes the scene whose id is in sceneId, and an id of -1 pushes nothing. Mode
        // 1 pops the top scene. Any other mode does nothing, but the sequence still advances.
        switch (mode)
        {
            case 0: // push
            {
                if (this.sceneId != -1)
                {
                    SceneManager.getInstance().push(this.sceneId);
                }
                break;
            }

            case 1: // pop
            {
                SceneManager.getInstance().pop();
                break;
            }
        }
        sequence.advance();
    }

    @Override
    public void read(DataReader input)
    {
        this.mode = input.readByte();
        this.sceneId = input.readShort();
    }

}
