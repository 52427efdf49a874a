package eden;

// Performs a math operation (sqrt, or atan2/sin/cos for angles) on registers
public class MathOperation extends Command {
	
	public short regA;
	public short regB;
	public short regC;
	public byte op = 0;

	// Executes the configured math operation on the specified registers
	@Override
	public void execute(Game game, Trigger trigger, ActionSequence sequence) {
		// Unknown op codes do nothing but still advance the sequence.
		switch (op) {
			case 0: // sqrt - square root of register A
				game.variables[regA] = MathUtil.sqrt(game.variables[regA]);
				break;
			case 1: // atan2 - arc tangent of (B, A), result converted to degrees in C
				// Result lands in C, with B as the y argument and A as x.
				game.variables[regC] = MathUtil.toDegrees(MathUtil.atan2(
					game.variables[regB], game.variables[regA]));
				break;
			// Reads the angle in degrees from C and writes cosine to A and sine to B.
			case 2: // sin/cos - sine and cosine of C, converted to radians
				float radians = MathUtil.toRadians(game.variables[regC]);
				game.variables[regA] = MathUtil.cos(radians);
				game.variables[regB] = MathUtil.sin(radians);
				break;
		}
		sequence.advance();
	}

	@Override
	public void read(DataReader input) {
		op = input.readByte();
		
		// The operand count read depends on op; sqrt stores one register only.
		switch (op) {
			case 0:
				regA = input.readShort();
				break;
			case 1:
			case 2:
				regA = input.readShort();
				regB = input.readShort();
				regC = input.readShort();
				break;
		}
	}

}
