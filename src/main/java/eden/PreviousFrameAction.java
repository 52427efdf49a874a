package eden;

/**
 * Steps the frame animation back and then continues the sequence.
 */
public class PreviousFrameAction extends Command {
    @Override
    public void execute(Game g, Trigger trigger, ActionSequence as) {
        FrameAnimation.previous();
        as.advance();
    }

    @Override
    public void read(DataReader in) {
    }
}
