/*
 * Loads named images and byte grids of cell indices, then draws the tiles within a range of cells.
 * tileData holds one [row][column] grid per image, plus one extra grid of transform bits after the
 * last image. update prepares each image and always reports true.
 */
package eden;

/**
 * 瓷砖套图
 */
public class TileSet {
	TextureLoader[] tiles;
	public String[] names;
	public int cellWidth;
	public int cellHeight;
	public int columnCount;
	public int rowCount;
	public byte[][][] tileData;
	public int tileCount = 0;

	public void load(DataReader minput) {
		this.names = minput.readStrings();
		this.tileCount = this.names.length;
		this.tiles = new TextureLoader[this.tileCount];
		for (int i = 0; i < this.names.length; ++i) {
			this.tiles[i] = Game.getInstance().loadImage(this.names[i]);
		}
		this.cellWidth = minput.readShort();
		this.cellHeight = minput.readShort();
		this.columnCount = minput.readShort();
		this.rowCount = minput.readShort();
		this.tileData = minput.readByteArrayArrays();
	}

	public void draw(Graphics graphics, int startX, int startY, int endX, int endY) {
		for (int j = 0; j < this.tileCount; ++j) {
			TextureLoader image = this.tiles[j];
			// Tile indices run left to right across the image in cells. Example: an image 128 wide
			// with 32-pixel cells has 4 columns, so tile 6 comes from source 64,32.
			int columns = image.getWidth() / this.cellWidth;
			byte[][] cells = this.tileData[j];
			// endX and endY are inclusive end cells, not sizes.
			for (int column = startX; column <= endX; ++column) {
				for (int row = startY; row <= endY; ++row) {
					byte tile = cells[row][column];
					// -1 marks an empty cell for this image, so each image's grid can overlay the
					// ones drawn before it.
					if (tile != -1) {
						int srcX = tile % columns * this.cellWidth;
						int srcY = tile / columns * this.cellHeight;
						// The entry after the last image holds the transform data; it is shifted by
						// j/2, masked to 0-255.
						int transform = this.tileData[this.tileCount][row][column] >> (j >> 1) & 255;
						// The destination is the cell's position counted from cell 0,0, not from
						// startX and startY.
						graphics.drawImageRegion(image, srcX, srcY, this.cellWidth, this.cellHeight, transform,
								column * this.cellWidth, row * this.cellHeight, 0);
					}
				}
			}
		}
	}

	public boolean update() {
		for (int i = 0; i < this.tiles.length; ++i) {
			this.tiles[i].prepare();
		}
		return true;
	}
}
