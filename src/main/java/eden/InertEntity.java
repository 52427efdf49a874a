package eden;

/**
 * 游戏内惰性实体
 */
public abstract class InertEntity extends GameObject {

	/**
	 * Inert objects ignore flag changes, can never be selected and always have priority 0.
	 */
	@Override
	public void setFlag(int index, boolean value) {
	}

	@Override
	public boolean isSelectable() {
		return false;
	}

	@Override
	public int getPriority() {
		return 0;
	}
}
