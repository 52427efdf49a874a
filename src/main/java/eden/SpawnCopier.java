/*
 * Resolves a target from the owner, then copies it and activates the copy in the current world. It
 * returns null when there is no target or no world.
 */
package eden;

/**
 * 拷贝设置变量行为
 */
public class SpawnCopier extends SetVariableCommand {

	@Override
	public SceneNode evaluate(SceneNode owner) {
		SceneNode target = this.valueExpr.resolveTarget(owner);
		if (target == null) {
			return null;
		} else {
			GameWorld world = GameWorld.current;
			if (world != null) {
				target = target.copy();
				world.activateEntity(target);
				return target;
			} else {
				return null;
			}
		}
	}
}
