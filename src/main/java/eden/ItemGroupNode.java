package eden;

/**
 * Node type 10: a plain group that draws its children. Record: the ContainerNode record only.
 */
public class ItemGroupNode extends ContainerNode {

	@Override
	public int getType() {
		// Type code 10. Drawing is the inherited ContainerNode drawing only.
		return 10;
	}
}
