/*
 * Action sequence that reruns its children within one execute call while it stays idle and the
 * parent's state is 1, then advances the parent. restart rewinds to the first child with state 4.
 */
package eden;

public class LoopAction extends ActionSequence
{
    public LoopAction()
    {
        super();
    }

    @Override
    public void execute(Game game, Trigger trigger, ActionSequence sequence)
    {
        do
        {
            super.execute(game, trigger, sequence);
        }
        while (isIdle() && sequence.state == 1);

        sequence.advance();
    }

    @Override
    public void restart()
    {
        index = 0;
        state = 4;
    }

    @Override
    public void read(DataReader input)
    {
        super.readChildren(input);
    }
}
