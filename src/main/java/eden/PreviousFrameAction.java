/*
 * Calls FrameAnimation.previous and then advances the action sequence; no data is read.
 */
package eden;

public class PreviousFrameAction extends Command {
    @Override
    public void execute(Game game, Trigger trigger, ActionSequence sequence) {
        FrameAnimation.previous();
        sequence.advance();
    }

    @Override
    public void read(DataReader in) {
    }
}
