package eden;

// Links an object map slot to a drawable picker, displaying a selected object
public class ObjectLink extends ClippedDrawable {
	
	public Sprite target;
	public int mapIndex = 0;			// Index into the object map array

	@Override
	public int getType() {
		return 16;
	}

	@Override
	public void load(DataReader reader) {
		super.load(reader);
		mapIndex = reader.readInt();
		target = (Sprite)SceneNode.create(reader);
	}

	@Override
	public void draw(Graphics g) {
		ObjectArray objMap = Game.getInstance().pointLists.getList(mapIndex);
		// Adding size before the modulo maps register values down to -size into range; for size 4,
		// register -1 selects index 3.
		int selectedIndex = ((int)Game.getInstance().variables[slot] + objMap.size) % objMap.size;
		int spriteId = ((Point)objMap.get(selectedIndex)).x;
		int animIndex = ((Point)objMap.get(selectedIndex)).y;
		Animation anim = Game.getInstance().getAnimation(spriteId);
		// Switch sprite when selection changes
		if (target.animation != anim) {
			target.animation = anim;
			target.setAnim(animIndex, true);
		}
		else {
			target.setAnim(animIndex, false);
		}
		target.drawSelf(g);
	}

	@Override
	public SceneNode copy() {
		return null;
	}
		
}
