/*
 * Draws one entry chosen from a short list. variables[slot] gives the index, the entry at that
 * index becomes valueNode's texture id, and valueNode draws itself. load reads the list index and
 * then a nested node record. copy returns null.
 */
package eden;

public class NumberLabel extends ClippedDrawable
{
	public int listIndex=0;
	public BodyNode valueNode;

	@Override
	public int getType()
	{
		return 25;
	}

	@Override
	public void load(DataReader input)
	{
		super.load(input);
		
		this.listIndex=input.readInt();
		this.valueNode = (BodyNode) SceneNode.create(input);
	}
	
	@Override
	public void draw(Graphics g) {
		ObjectArray array=Game.getInstance().shortLists.getList(this.listIndex);
		int index=(int)Game.getInstance().variables[this.slot];
		// An index of -1 draws nothing.
		if(index==-1){
			return;
		}
		// Other indexes wrap by modulo; for example, index 5 on a 3-entry list picks entry 2.
		this.valueNode.textureId=(Short) array.get(index%array.size);
		this.valueNode.drawSelf(g);
	}

	@Override
	public SceneNode copy(){ return null; }
	
}
