package eden;

/**A scene node that shows one of two animations depending on a condition*/
public class ToggleSprite extends RectNode 
{
	public ContainerNode onAnim;
	public ContainerNode offAnim;
	public int conditionId;
	public int variableId;
	public int boolListId;
	
	public ContainerNode currentAnim;

	public ToggleSprite()
	{
		onAnim = new ContainerNode();
		offAnim = new ContainerNode();

		// Starts on the off animation until the first draw picks one.
		currentAnim = offAnim;
	}

	@Override
	public int getType() {
		return 8;
	}

	@Override
	public void load(DataReader stream) {
		readFields(stream);
	}
	@Override
	public void draw(Graphics g) {
	}
	@Override
	public void applyTween(Graphics g, float weight)
	{
		drawSelf(g);
	}
	
	/**
	 * drawing, frame and index are only meaningful during drawAt; drawSelf reads them to choose
	 * its path.
	 */
	boolean drawing = false;
	int frame = 0;
	int index = 0;

	@Override
	public void drawAt(Graphics g, int offsetX, int offsetY,int frame,int index) {
		drawing = true;
		this.frame = frame;
		this.index = index;
		g.save();
		g.translate(x + offsetX, y + offsetY);
		drawSelf(g);
		g.restore();
		drawing = false;
	}

	@Override
	public SceneNode copy()
	{
		ToggleSprite copy = new ToggleSprite();
		copyTo(copy);
		copy.conditionId = conditionId;
		copy.boolListId = boolListId;
		copy.variableId = variableId;
		onAnim.copyTo(copy.onAnim);
		offAnim.copyTo(copy.offAnim);
		return copy;
	}

	public void readFields(DataReader stream)
	{
		super.load(stream);
		// Stream order is condition, bool list, variable, unlike the field order.
		conditionId = stream.readInt();
		boolListId = stream.readInt();
		variableId = stream.readInt();
	
		onAnim.load(stream);
		offAnim.load(stream);
	}

	@Override
	public void onEnter() {
		onAnim.onEnter();
		offAnim.onEnter();
	}

	@Override
	public void drawSelf(Graphics g)
	{
		// The flag is the default; while drawing, a nonzero variable or bool list overrides it.
		boolean show = Game.getInstance().flags[conditionId];
		
		if (drawing) {
			if (variableId != 0) {
				// Shows only when the variable exactly equals frame.
				show = Game.getInstance().variables[variableId] == frame;
			} else if (boolListId != 0) {
				show = (Boolean)Game.getInstance().boolLists.get(boolListId, frame);
			}
		}
		if (show) {
			currentAnim = onAnim;
		} else {
			currentAnim = offAnim;				
		}
		// The chosen animation restarts at frame zero on every draw.
		currentAnim.reset(0);
		
		if (drawing) {
			currentAnim.drawAt(g, 0, 0, frame, index);
		} else {
			currentAnim.draw(g);
		}
	}

}
