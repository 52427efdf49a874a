package eden;

public class ValueRef implements Readable {
    public int index;
    public Object param;
    public int kind = 0;

    /**
     * kind selects the source: 0 is a literal, 1 a list entry indexed by an expression, 2 a value
     * table entry, 3 a world table entry, 4 the node's tween and 5 a global value. Unknown kinds give 0.
     */
    public int resolve(SceneNode sourceNode) {
        int resolved;
        switch (kind) {
            case 0:
                resolved = index;
                break;
            case 1:
                int i = ((ValueExpr) param).evaluate(sourceNode);
                resolved = (Short) Game.getInstance().shortLists3.getList(index).get(i);
                break;
            case 2:
                resolved = Game.getInstance().valueTables[index].getInt((Integer) param);
                break;
            case 3:
                // Assumes a current world exists.
                resolved = GameWorld.current.getValueTable().getInt(index);
                break;
            case 4:
                resolved = sourceNode.getTween().getInt(index);
                break;
            case 5:
                resolved = (int) Game.getInstance().variables[index];
                break;
            default:
                resolved = 0;
        }
        return resolved;
    }

    @Override
    public void read(DataReader in) {
        kind = in.readByte();
        index = in.readInt();
        // Kinds 3 and 4 read an Integer param that resolve never uses, but it must still be
        // consumed to keep the stream aligned.
        switch (kind) {
            case 1:
                param = new ValueExpr();
                ((ValueExpr) param).read(in);
                break;
            case 2:
            case 3:
            case 4:
                param = new Integer(in.readInt());
                break;
        }
    }
}
