/*
 * Resets the slots of the current game world when one exists, then advances the action sequence;
 * it reads no data.
 */
package eden;

public class ClearCurrentAction extends Command {
    @Override
    public void execute(Game game, Trigger trigger, ActionSequence sequence) {
        if (GameWorld.current != null) {
            GameWorld.current.resetSlots();
        }
        sequence.advance();
    }

    @Override
    public void read(DataReader input) {
    }
}
