package eden;

// A scene node that always clones itself when copy() is called
public class CopyNode extends ContainerNode {
	
	public static int copyCount = 0;

	@Override
	public int getType() {
		return 0;
	}

	@Override
	public SceneNode copy() {
		// The counter is shared by all CopyNode clones, so every copy gets a distinct name suffix.
		++copyCount;
		CopyNode clone = new CopyNode();
		super.copyTo(clone);
		clone.setName(copyName(copyCount));
		return clone;
	}

}
