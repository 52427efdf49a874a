/*
 * Behaves as ToggleSprite in every way but reports type 11.
 */
package eden;

public class NodeWrapper extends ToggleSprite {

	@Override
	public int getType() {
		return 11;
	}

	@Override
	public void load(DataReader reader) {
		super.load(reader);
	}

}
