package eden;

/**
 * Clears the current world if one exists and advances the sequence either way.
 */
public class ClearCurrentAction extends Command {
    @Override
    public void execute(Game g, Trigger trigger, ActionSequence as) {
        if (GameWorld.current != null) {
            GameWorld.current.resetSlots();
        }
        as.advance();
    }

    @Override
    public void read(DataReader in) {
    }
}
