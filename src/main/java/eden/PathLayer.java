/*
 * Draws every child at each point of a path stored as flat x,y shorts. Each child is also passed
 * the point's index.
 */
package eden;

/**
 * 路径图层
 */
public class PathLayer extends ContainerNode {
	public short[] points;
	public int startSlot = 0;

	@Override
	public int getType() {
		return 23;
	}

	@Override
	public void load(DataReader reader) {
		super.load(reader);
		this.points = reader.readShorts();
		this.startSlot = reader.readInt();
	}

	@Override
	public void draw(Graphics g) {
		if (this.points != null && this.points.length != 0) {
			// Points are pairs, so an odd trailing value is ignored.
			int count = this.points.length >> 1;
			int start = (int) Game.getInstance().variables[this.startSlot];
			for (int i = 0; i < count; ++i) {
				short x = this.points[i * 2];
				short y = this.points[i * 2 + 1];
				for (int j = 0; j < this.getChildCount(); ++j) {
					this.getChild(j).drawAt(g, x, y, i, i);
				}
			}
		}
	}
}
