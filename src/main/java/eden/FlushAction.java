/*
 * Command that calls Toaster.hide and then advances the sequence; read stores one byte in value.
 */
package eden;

public class FlushAction extends Command
{

    public int value = 0;

    @Override
    public void execute(Game game, Trigger trigger, ActionSequence sequence)
    {
        Toaster.hide();
        sequence.advance();
    }

    @Override
    public void read(DataReader input)
    {
        value = input.readByte();
    }
}
