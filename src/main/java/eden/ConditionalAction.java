/*
 * Reads a guarded action block and runs it only when every guard enabled in a bit mask passes.
 * Bits 1, 2 and 8 need true game or trigger flags; bit 4 needs a game variable of at least
 * threshold.
 */
package eden;

public class ConditionalAction {
	
	/**
	 * Only fields whose bit is set are read, so the data must match the mask; mode and the child
	 * sequence always follow.
	 */
	public void read(DataReader in) {
		flags = in.readByte();
		if ((flags & 1) != 0)
			flagA = in.readShort();
		if ((flags & 2) != 0)
			flagB = in.readShort();
		if ((flags & 4) != 0) {
			varSlot = in.readShort();
			threshold = in.readInt();
		}
		if ((flags & 8) != 0)
			triggerFlag = in.readByte();
		mode = in.readByte();
		action = new ActionSequence();
		action.readChildren(in);
	}
	
	public boolean test(Game g, Trigger t) {
		if (flags == 0)
			return true;
		if ((flags & 1) != 0 && !g.flags[flagA])
			return false;
		if ((flags & 2) != 0 && !g.flags[flagB])
			return false;
		if ((flags & 4) != 0 && g.variables[varSlot] < threshold)
			return false;
		if ((flags & 8) != 0 && !t.flags[triggerFlag])
			return false;
		return true;
	}
	
	public void run(Game g, Trigger t) {
		if (test(g, t) == true) {
			boolean result = false;
			// Only mode 0 runs the action; any other mode leaves result false.
			switch (mode) {
			case 0:
				result = true;
				break;
			}
			if (result == true)
				action.execute(g, t, null);
		}
	}
	
	public ActionSequence action = new ActionSequence();
	public byte mode = 0;
	public byte flags;
	public byte triggerFlag;
	public short flagA, flagB, varSlot;
	public int threshold;
}
