/*
 * A node of type 33 that treats its rectangle (x2, y2, width2, height2) under the current graphics
 * transform as a touch zone. load reads conditionType, touchFlag, indexSlot and frameSlot in that
 * order, then an optional script owned by this node. draw picks the pressed, current or released
 * touch test by conditionType 1 to 3; any other value never triggers.
 */
package eden;

public class FlagSetterNode extends RectNode {
	
	/**
	 * A single Transform shared by every instance, refilled from the graphics at the start of each
	 * draw.
	 */
	public static Transform sharedBuffer = new Transform();

	public int conditionType = 0;
	
	public int touchFlag = 0;
	public short frameSlot = 0;
	public short indexSlot = 0;

	public Trigger script;

	@Override
	public int getType() {
		return 33;
	}
	
	@Override
	public void load(DataReader src) {
		super.load(src);
		conditionType = src.readByte();
		touchFlag = src.readShort();
		indexSlot = src.readShort();
		frameSlot = src.readShort();
		int hasScript = src.readByte();
		if (hasScript == 1) {
			script = new Trigger(null);
			script.setOwner(this);
			script.load(src);
		}
	}

	/**
	 * The flag at touchFlag mirrors the current touch every call. The script runs only for the
	 * touch phase chosen by conditionType.
	 */
	@Override
	public void draw(Graphics g) {
		Transform matrix = sharedBuffer;
		g.getTransform(matrix);
		
		boolean triggered = false;
		
		switch (conditionType) {
		case 1:
			 triggered = TouchState.isPressedTouchingWorldRect(matrix, x2, y2, width2, height2);
			break;
		case 2:
			 triggered = TouchState.isCurrentTouchingWorldRect(matrix, x2, y2, width2, height2);
			break;
		case 3:
			 triggered = TouchState.isReleasedTouchingWorldRect(matrix, x2, y2, width2, height2);
			break;
		default:
			triggered = false;
			break;
		}
		
		if (TouchState.isCurrentTouchingWorldRect(matrix, x2, y2, width2, height2)) {
			Game.getInstance().flags[touchFlag]=true;
		}
		else{
			Game.getInstance().flags[touchFlag]=false;
		}
		
		// 在drawAt期间触发时，记录传入的两个值
		if (active) {
			// A frameSlot of 0 turns off storing both values.
			if (frameSlot != 0 && triggered) {
				Game.getInstance().variables[frameSlot] = savedFrame;
				Game.getInstance().variables[indexSlot] = savedIndex;
			}
		}
		
		if (triggered) {
			if (script != null) {
				script.run();
			}
		}
	}

	boolean active = false;
	int savedFrame = 0;
	int savedIndex = 0;
	@Override
	public void drawAt(Graphics g, int x, int y, int frame, int index) {
		active = true;
		savedFrame = frame;
		savedIndex = index;
		super.drawAt(g, x, y, frame, savedIndex);
		active = false;
	}
	
	@Override
	public SceneNode copy() {
		return null;
	}

}
