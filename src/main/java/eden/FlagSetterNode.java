package eden;

public class FlagSetterNode extends RectNode {
	
	public static Transform sharedBuffer = new Transform();

	public int conditionType = 0;
	
	public int targetIndex = 0;
	public short flagIndex = 0;
	public short valueIndex = 0;

	public Trigger script;

	@Override
	public int getType() {
		return 33;
	}
	
	@Override
	public void load(DataReader src) {
		super.load(src);
		conditionType = src.readByte();
		targetIndex = src.readShort();
		valueIndex = src.readShort();
		flagIndex = src.readShort();
		int hasScript = src.readByte();
		if (hasScript == 1) {
			script = new Trigger(null);
			script.setOwner(this);
			script.load(src);
		}
	}

	/**
	 * The flag at targetIndex mirrors the current touch every call. The script runs only for the
	 * touch phase chosen by conditionType.
	 */
	@Override
	public void draw(Graphics g) {
		Transform collisionRect = sharedBuffer;
		g.drawShape(collisionRect);
		
		boolean triggered = false;
		
		switch (conditionType) {
		case 1:
			 triggered = TouchState.isPressedTouchingWorldRect(collisionRect, x2, y2, width2, height2);
			break;
		case 2:
			 triggered = TouchState.isCurrentTouchingWorldRect(collisionRect, x2, y2, width2, height2);
			break;
		case 3:
			 triggered = TouchState.isReleasedTouchingWorldRect(collisionRect, x2, y2, width2, height2);
			break;
		default:
			triggered = false;
			break;
		}
		
		if (TouchState.isCurrentTouchingWorldRect(collisionRect, x2, y2, width2, height2)) {
			Game.getInstance().flags[targetIndex]=true;
		}
		else{
			Game.getInstance().flags[targetIndex]=false;
		}
		
		// 在drawAt期间触发时，记录传入的两个值
		if (active) {
			if (flagIndex != 0 && triggered) {
				Game.getInstance().variables[flagIndex] = savedValue;
				Game.getInstance().variables[valueIndex] = savedValue2;
			}
		}
		
		if (triggered) {
			if (script != null) {
				script.run();
			}
		}
	}

	boolean active = false;
	int savedValue = 0;
	int savedValue2 = 0;
	@Override
	public void drawAt(Graphics g, int x, int y, int alpha, int homeX) {
		active = true;
		savedValue = alpha;
		savedValue2 = homeX;
		super.drawAt(g, x, y, alpha, savedValue2);
		active = false;
	}
	
	@Override
	public SceneNode copy() {
		return null;
	}

}
