/*
 * Reads and evaluates a small tagged operand. read takes a kind byte and an int operand, plus a
 * nested expression for kind 3 or a second int for kinds 2, 4, 5 and 6. evaluate turns the operand
 * into an int from constants, game variables, tables, lists, tweens or a random draw.
 */
package eden;

public class ValueExpr implements Readable {
    public int operand;
    public Object operandValue;
    public int kind = 0;

/**
 * Kinds: 0 literal, 1 variable, 2 random in a range, 3 table lookup keyed by a nested expression,
 * 4 value table entry, 5 current-world table value, 6 tween value, 7 list size; unknown kinds give 0.
 */
public int evaluate(SceneNode node) {
    
        switch (this.kind) {
          case 4:
            return Game.getInstance().valueTables[this.operand].getInt(((Integer)this.operandValue).intValue());
          case 3:
            // The nested expression, evaluated with the same node, supplies the key into the list.
            return ((Integer)Game.getInstance().intLists.get(this.operand, ((ValueExpr)this.operandValue).evaluate(node))).intValue();
          case 5:
            return GameWorld.current.getValueTable().getInt(this.operand);
          case 2:
            // Inclusive range from operand up to the second int, through randomBetween.
            return TrigMath.randomBetween(this.operand, ((Integer)this.operandValue).intValue());
          case 1:
            return (int)Game.getInstance().variables[this.operand];
          case 6:
            return node.getTween().getInt(this.operand);
          case 7:
            return Game.getInstance().intLists.getList(this.operand).size;
          case 0:
            return this.operand;
        } 
        return 0;
      }
      

    @Override
    public void read(DataReader reader) {
      // Kinds 0, 1 and 7 read nothing after the operand.
      this.kind = reader.readByte();
      this.operand = reader.readInt();
      switch (this.kind) {
        case 3:
          this.operandValue = new ValueExpr();
          ((ValueExpr)this.operandValue).read(reader);
          return;
        case 2:
        case 4:
        case 5:
        case 6:
          this.operandValue = new Integer(reader.readInt());
          return;
      } 

    }
}
