/*
 * Takes entities out of the current world and collects them in a numbered object list that is
 * cleared first. kind picks the match: 0 takes nodes with a dynamic body definition, 1 sprites
 * whose spriteId equals id, 2 type-2 nodes whose textureId equals id, and 3 nodes whose groupId
 * equals id. Each removed node gets slot -1 and its entity entry becomes null. The sequence
 * advances even when there is no world.
 */
package eden;

import com.badlogic.gdx.physics.box2d.BodyDef;

public class RemoveBodiesAction extends Command {
    public byte kind = 0;
    public short id = 0;
    public byte layer = 0;
    /**
     * Index of the list in game.objectLists that receives the removed nodes.
     */
    public short target = 0;

    @Override
    public void execute(Game game, Trigger trigger, ActionSequence sequence){
        if (GameWorld.current != null) {
            BodyDef bodyDef;
            ObjectArray dst = game.objectLists.getList(target);

            // Cleared before matching, so the list holds only this run's removals and an unknown
            // kind leaves it empty; with no world the list keeps its old contents.
            dst.clear();

            switch (kind) {

                case 0:

                    for (int i = 0; i < GameWorld.current.entities.length; i++) {
                        SceneNode node = GameWorld.current.entities[i];
                        if (node != null && (bodyDef = node.getBodyDef()) != null && bodyDef.type == BodyDef.BodyType.DynamicBody) {
                            dst.add(node);
                            // slot -1 marks the node as out of the world, and its slot
                            // becomes null in place so the other indices stay valid.
                            node.slot = -1;
                            GameWorld.current.entities[i] = null;
                        }
                    }
                    break;
                case 1:
                    for (int i = 0; i < GameWorld.current.entities.length; i++) {
                        SceneNode node = GameWorld.current.entities[i];
                        // The type check comes first, so the Sprite cast only meets nodes of type
                        // 1.
                        if (node != null && node.getType() == 1 && ((Sprite) node).spriteId == id) {
                            dst.add(node);
                            node.slot = -1;
                            GameWorld.current.entities[i] = null;
                        }
                    }
                    break;
                case 2:
                    for (int i = 0; i < GameWorld.current.entities.length; i++) {
                        SceneNode node = GameWorld.current.entities[i];
                        // Likewise, only type 2 nodes reach the BodyNode cast.
                        if (node != null && node.getType() == 2 && ((BodyNode) node).textureId == id) {
                            dst.add(node);
                            node.slot = -1;
                            GameWorld.current.entities[i] = null;
                        }
                    }
                    break;
                case 3:
                    for (int i = 0; i < GameWorld.current.entities.length; i++) {
                        SceneNode node = GameWorld.current.entities[i];
                        if (node != null && node.groupId == id) {
                            dst.add(node);
                            node.slot = -1;
                            GameWorld.current.entities[i] = null;
                        }
                    }
                    break;
            }
        }
        sequence.advance();
    }

    @Override
    public void read(DataReader in) {
        kind = in.readByte();
        id = in.readShort();
        // layer is read to keep the stream aligned but is not used in execute.
        layer = in.readByte();
        target = in.readShort();
    }

}
