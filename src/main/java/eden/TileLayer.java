/*
 * Lays its children out as a grid of columns by rows over its bounds, showing a window of a list
 * of total items. Each draw reads total, the scroll position and a cursor from game variables,
 * clamps them, and writes back the last scroll position, the cursor's item and the remaining rows
 * and columns. It then draws every child in each filled cell, with that item's index and the
 * cell's index. Mode 1 pages through the list a whole grid at a time; mode 2 scrolls one row at a
 * time.
 */
package eden;

/**
 * 网格布局图层
 */
public class TileLayer extends ContainerNode {

	/**
	 * Returns the centre of each cell, with the leftover pixels split around the grid. Example: a
	 * width of 100 with 3 columns gives columnWidth 33 and remainder 1, so startX is x+17 and the
	 * centres fall at x+17, x+50 and x+83. If the area is smaller than the grid, the array is
	 * empty.
	 */
	private short[] buildTileVertices(int x, int y, int width, int height, int c, int r) {
		short[] vertices;
		if (width >= c && height >= r) {
			vertices = new short[c * r * 2];
			int columnWidth = width / c;
			int leftRemain = width % c;
			int rowHeight = height / r;
			int topRemain = height % r;
			int startX = x + (leftRemain + columnWidth >> 1);
			int startY = y + (topRemain + rowHeight >> 1);
			for (int row = 0; row < r; row++) {
				for (int column = 0; column < c; column++) {
					vertices[(row * c + column) * 2] = (short) (startX + column * columnWidth);
					vertices[(row * c + column) * 2 + 1] = (short) (startY + row * rowHeight);
				}
			}
		} else {
			vertices = new short[0];
		}
		return vertices;
	}

	public byte drawMode = 1;
	public int visibleSlot = 0;
	public int maxVisibleSlot = 0;

	public int columns;
	public int rows;

	public int firstSlot = 0;
	public int offsetXSlot = 0;
	public int offsetYSlot = 0;
	public int remainderXSlot = 0;
	public int remainderYSlot = 0;

	public int totalSlot;

	@Override
	public int getType() {
		return 24;
	}

	@Override
	public void load(DataReader reader) {
		super.load(reader);
		this.columns = reader.readInt();
		this.rows = reader.readInt();
		this.firstSlot = reader.readInt();
		this.offsetXSlot = reader.readInt();
		this.offsetYSlot = reader.readInt();
		this.drawMode = reader.readByte();
		this.visibleSlot = reader.readInt();
		this.maxVisibleSlot = reader.readInt();
		this.totalSlot = reader.readInt();
		this.remainderXSlot = reader.readInt();
		this.remainderYSlot = reader.readInt();
	}

	@Override
	public void draw(Graphics gc) {
		short[] vertices = buildTileVertices(x2, y2, width2, height2, columns, rows);
		int startIndex = 0;
		int total = (int) Game.getInstance().variables[totalSlot];
		int visible = (int) Game.getInstance().variables[visibleSlot];
		switch (drawMode) {
		case 1:
			// Mode 1 pages a whole grid at a time; the last page index is written back to the
			// maxVisibleSlot variable. Example: total 25 or 27 on a 3x3 grid gives 2.
			int pageCount = (int) (Game.getInstance().variables[maxVisibleSlot] = (total - 1) / (columns * rows));
			if (visible > pageCount) {
				visible = (int) (Game.getInstance().variables[visibleSlot] = pageCount);
			}
			startIndex = visible * columns * rows;
			break;
		case 2:
			// Mode 2 scrolls one row at a time; the last start row keeps the final row of items on
			// screen. Example: total 20 or 17, 4 columns, 3 rows gives 2.
			int lineCount = (int) (Game.getInstance().variables[maxVisibleSlot] = (total - 1) / columns - rows + 1);
			if (visible > lineCount) {
				visible = (int) (Game.getInstance().variables[visibleSlot] = lineCount);
			}
			startIndex = visible * columns;
		}
		// This happens in mode 2 when the items do not fill the grid. Example: 5 items with 4
		// columns and 3 rows give a last row of -1, so visible becomes -1 and startIndex -4; here
		// both are reset to 0.
		if (startIndex < 0) {
			visible = (int) (Game.getInstance().variables[visibleSlot] = 0);
			startIndex = visible;
		}
		// The cursor is stored as a column and a row inside the visible window. Adding startIndex
		// turns it into an item index.
		int first = (int) Game.getInstance().variables[offsetXSlot] + (int) Game.getInstance().variables[offsetYSlot]
				* columns + startIndex;
		// Items from the window start onward, split into leftover columns and full rows. Example:
		// total 20, startIndex 8 and 4 columns leave 12 items, which gives 0 and 3.
		int remaining = total - startIndex;
		Game.getInstance().variables[remainderXSlot] = remaining % columns;
		Game.getInstance().variables[remainderYSlot] = remaining / columns;
		// A cursor past the last item is moved onto it, and its column and row are rewritten.
		// Example: total 10, startIndex 0, 4 columns and a cursor at (3,2) give item 11, which
		// becomes 9, so the cursor becomes (1,2).
		if (first >= total) {
			first = total - 1;
			int overflow = first - startIndex;
			Game.getInstance().variables[offsetXSlot] = overflow % columns;
			Game.getInstance().variables[offsetYSlot] = overflow / columns;
		}
		Game.getInstance().variables[firstSlot] = first;
		// Cells are filled in order and drawing stops at the first index past total, so a partial
		// last page leaves its trailing cells empty.
		for (int slot = 0; slot < columns * rows; ++slot) {
			short x = vertices[slot * 2];
			short y = vertices[slot * 2 + 1];
			int index = slot + startIndex;
			if (index < total) {
				for (int i = 0; i < this.getChildCount(); ++i) {
					this.getChild(i).drawAt(gc, x, y, index, slot);
				}
			} else {
				break;
			}
		}
	}

	@Override
	public void drawSelf(Graphics gc) {
		super.drawSelf(gc);
	}
}
