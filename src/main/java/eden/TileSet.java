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

	public void draw(Graphics graphics, int startX, int startY, int width, int height) {
		for (int j = 0; j < this.tileCount; ++j) {
			TextureLoader imagesource = this.tiles[j];
			// Tiles per row in this image, used to turn a tile number into a cell position.
			int columns = imagesource.getWidth() / this.cellWidth;
			byte[][] alphadata = this.tileData[j];
			// width and height are inclusive end cells, not sizes.
			for (int endX = startX; endX <= width; ++endX) {
				for (int endY = startY; endY <= height; ++endY) {
					// Cell data is indexed [row][column]; -1 marks an empty cell.
					byte tileindex = alphadata[endY][endX];
					if (tileindex != -1) {
						int gridx = tileindex % columns * this.cellWidth;
						int gridy = tileindex / columns * this.cellHeight;
						// The entry after the last image holds the alpha data; it is shifted by
						// j/2, masked to 0-255.
						int alpha = this.tileData[this.tileCount][endY][endX] >> (j >> 1) & 255;
						graphics.drawImageRegion(imagesource, gridx, gridy, this.cellWidth, this.cellHeight, alpha,
								endX * this.cellWidth, endY * this.cellHeight, 0);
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
