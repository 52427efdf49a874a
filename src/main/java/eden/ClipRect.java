package eden;

// A compositing node that clips its children to a rectangular region
public class ClipRect extends ContainerNode {

	public int clipX;
	public int clipY;
	public int clipW;
	public int clipH;

	@Override
	public int getType() {
		return 19;
	}

	@Override
	public void load(DataReader reader) {
		super.load(reader);
		clipX = reader.readInt();
		clipY = reader.readInt();
		clipW = reader.readInt();
		clipH = reader.readInt();
	}
	
	// Sets the clipping rectangle and draws the children inside it
	@Override
	public void draw(Graphics g) {
		g.setBounds(clipX, clipY, clipW, clipH);
		super.draw(g);
	}
	
	// Draws children and the clip between the graphics state calls
	@Override
	public void drawSelf(Graphics g) {
		// Children and the clip are drawn between saveClip and restoreClip; draw sets the bounds before
		// the children draw, inside this node's transform.
		g.saveClip();
		super.drawSelf(g);
		g.restoreClip();
	}
	
}
