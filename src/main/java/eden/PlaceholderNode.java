package eden;

/**
 * Node type 34: a node that draws nothing but keeps a rectangle, as an area for touch and region
 * tests. Record: the RectNode record only.
 */
public class PlaceholderNode extends RectNode {

	@Override
	public int getType() {
		return 34;
	}

	/**
	 * Nothing is drawn. The rectangle still serves touch and region tests.
	 */
	@Override
	public void draw(Graphics g) {
	}
}
