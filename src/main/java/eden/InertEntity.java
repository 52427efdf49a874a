package eden;

/**
 * 游戏内惰性实体
 */
public abstract class InertEntity extends SceneNode {

	/**
	 * Inert objects ignore animation changes, never finish and always have animation 0.
	 */
	@Override
	public void setAnim(int animIndex, boolean force) {
	}

	@Override
	public boolean isFinished() {
		return false;
	}

	@Override
	public int getAnimIndex() {
		return 0;
	}
}
