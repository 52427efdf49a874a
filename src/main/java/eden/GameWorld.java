/*
 * Runs one map: loadMap parses entity templates, a grid of entity indices per cell and optional
 * triggers, and each update activates entities from the grid cells under the viewport into a pool
 * of 200 slots. Active and free slots form two doubly linked lists threaded through nextSlot and
 * prevSlot; activating or deactivating moves a slot between them and runs start or stop actions.
 * Nodes beyond viewRadius from the viewport centre are queued, deactivated after the slot walk,
 * and sometimes parked until out of range. render draws the enabled active slots ordered by draw
 * order, then by y.
 */
package eden;

import java.io.IOException;

public class GameWorld extends NamedObjectList {

   /**
    * Set by update and loadMap; EntityRef, ValueExpr and ReadPositionAction reach the world
    * through it, so it names the world last updated or loaded.
    */
   public static  GameWorld current  = null;
   /**
    * Head of the used-slot list, or -1 when no slot is active.
    */
   public short headIndex;
   /**
    * Head of the free-slot list, or -1 when all 200 slots are taken.
    */
   public short freeHead;
   /**
    * Walking cursor for the draw list; render leaves it at -1.
    */
   public int sortedHead;
   /**
    * Number of valid entries at the front of parkedIds.
    */
   public int parkedCount;
   public Trigger logic;
   DataReader mapStream;
   private  ValueTable valueTable;
   /**
    * Cell size in map units; load divides the map size by these, so neither may be 0.
    */
   public int cellWidth;
   public int cellHeight;
   /**
    * Indexed [row][column]; each cell holds indices into entities for the entities placed in that
    * cell.
    */
   public short[][][] grid;     
   /**
    * When true, slots whose node has a negative index are also removed once out of range.
    */
   public boolean updateAll;       

   public short width, height;

   protected int entityCount;
   public SceneNode[] entities;
   /**
    * Squared and compared with each node's squared distance from the viewport centre in isOutside.
    */
   public int viewRadius = 1600;

   // Active slots form two doubly linked lists (used and free) over these arrays.
   public SceneNode[] entitySlots = new SceneNode[200];
   /**
    * Per-slot links shared by the used and free lists; -1 ends a list.
    */
   public short[] nextSlot = new short[200];
   public short[] prevSlot = new short[200];
   /**
    * Slots queued for deactivation in the current update; pendingCount holds how many.
    */
   public short[] pendingIds = new short[200];
   public short pendingCount = 0;
   /**
    * Next links of the draw list that render rebuilds each frame.
    */
   public short[] sortNext = new short[200];
   /**
    * Map indices of entities marked -3 that must move out of range before they can be activated
    * again.
    */
   public short[] parkedIds = new short[200];

 
   /**
    * Updates left before an active map entity may be removed; set back to 3 whenever its cell is
    * still in view.
    */
   public short[] slotTimers = new short[200];

   int serial =0;
   public int triggerIndex = -1;
    public String name;
    public Camera2 viewport;


    /**
     * Filled by render with the transform after the viewport is applied; ReadPositionAction mode 5
     * inverts it to map touches into world coordinates.
     */
    Transform renderState =new Transform();


   /**
    * Set by markReset, so the reload happens at the start of the next update instead of in the
    * middle of a frame.
    */
   boolean needsReset =false;


   protected GameWorld(String name) {
    super();
    this.name = name;
    this.viewport = new Camera2(this);

   }

   /**
    * Always builds a PhysicsLayer.
    */
   public static GameWorld create(String name) {
    return new PhysicsLayer(name);
   }




   public void onStart() {}

   public void onEnd() {}	


    /**
     * Returns null for a negative slot; otherwise unlinks the slot from the used list, pushes it
     * onto the free list and returns the node that was in it, which stays in entitySlots.
     */
    public SceneNode deactivate(int slotIndex) {
        if (slotIndex < 0) return null; 
        // When index is -1, no marker is written back to a map template.
        short index = this.entitySlots[slotIndex].index;

        Log2.log("D:"+entitySlots[slotIndex].getName());
    
        if (index != -1) {
          // Flag 64 gives slot -2, which keeps the entity from being activated again; any other
          // entity gets -3 and waits in parkedIds until it is out of range.
          if (this.entities[index].hasFlag(64)) {
            this.entities[index].slot = -2;
          } else {
            this.entities[index].slot = -3;
    
           
            this.parkedIds[this.parkedCount++] = index;
          } 
        } 
        // A slot with no previous link was the head, so headIndex moves to its successor.
        if (this.prevSlot[slotIndex] >= 0) {
          this.nextSlot[this.prevSlot[slotIndex]] = this.nextSlot[slotIndex];
        } else {
          this.headIndex = this.nextSlot[slotIndex];
        } 
        if (this.nextSlot[slotIndex] >= 0) {
          this.prevSlot[this.nextSlot[slotIndex]] = this.prevSlot[slotIndex];
        }
    
      
        // The slot goes to the front of the free list, so the next activateEntity reuses it first.
        this.prevSlot[slotIndex] = -1;
        this.nextSlot[slotIndex] = this.freeHead;
        if (this.freeHead >= 0) {
          this.prevSlot[this.freeHead] = (short)slotIndex;
        }
        this.freeHead = (short)slotIndex;

        SceneNode node= this.entitySlots[slotIndex];
        // Cleared so that the slot can be queued again after a later activation.
        node.removalQueued = false;

       Trigger trigger = node.getLogic();



       // One Trigger object serves every node that has this triggerIndex, so it is pointed at this
       // node and its flags before its stop action runs; the node's own trigger stops after it.
       if(node.triggerIndex!=-1){
        Trigger shared = (Trigger)Game.getInstance().triggers.elementAt(node.triggerIndex);
        if(shared!=null && shared.stopAction!=null){
           shared.owner =node;
           shared.flags = node.getFlagsArray();
           shared.stopAction.run(Game.getInstance(), shared);
        }
       }
    
       if(trigger!=null && (trigger.stopAction!=null)){
        trigger.stopAction.run(Game.getInstance(), trigger);
       }
    
        return this.entitySlots[slotIndex];
      }


      /**
       * Reparses the map from the cached stream and clears needsReset.
       */
      public void reload() {loadMap(); this.needsReset = false;} 
   

   public void activate(SceneNode entity) {
    if (entity == null)
      return; 
    activateEntity(entity);
   }

    @Override
    public void load(DataReader reader) {
        // Field order must match the map file exactly: size, entities, cell size, grid, flags,
        // optional trigger, trigger index, optional value table.
        this.width = reader.readShort();
        this.height = reader.readShort();
        int count = reader.readShort();
        this.entityCount = count;
        this.entities = new SceneNode[count];
        int k;
        // Each template records its own position, so activation and deactivation can write markers
        // back to entities[index].
        for (k = 0; k < count; k++) {
          this.entities[k] = SceneNode.create(reader);
          this.entities[k].index = (short)k;
        } 

        this.cellWidth = reader.readShort();
        this.cellHeight = reader.readShort();
        // The extra column and row cover the remainder; for example, width 1000 and cellWidth 300
        // give 1000/300+1 = 4 columns.
        int columns = this.width / this.cellWidth + 1;
        int rows = this.height / this.cellHeight + 1;
        this.grid = new short[rows][][];
        for (int row = 0; row < rows; row++) {
          this.grid[row] = new short[columns][];
          for (int column = 0; column < columns; column++)
            this.grid[row][column] = reader.readShorts();
        } 
        this.updateAll = reader.readBoolean();
        this.viewRadius = reader.readInt();
        // A byte of 1 means the optional block follows; any other value means it is absent.
        if (reader.readByte() == 1) {
          this.logic = new Trigger(null);
          this.logic.load(reader);
        } 
        // -1 means no shared trigger; any other value indexes Game's triggers.
        this.triggerIndex = reader.readByte();
        if (reader.readByte() == 1) {
          this.valueTable = new ValueTable();
          this.valueTable.readFrom(reader);
        } 
      }

   public void render(Graphics graphics) {

    // The camera applies its transform first, and that transform is captured, so later touch
    // mapping matches what was drawn.
    this.viewport.render(graphics);
    graphics.getTransform(renderState);

    // Insertion sort of the active slots by draw order, then by y.
    short slot = this.headIndex;
    short sorted = -1;

    // Only enabled slots enter the sorted list, so disabled ones are not drawn.
    while (slot >= 0) {
      int order = this.entitySlots[slot].getDrawOrder();
      int y = (int)this.entitySlots[slot].getY();
      
      if (this.entitySlots[slot].isEnabled()) {
        short previous = -1;
        short cursor = sorted;
    
        while (true) {
          // Walks past entries with a smaller order, or the same order and a smaller y; on equal
          // keys the new slot goes before the existing ones.
          if (cursor >= 0 && (this.entitySlots[cursor].getDrawOrder() < order || (this.entitySlots[cursor].getDrawOrder() == order && this.entitySlots[cursor].y < y))) {
            previous = cursor;
            cursor = this.sortNext[cursor];
    
            continue;
          } 
    
          // For example, with a sorted list holding orders 1 then 3 and a new slot of order 2, the
          // walk passes 1, stops at 3 and links the new slot between them.
          if (previous < 0) {
            sorted = slot;
          } else {
            this.sortNext[previous] = slot;
          } 
          this.sortNext[slot] = cursor;
          break;
        } 
      } 
      slot = this.nextSlot[slot];
    } 

 
    
    // Draws from the front, lowest order first, so nodes drawn later cover earlier ones.
    this.sortedHead = sorted;
    while (this.sortedHead >= 0) {
      (this.entitySlots[this.sortedHead]).drawSelf(graphics);
      this.sortedHead = this.sortNext[this.sortedHead];
    }
  }

  /**
   * Compares squared values, so no square root is needed, and a point exactly on the radius counts
   * as inside; with the default 1600, an offset of (1200, 1000) gives 2,440,000, below 2,560,000,
   * so it is inside.
   */
  public boolean isOutside(float dx, float dy) {
    return (dx * dx + dy * dy > (this.viewRadius * this.viewRadius));
  }

   /**
    * pendingIds holds 200 entries, and a removal is queued only once because removalQueued is set first.
    */
   public void queueRemoval(int slotIndex) {
    this.pendingIds[this.pendingCount++] = (short)slotIndex;
   }


   /**
    * Takes the head of the free list and links it in as the head of the used list; it returns
    * false if the entity already has a slot or if no free slot is left.
    */
   public boolean activateEntity(SceneNode entity) {
    short freeSlot;
    short slot = entity.slot;
    short index = entity.index;
    // The negative markers pass this test; slot 0 is a slot like any other.
    if (slot >= 0) {
      return false;
    }


    if ((freeSlot = this.freeHead) < 0) {
      Log2.log("over flow");
      return false;
    } 

    entity.rebuildBodyPhysics();
    this.entitySlots[freeSlot] = entity;
    entity.slot = freeSlot;
   
    // update decrements this in the same pass that activated the slot, so a node activated out of
    // view can be queued on its third update at the earliest.
    slotTimers[freeSlot] = 3;


    Log2.log("A:"+entitySlots[freeSlot].getName());


    // Marks the map template as active, so the grid pass does not activate it twice.
    if (index >= 0) {
      this.entities[index].slot = freeSlot;
    }


    this.freeHead = this.nextSlot[freeSlot];
    if (this.freeHead >= 0) {
      this.prevSlot[this.freeHead] = -1;
    }

 
    this.nextSlot[freeSlot] = this.headIndex;
    if (this.headIndex >= 0) {
      this.prevSlot[this.headIndex] = freeSlot;
    }


    this.headIndex = freeSlot;


    SceneNode node = this.entitySlots[freeSlot];
    Trigger trigger= node.getLogic();

    // As in deactivate, the shared trigger is aimed at this node before its start action runs, and
    // the node's own trigger starts after it.
    if(node.triggerIndex!=-1){
      Trigger shared = (Trigger)Game.getInstance().triggers.elementAt(node.triggerIndex);
      if(shared!=null &&shared.startAction!=null){
         
         shared.owner =node;
         shared.flags = node.getFlagsArray();
        shared.startAction.run(Game.getInstance(), shared);
      }
     }
  
     if(trigger!=null &&(trigger.startAction!=null)){
       trigger.startAction.run(Game.getInstance(), trigger);
     }
  
   
    // The first activation gets serial 1, and only the low 16 bits are kept; for example, draw
    // order 0x00030005 with serial 7 becomes 0x00030007, so among equal high bits a later
    // activation draws later.
    serial++;


    // Keeps the high 16 bits of getDrawOrder and puts the low 16 bits of the running serial in the
    // low bits.
    entity.setDrawOrder(this.entitySlots[freeSlot].getDrawOrder()& ~0xFFFF |serial & 0xFFFF);

    return true;
  }

   /**
    * Returns the active node and refreshes its timer; returns null for a negative index, an empty
    * entry or a -2 or -3 marker; otherwise activates a copy of the template, or the template
    * itself when copy returns null, and returns the copy, which is null in that second case.
    */
   public SceneNode activateByIndex(int index) {

    if (index < 0) return null; 

    if(entities[index]==null){
      return null;
    }

    short slot = this.entities[index].slot;


    // The entity's cell is still covered, so the removal countdown starts again.
    if (slot >= 0) {
      this.slotTimers[slot] = 3;
      return this.entitySlots[slot];
    } 
    if (slot == -2)
      return null; 
    if (slot == -3) return null;


    SceneNode copyNode =this.entities[index].copy();
    if(copyNode ==null){
      activateEntity(entities[index]);
    }else{
      activateEntity(copyNode);
    }

    return copyNode;
  }


  public SceneNode getEntity(int index) {
    return this.entities[index];
  }

  public boolean isPaused() { return false; }

  public  void onUpdate() {}

  public void update(int delta){
    current = this;

    // A pending reload runs before any trigger, so the triggers see the freshly loaded map.
    if(needsReset){
      reload();
    }
    onUpdate();


    // The shared trigger runs before the world's own logic on every update.
    if(this.triggerIndex!=-1){
      Trigger shared = (Trigger)Game.getInstance().triggers.elementAt(this.triggerIndex);
      if(shared!=null){
        shared.run();
      }
    }

    if(this.logic!=null){
      this.logic.run();
    }

    // The offsets must be current before the visible cell range is computed.
    viewport.computeOffset();

 
    // Cell range under the viewport, clamped to the grid; for example, offsetX 650, scaledWidth
    // 480 and cellWidth 300 give columns 2 to 3. When the view lies wholly past the right or
    // bottom edge, start exceeds end and no cell is visited.
    int startX = (int)(viewport.offsetX / this.cellWidth);
    int startY = (int)(viewport.offsetY / this.cellHeight);
    int endX = (int)((viewport.offsetX + viewport.scaledWidth) / this.cellWidth);
    int endY = (int)((viewport.offsetY + viewport.scaledHeight) / this.cellHeight);

    if (startX <= 0) startX = 0; 
    if (startY <= 0) startY = 0; 
    if (endX >= this.grid[0].length) endX = this.grid[0].length - 1; 
    if (endY >= this.grid.length) endY = this.grid.length - 1; 
  
    for (int i = startX; i <= endX; i++) {
      for (int j = startY; j <= endY; j++) {
        short[] cell = this.grid[j][i];
        for (int k = 0; k < cell.length; k++)
          activateByIndex(cell[k]); 
      } 
    } 
    // Each active node is reset and then checked for removal: map entities only after their timer
    // runs out, other nodes only when updateAll is set.
    short slot = this.headIndex;
    while (slot >= 0) {
      SceneNode node = this.entitySlots[slot];
      node.reset(0);

 
      if (this.entitySlots[slot].index >= 0) {
        this.slotTimers[slot] -= 1;
        if (this.slotTimers[slot] <= 0 && 
          isOutside(node.x - (this.viewport.offsetX + this.viewport.scaledWidth * 0.5F), node.y - (this.viewport.offsetY + this.viewport.scaledHeight * 0.5F))  && 
          !node.removalQueued) {
          node.removalQueued = true;
          queueRemoval(slot);
        } 
      } else if (this.updateAll && 
        isOutside(node.x - (this.viewport.offsetX + this.viewport.scaledWidth * 0.5F), node.y - (this.viewport.offsetY + this.viewport.scaledHeight * 0.5F)) && 
        !node.removalQueued) {
        node.removalQueued = true;
        queueRemoval(slot);
      } 

      slot = this.nextSlot[slot];
    } 
    // Deactivation waits until the walk ends because it rewrites nextSlot of the slot being
    // visited, which would send the walk into the free list.
    for (int i = 0; i < this.pendingCount; i++) {
      deactivate(this.pendingIds[i]);
    }
    this.pendingCount = 0;

    // Parked entities become activatable again (slot -1) once they are outside the radius; the
    // last entry is swapped into position i, and i is checked again.
    for (int i = 0; i < this.parkedCount; i++) {
      SceneNode entity = this.entities[this.parkedIds[i]];

      if (isOutside(entity.x - (this.viewport.offsetX + this.viewport.scaledWidth * 0.5F), entity.y - (this.viewport.offsetY + this.viewport.scaledHeight * 0.5F)))
      {
        entity.slot = -1;
        this.parkedIds[i] = this.parkedIds[--this.parkedCount];
        i--;
      }
    }
  }


  public Camera2 getViewport() {
    return this.viewport;
  }

   /**
    * Chains all 200 slots into the free list (freeHead) and leaves the used list (headIndex) empty.
    */
   public void resetSlots() {
    // activateEntity relies on this chain; loadMap calls it after every load, which drops the
    // previously active slots without running their stop actions.
    for (short s = 0; s < 200; s++) {
      this.nextSlot[s] = (short)(s + 1);
      this.prevSlot[s] = (short)(s - 1);
    } 
    this.prevSlot[0] = -1;
    this.nextSlot[199] = -1;
    this.headIndex = -1;
    this.freeHead = 0;
    this.pendingCount = 0;
    this.parkedCount = 0;
  }

public ValueTable getValueTable() {
   return valueTable;
}



public boolean loadMap() {
  current = this;
  // The file is read only once; the reader is kept and rewound after each parse, so reload
  // reparses the same bytes.
  if(mapStream == null){
    byte[] data = ResourceStream.readAll("/"+name+".map");
    mapStream = new DataReader(data);
  } 
 
 if(mapStream !=null){
   try{
     if (false) {
       throw (IOException) null;
     }
     load(mapStream);    
     mapStream.reset();

   }catch(IOException ex) { 
    ex.printStackTrace(); 
   }
   // Start actions run after the map is parsed, so they see the new entities, but before
   // resetSlots.
   if (this.triggerIndex != -1) {
    Trigger trigger = (Trigger)Game.getInstance().triggers.elementAt(this.triggerIndex);
    if(trigger!=null && trigger.startAction!=null) trigger.startAction.run(Game.getInstance(), trigger);
   }

   if(this.logic!=null &&(this.logic.startAction !=null)){
      this.logic.startAction.run(Game.getInstance(), this.logic);
   }
      viewport.updateViewport();
      resetSlots();
      return true;
 }
  return false;
}


public Transform getRenderState() {
  return this.renderState;
}

public void markReset() {
  this.needsReset = true;
}


}
