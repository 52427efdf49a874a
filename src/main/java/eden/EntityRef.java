/*
 * Defers an entity lookup: load reads a short index, and the first resolve fetches that entity
 * from GameWorld.current, caches it and sets the index to -1, so later calls return the cached
 * node.
 */
package eden;

public class EntityRef{
	public SceneNode entity;
	public int  entityIndex =-1;


	public SceneNode resolve() {
	         if (this.entityIndex != -1) {
            this.entity = GameWorld.current.getEntity(this.entityIndex);
            this.entityIndex = -1;
            }
            return this.entity;
        }


		public void load(DataReader reader) {
	            this.entityIndex = reader.readShort();
	         }
      }
