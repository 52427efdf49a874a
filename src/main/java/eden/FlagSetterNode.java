package eden;

public class FlagSetterNode extends Widget {
	
	public static Marker sharedBuffer = new Marker();

	public int conditionType = 0;
	
	public int targetIndex = 0;
	public short flagIndex = 0;
	public short valueIndex = 0;

	public Trigger script;

	@Override
	public int getTypeId() {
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
	public void execute(Graphics g) {
		Marker collisionRect = sharedBuffer;
		g.drawShape(collisionRect);
		
		boolean triggered = false;
		
		switch (conditionType) {
		case 1:
			 triggered = Bounds.isPressedTouchingWorldRect(collisionRect, x, y, width, height);
			break;
		case 2:
			 triggered = Bounds.isCurrentTouchingWorldRect(collisionRect, x, y, width, height);
			break;
		case 3:
			 triggered = Bounds.isReleasedTouchingWorldRect(collisionRect, x, y, width, height);
			break;
		default:
			triggered = false;
			break;
		}
		
		if (Bounds.isCurrentTouchingWorldRect(collisionRect, x, y, width, height)) {
			Game.getState().flags[targetIndex]=true;
		}
		else{
			Game.getState().flags[targetIndex]=false;
		}
		
		// 在drawAt期间触发时，记录传入的两个值
		if (active) {
			if (flagIndex != 0 && triggered) {
				Game.getState().values[flagIndex] = savedValue;
				Game.getState().values[valueIndex] = savedValue2;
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
	public GameObject copy() {
		return null;
	}

}
