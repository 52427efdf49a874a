/*
 * Node that draws an integer as bitmap-font text. The loaded value is replaced by
 * game.variables[varSlot] when varSlot is nonzero. Inside drawAt it can then be replaced again, by
 * the frame position or by an intLists entry for that frame. drawAt sets drawing and frame only
 * for the length of its super call, so draw can tell which frame it is rendering. copy duplicates
 * every field and names the copy from a static counter.
 */
package eden;

public class NumberDisplay extends RectNode {
	public int value = 0;
	public int color,align;
	public int fontId = 0;
	public int varSlot;
	public int listId;
	public boolean showPosition;

	public NumberDisplay() {
	}
	
	public static int count = 0; 
	@Override
	public int getType() {
		return 36;
	}
	
	@Override
	public void load(DataReader in) {
		super.load(in);
		// After the RectNode record come six ints and a boolean in this order, and this order must
		// match the stream.
		value=in.readInt();
		color=in.readInt();
		align=in.readInt();
		fontId=in.readInt();
		this.varSlot=in.readInt();
		this.listId=in.readInt();
		this.showPosition=in.readBoolean();
	}


	@Override
	public void draw(Graphics g)
	{
		BitmapFont font=Game.getInstance().getFont(fontId);
		
		// A varSlot of 0 means the value is not bound to a variable.
		if(this.varSlot!=0){
			this.value=(int) Game.getInstance().variables[this.varSlot];
		}
		// drawing is true only inside drawAt, where frame holds the current frame.
		if(this.drawing){
			if(this.showPosition){
				// showPosition shows the frame position counted from 1, e.g. frame 0 draws "1".
				this.value=this.frame+1;
			}else{
				// A listId of 0 means there is no list, so the value from the variable or from
				// load stays.
				if(this.listId!=0){
					this.value=(Integer)Game.getInstance().intLists.get(this.listId,this.frame);
				}
			}
		}
		// Fonts above 2 are drawn without a color; the others use color.
		if(fontId>2)
		g.drawStringAt(font, value+"", 0, 0, align);
		else
			g.drawStringColored(font, value+"", 0, 0, align,color);
	}
	
	boolean drawing=false;
	int frame=0;
	int index=0;
	
	@Override
	public void drawAt(Graphics g,int x,int y,int frame,int index){
		this.drawing=true;
		this.frame=frame;
		this.index=index;
		
		super.drawAt(g, x, y,frame,index);
		
		// Cleared afterwards, so a draw call outside drawAt skips the frame-based values.
		this.drawing=false;
	}


	@Override
	public SceneNode copy() {
		// count is static and shared by all copies, so each copy's name is distinct. The first
		// copy made uses copyName(1).
		count++;
		NumberDisplay n= new NumberDisplay();
		this.copyTo(n);
		n.color=this.color;
		n.align=this.align;
		n.value=this.value;
		n.showPosition=this.showPosition;
		n.fontId=this.fontId;
		n.varSlot=this.varSlot;
		n.listId=this.listId;
		n.setName(copyName(count));
		return n;
	}
}
