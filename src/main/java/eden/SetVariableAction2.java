/*
 * Evaluates one condition against the trigger's owner and writes the boolean result to a target
 * chosen by kind. The target can be a flag, a flag range, a bool list entry, a game value table,
 * the world value table or the owner's tween.
 */
package eden;

/**
 * An action that sets a boolean in the current game's state.
 */
public class SetVariableAction2 extends Command
{

    public byte kind;
    public int index;
    public Object value;
    public Condition2 condition;


    @Override
    public void execute(Game game, Trigger trigger, ActionSequence sequence) {
        // The condition is evaluated once, before the switch, so every target kind gets the same
        // result.
        boolean result = condition.evaluate(trigger.owner);
        switch(kind) {
            case 0:
                game.flags[index] = result;
                break;
            case 1:
                int toValue = (Integer)value;
                // Writes flags from index up to toValue, not including toValue; index 3 and value
                // 6 set flags 3, 4 and 5. If toValue is not above index, nothing is written.
                for (int i=index; i<toValue; i++) {
                    game.flags[i] = result;
                }
                break;
            case 2:
                // The list key is computed from the expression at run time, so it can change from
                // one execution to the next.
                int key = ((ValueExpr)value).evaluate(trigger.owner);
                game.boolLists.getList(index).set(key,new Boolean(result));
                break;
            case 3:
                game.valueTables[index].setBoolean((Integer)value, result);
                break;
            case 4:
                GameWorld.current.getValueTable().setBoolean(index,result);
                break;
            case 5:
                trigger.owner.getTween().setBoolean(index,result);
        }
        sequence.advance();
    }

    @Override
    public void read(DataReader stream) {
        kind = stream.readByte();
        index = stream.readInt();

        // Kind 0 reads no extra value. Kind 2 reads an expression; the other listed kinds read one
        // int.
        switch(kind) {
            case 1:
                value=new Integer(stream.readInt());
                break;
            case 2:
                value=new ValueExpr();
                ((ValueExpr)value).read(stream);
                break;
            case 3:
                value=new Integer(stream.readInt());
                break;
            case 4:
                value=new Integer(stream.readInt());
                break;
            case 5:
                value=new Integer(stream.readInt());
                break;
        }
        // The condition always follows the kind-specific data in the stream.
        condition = new Condition2();
        condition.read(stream);
    }
}
