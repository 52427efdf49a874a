/*
 * Command that plays the sound whose id is read as a short, then advances the sequence; read also
 * stores a leading mode byte.
 */
package eden;

public class PlaySoundAction3 extends Command
{

    public byte mode = 0;
    public int soundId;


    @Override
    public void execute(Game game, Trigger trigger, ActionSequence sequence)
    {
        Audio.play(soundId);
        sequence.advance();
    }

    @Override
    public void read(DataReader stream)
    {
        mode = stream.readByte();
        soundId = stream.readShort();
    }

}
