package eden;

/**
 * Draws a number taken from a variable, a table entry, or the frame index.
 */
public class NumberDisplay extends RectNode {
	public int value = 0;
	public int x3,y3;
	public int fontType = 0;
	public int varSlot;
	public int valueVar;
	public boolean fromVar;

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
		value=in.readInt();
		x3=in.readInt();
		y3=in.readInt();
		fontType=in.readInt();
		this.varSlot=in.readInt();
		this.valueVar=in.readInt();
		this.fromVar=in.readBoolean();
	}


	@Override
	public void draw(Graphics canvas)
	{
		BitmapFont font=Game.getInstance().getFont(fontType);
		
		// Slot 0 means no variable is bound, so the loaded value is kept.
		if(this.varSlot!=0){
			this.value=(int) Game.getInstance().variables[this.varSlot];
		}
		// drawing is true only inside drawAt, where index holds the current frame.
		if(this.drawing){
			if(this.fromVar){
				// fromVar shows the frame position counted from 1, e.g. frame 0 draws "1".
				this.value=this.index+1;
			}else{
				if(this.valueVar!=0){
					// The table entry must be an Integer, or the cast throws.
					this.value=(Integer)Game.getInstance().intLists.get(this.valueVar,this.index);
				}
			}
		}
		// Fonts above 2 are drawn without a color; the others use x3 as the color.
		if(fontType>2)
		canvas.drawStringAt(font, value+"", 0, 0, y3);
		else
			canvas.drawStringColored(font, value+"", 0, 0, y3,x3);
	}
	
	boolean drawing=false;
	int index=0;
	int extra=0;
	
	@Override
	public void drawAt(Graphics canvas,int x,int y,int frame,int layer){
		// These fields are set for the duration of super.drawAt so that draw can read them, then
		// cleared.
		this.drawing=true;
		this.index=frame;
		this.extra=layer;
		
		super.drawAt(canvas, x, y,frame,layer);
		
		this.drawing=false;
	}


	@Override
	public SceneNode copy() {
		// The shared counter gives each copy a distinct name.
		count++;
		NumberDisplay n= new NumberDisplay();
		this.copyTo(n);
		n.x3=this.x3;
		n.y3=this.y3;
		n.value=this.value;
		n.fromVar=this.fromVar;
		n.fontType=this.fontType;
		n.varSlot=this.varSlot;
		n.valueVar=this.valueVar;
		n.setName(copyName(count));
		return n;
	}
}
