/*
 * Base node of the scene graph. create reads a type byte and builds the matching subclass, whose
 * load chain decodes the record described below. Each node keeps one ContactPool per touching
 * node; addContact fills these, and the contact queries, the runContact methods and the force
 * methods read them. reset runs the shared trigger and the node's own trigger, copies the physics
 * body's pose onto the sprite, and moves the node along its path. drawSelf builds the graphics
 * transform and then calls the subclass draw; the static tmpVec and tmpForce are scratch vectors
 * shared by every node.
 */
package eden;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

import java.util.Vector;

/**
 * The base of every scene node. A typed node record (create) is a type byte, then the record of
 * that type, which begins with the base record (DataReader encoding: big-endian, arrays carry a
 * short count, -1 for null; strings a short byte length and UTF-8):
 * <ol>
 * <li>SpriteTransform: string name, int x, int y, float rotation (degrees), float scaleX,
 * float scaleY, int width, int height (the pivot, drawn at the origin);</li>
 * <li>SceneNode (load): byte, and if 1 a Trigger (the node's logic); byte, and if 1 a BodyDef;
 * bool enabled; int depth; int alpha (255 opaque); int flagBits (1 flip x, 2 flip y, 4 hide the
 * sprite, 8 hold the last frame, 64 no re-activation); byte, and if 1 SizeData (4 floats: x from,
 * x to, y from, y to); three times a byte, and if 1 PointData (2 floats: from, to) for alpha,
 * scaleX and rotation; byte, and if 1 a ValueTable; shorts shapes; short triggerIndex (-1 none);
 * bool anchorToScreen; bool scaleWithCamera; byte layer;</li>
 * <li>for RectNode types: int x2, int y2, int width2, int height2 (the local rectangle);
 * ClippedDrawable types add int slot, int remapTableId;</li>
 * <li>for ContainerNode types: short childCount, then childCount typed node records;</li>
 * <li>the type's own payload, stated at its load.</li>
 * </ol>
 * Types: on SceneNode 1 Sprite, 6 TweenRect, 7 PolylineShape, 18 EmptyNode; on RectNode 2 BodyNode,
 * 3 TintedShape, 4 ShapeNode, 5 TextNode2, 8 ToggleSprite, 9 InputCondition, 11 NodeWrapper,
 * 20 ImageSprite, 28 MapScene, 29 SpriteNode, 31 ReferenceNode, 32 TextButton, 33 FlagSetterNode,
 * 34 PlaceholderNode, 35 PhysicsGroup, 36 NumberDisplay, 39 TiledArea; on ClippedDrawable
 * 16 ObjectLink, 25 NumberLabel, 30 IndexedSpriteNode, 37 FrameSprite; on ContainerNode
 * 10 ItemGroupNode, 12 FrameAnimation, 13 ChildGroup, 14 Particle, 17 RingLayer, 19 ClipRect,
 * 21 ProgressLayer, 22 ConditionalLayer, 23 PathLayer, 24 TileLayer, 26 PathFormation,
 * 27 LinearMove, 38 TiledSprite. 15 is an empty child (null).
 */
public abstract class SceneNode extends SpriteTransform
{
  /**
   * Null until setBody or a rebuild sets it. While set, reset copies its angle and position onto
   * the sprite, unless its world is paused.
   */
  private Body body;
  /**
   * Decoded by load when its presence byte is 1. copyTo gives copies the same object, and both
   * rebuild methods create bodies from it.
   */
  protected BodyDef bodyDef;
  public short[] shapes;
  /**
   * Created on the first addContact and never set back to null. It holds one ContactPool per
   * touching node, each with that node's Contact objects.
   */
  public Vector contacts;
  /**
   * The node's own trigger, read from the stream or created empty by getFlagsArray; reset runs it
   * after the shared trigger.
   */
  private Trigger logic;
  private ValueTable tween;
  public SceneNode[] children;
  /**
   * Each non-null range makes applyTween overwrite the matching property. copyTo shares these
   * range objects with the copy.
   */
  public PointData alphaRange;
  public PointData scaleXRange;
  public PointData rotationRange;
  public SizeData offsetRange;
  protected int alpha = 255;
  private boolean enabled = true;

  boolean dirty = false;
  public byte layer = 0;
  /**
   * load puts the stored depth in the upper 16 bits with the lower 16 zero, while setDrawOrder
   * stores its argument as given.
   */
  private int drawOrder = 0;
  public boolean anchorToScreen = false;
  public boolean scaleWithCamera = false;
  /**
   * Index into game.triggers of a shared trigger that reset binds to this node before running it;
   * -1 means none.
   */
  public short triggerIndex = -1;

  /**
   * When set, reset calls its update with this node as its last step.
   */
  public PathMover mover = null;

  public short groupId = -1;
  public short extraId = -1;
  public boolean removalQueued = false;
  /**
   * Bit set tested by hasFlag and changed by setFlag.
   */
  public int flagBits = 0;

  public SceneNode()
  {
    super("graph");
  }

  public abstract int getAnimIndex();

  /**
   * The first byte picks the subclass, and the new node then reads the rest of its own record
   * through load. For example, byte 35 builds a PhysicsGroup and leaves its payload to
   * PhysicsGroup's load.
   */
  public static SceneNode create(DataReader stream) {
    SceneNode child = null;
    switch (stream.readByte()) {
    case 1:
      child = new Sprite();
      break;
    case 2:
      child = new BodyNode();
      break;
    case 3:
      child = new TintedShape();
      break;
    case 4:
      child = new ShapeNode();
      break;
    case 5:
      child = new TextNode2();
      break;
    case 6:
      child = new TweenRect();
      break;
    case 7:
      child = new PolylineShape();
      break;
    case 8:
      child = new ToggleSprite();
      break;
    case 9:
      child = new InputCondition();
      break;
    case 10:
      child = new ItemGroupNode();
      break;
    case 11:
      child = new NodeWrapper();
      break;
    case 12:
      child = new FrameAnimation();
      break;
    case 13:
      child = new ChildGroup();
      break;
    case 14:
      child = new Particle();
      break;
    case 16:
      child = new ObjectLink();
      break;
    case 17:
      child = new RingLayer();
      break;
    case 18:
      child = new EmptyNode();
      break;
    case 19:
      child = new ClipRect();
      break;
    case 20:
      child = new ImageSprite();
      break;
    case 21:
      child = new ProgressLayer();
      break;
    case 22:
      child = new ConditionalLayer();
      break;
    case 23:
      child = new PathLayer();
      break;
    case 24:
      child = new TileLayer();
      break;
    case 25:
      child = new NumberLabel();
      break;
    case 26:
      child = new PathFormation();
      break;
    case 27:
      child = new LinearMove();
      break;
    case 28:
      child = new MapScene();
      break;
    case 29:
      child = new SpriteNode();
      break;
    case 30:
      child = new IndexedSpriteNode();
      break;
    case 31:
      child = new ReferenceNode();
      break;
    case 32:
      child = new TextButton();
      break;
    case 33:
      child = new FlagSetterNode();
      break;
    case 34:
      child = new PlaceholderNode();
      break;
    case 35:
      child = new PhysicsGroup();
      break;
    case 36:
      child = new NumberDisplay();
      break;
    case 37:
      child = new FrameSprite();
      break;
    case 38:
      child = new TiledSprite();
      break;
    case 39:
      child = new TiledArea();
      break;
    // Type 15 and any unknown value end here. The result is null and no byte past the type is
    // read, so the stream stays at the next record.
    default:
      break;
    }

    if (child != null) {
      child.load(stream);
    }
    return child;
  }

  public abstract int getType();

  /**
   * Scratch vector overwritten by setPositionAndBody, applyForce, applyForceScaled and drawSelf,
   * so its contents do not survive a call to any of them.
   */
  public static Vector2 tmpVec = new Vector2();

  public static Vector2 tmpForce = new Vector2();

  /**
   * Created on first use by getTimer.
   */
  Timer timer;

  /**
   * Moves the sprite and, when a body exists, moves the body to the same point with its angle
   * unchanged. Without this, the next reset would copy the old body position back onto the sprite.
   */
  public void setPositionAndBody(float x, float y)
  {
    super.setPosition(x, y);
    tmpVec.set(x, y);

    if (this.body != null)
      this.body.setTransform(tmpVec, this.body.getAngle());
  }

  public abstract void setAnim(int animIndex, boolean force);

  /**
   * Also stores this node as the body's user data, so code holding only the body can reach its
   * node; a null body throws here.
   */
  public void setBody(Body body)
  {
    this.body = body;
    body.setUserData(this);
  }

  // For each touching sprite: runs the action if it matches, else the fallback.
  public void runContactNodes(Game game, Trigger trigger, ActionSequence sequence, Vector nodes, short nodeSlot, boolean all, ActionSequence action, ActionSequence fallback, byte contactType)
  {
    if (this.contacts != null) {
      // Only owners of type 1 are checked, as Sprites. A match needs the sprite's animation in
      // nodes and a contact on the contactType side of this node. A match records the sprite in
      // game.nodeSlots[nodeSlot] before action runs, so the action can find it. Every other sprite
      // runs fallback, so one call can run either sequence several times.
      for (int i = 0; i < this.contacts.size(); i++) {
        ContactPool contact = (ContactPool)this.contacts.elementAt(i);
        switch (contact.owner.getType()) {
        case 1:
          Sprite node = (Sprite)contact.owner;
          if ((nodes.contains(node.animation)) &&
            (contact.isBlockedSide(contactType, this))) {
            game.nodeSlots[nodeSlot] = contact.owner;
            action.execute(game, trigger, sequence);
            // This break leaves only the switch, and the loop goes on with the next contact.
            break;
          }
          fallback.execute(game, trigger, sequence);
          break;
        default:
          break;
        }
      }
    }
  }

  /**
   * Groups contacts by the other node. A second contact with the same obj is added to its existing
   * entry, so two contacts with one node give one entry holding both.
   */
  public void addContact(SceneNode obj, Contact contact)
  {
    if (this.contacts != null) {
      for (int i = 0; i < this.contacts.size(); i++) {
        ContactPool entry = (ContactPool)this.contacts.elementAt(i);
        if (entry.owner == obj) {
          entry.addContact(contact);
          return;
        }
      }

      // There is no entry for obj yet, so a pooled entry is taken and appended.
      ContactPool entry = ContactPool.obtain();
      entry.owner = obj;
      entry.addContact(contact);
      this.contacts.addElement(entry);
    }
    else {
      // This is the node's first contact, so the list is created here; this is why every reader of
      // contacts checks it for null.
      this.contacts = new Vector();
      ContactPool entry = ContactPool.obtain();
      entry.owner = obj;
      entry.addContact(contact);
      this.contacts.addElement(entry);
    }
  }

  /**
   * Pushes each touching node's body with the same force, applied at the first world-manifold
   * point of each of its contacts. A node touching in two places gets the force twice, and every
   * touching node must have a body.
   */
  public void applyForce(Vector2 force)
  {
    if (this.contacts != null)
      for (int i = 0; i < this.contacts.size(); i++) {
        ContactPool contact = (ContactPool)this.contacts.elementAt(i);
        Body body = contact.owner.getBody();
        Vector contacts = contact.contacts;
        tmpVec.copyFrom(contact.owner.body.getWorldCenter());
        for (int j = 0; j < contacts.size(); j++) {
          Contact c = (Contact)contacts.elementAt(j);

          body.applyForce(force, c.GetWorldManifold().getPoints()[0]);
        }
      }
  }

  /**
   * Pushes each touching body with length scale along the line from point through its world
   * center, away from point, once per contact. For example, point (0,0), center (3,4) and scale 10
   * give the difference (3,4), the direction (0.6,0.8) and the force (6,8), applied at the center.
   */
  public void applyForceScaled(Vector2 point, float scale)
  {
    if (this.contacts != null)
      for (int i = 0; i < this.contacts.size(); i++) {
        ContactPool contact = (ContactPool)this.contacts.elementAt(i);
        Body body = contact.owner.getBody();
        Vector contacts = contact.contacts;

        tmpVec.copyFrom(contact.owner.body.getWorldCenter());

        // point minus center, negated, gives the direction from point toward the body.
        tmpForce.copyFrom(point).subtract(tmpVec);
        tmpForce.negate();
        tmpForce.safeNormalize();
        tmpForce.multiply(scale);
        for (int j = 0; j < contacts.size(); j++) {
          Contact c = (Contact)contacts.elementAt(j);

          body.applyForce(tmpForce, tmpVec);
        }
      }
  }

  /**
   * Reads the base record after the transform fields. The order of reads must match the stream
   * format, since each presence byte decides whether the next block is there.
   */
  @Override
  public void load(DataReader stream)
  {
    super.load(stream);
    if (stream.readByte() == 1) {
      this.logic = new Trigger(null);
      this.logic.setOwner(this);
      this.logic.load(stream);
    }
    if (stream.readByte() == 1) {
      this.bodyDef = new BodyDef();
      this.bodyDef.readObject(stream);
    }
    this.enabled = stream.readBoolean();
    // The stored depth goes into the upper 16 bits; e.g. 3 becomes 196608.
    this.drawOrder = (stream.readInt() << 16);
    this.alpha = stream.readInt();
    this.flagBits = stream.readInt();
    if (stream.readByte() == 1) {
      this.offsetRange = new SizeData();
      this.offsetRange.readFrom(stream);
    }
    if (stream.readByte() == 1) {
      this.alphaRange = new PointData();
      this.alphaRange.readFrom(stream);
    }
    if (stream.readByte() == 1) {
      this.scaleXRange = new PointData();
      this.scaleXRange.readFrom(stream);
    }
    if (stream.readByte() == 1) {
      this.rotationRange = new PointData();
      this.rotationRange.readFrom(stream);
    }
    if (stream.readByte() == 1) {
      this.tween = new ValueTable();
      this.tween.readFrom(stream);
    }
    this.shapes = stream.readShorts();
    this.triggerIndex = stream.readShort();
    this.anchorToScreen = stream.readBoolean();
    this.scaleWithCamera = stream.readBoolean();
    this.layer = stream.readByte();
  }

  public abstract void draw(Graphics g);

  /**
   * weight picks a point in each present range by linear interpolation. 0 gives from, 1 gives to,
   * and values outside 0..1 extrapolate. For example, a scaleX range 1..2 at 0.25 gives 1.25, and
   * an x range 0..100 at 0.5 gives 50; the int casts truncate toward zero. The results overwrite
   * the stored properties before drawing.
   */
  public void applyTween(Graphics g, float weight)
  {
    if (this.alphaRange != null) {
      // Linear interpolation over the range; e.g. range 0..255 at weight 0.5 gives alpha 127.
      this.alpha = (int)(this.alphaRange.from + (this.alphaRange.to - this.alphaRange.from) * weight);
    }
    if (this.scaleXRange != null) {
      this.scaleX = (this.scaleXRange.from + (this.scaleXRange.to - this.scaleXRange.from) * weight);
    }
    if (this.rotationRange != null) {
      this.rotation = (this.rotationRange.from + (this.rotationRange.to - this.rotationRange.from) * weight);
    }

    if (this.offsetRange != null) {
      this.x = (int)(this.offsetRange.fromX + (this.offsetRange.toX - this.offsetRange.fromX) * weight);
      this.y = (int)(this.offsetRange.fromY + (this.offsetRange.toY - this.offsetRange.fromY) * weight);
    }
    drawSelf(g);
  }

  /**
   * Draws the node shifted by x and y inside its own save and restore; drawSelf then adds the
   * node's own offset on top.
   */
  public void drawAt(Graphics g, int x, int y, int frame, int index) {
    g.save();
    g.translate(x, y);
    drawSelf(g);
    g.restore();
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public abstract void setShapes(short[] bounds);

  public boolean hasContactWith(Vector nodes, byte contactType)
  {
    if (this.contacts != null) {
      for (int i = 0; i < this.contacts.size(); i++) {
        ContactPool contact = (ContactPool)this.contacts.elementAt(i);
        switch (contact.owner.getType()) {
        case 1:
          Sprite node = (Sprite)contact.owner;
          if ((nodes.contains(node.animation)) &&
            (contact.isBlockedSide(contactType, this))) {
            return true;
          }
          break;
        default:
          break;
        }

      }

    }

    return false;
  }

  public boolean hasContactWithId(short id, byte contactType) {
    if (this.contacts != null) {
      for (int i = 0; i < this.contacts.size(); i++) {
        ContactPool contact = (ContactPool)this.contacts.elementAt(i);

        if ((contact.owner.layer == id) &&
          (contact.isBlockedSide(contactType, this))) {
          return true;
        }

      }

    }

    return false;
  }

  public abstract SceneNode copy();

  /**
   * The steps run in order: the shared trigger from triggerIndex, the node's own logic, the body
   * sync, then the path mover. getFlagsArray creates an empty logic when there is none, so a node
   * with a shared trigger has a logic by the time the own-logic step runs.
   */
  public void reset(int time)
  {
    if (this.triggerIndex != -1) {
      Game game = Game.getInstance();
      // An index past the end of the list throws; only a null entry is skipped.
      Trigger trigger = (Trigger)game.triggers.elementAt(this.triggerIndex);
      if (trigger != null) {
        trigger.owner = this;
        trigger.flags = getFlagsArray();
        trigger.run();
      }
    }
    if (this.logic != null) {
      this.logic.run();
    }
    // While the body's world is paused, the sprite keeps its pose. Otherwise the body angle, in
    // radians, becomes the rotation in degrees.
    if ((this.body != null) && (!this.body.getWorld().isPause)) {
      setRotation(MathUtil.toDegrees(this.body.getAngle()));
      setPosition(this.body.getPosition().x, this.body.getPosition().y);
    }

    if (this.mover != null)
      this.mover.update(this);
  }

  /**
   * flag ^ 0xFFFFFFFF is the complement of flag, so clearing removes just those bits. For example,
   * flagBits 5 with flag 4 cleared gives 1.
   */
  public void setFlag(int flag, boolean set)
  {
    if (set)
      this.flagBits |= flag;
    else
      this.flagBits &= (flag ^ 0xFFFFFFFF);
  }

  // For each touching body node: runs the action if its texture matches, else the fallback.
  public void runContactTextures(Game game, Trigger trigger, ActionSequence sequence, Vector nodes, short nodeSlot, boolean all, ActionSequence action, ActionSequence fallback, byte contactType)
  {
    if (this.contacts != null) {
      // Works like runContactNodes, but only for owners of type 2, matched through the game image
      // for the BodyNode's textureId. A match is recorded in game.nodeSlots[nodeSlot] before
      // action runs.
      for (int i = 0; i < this.contacts.size(); i++) {
        ContactPool contact = (ContactPool)this.contacts.elementAt(i);
        switch (contact.owner.getType()) {
        case 2:
          BodyNode node = (BodyNode)contact.owner;
          if ((nodes.contains(Game.getInstance().getImage(node.textureId))) &&
            (contact.isBlockedSide(contactType, this))) {
            game.nodeSlots[nodeSlot] = contact.owner;
            action.execute(game, trigger, sequence);
            break;
          }
          fallback.execute(game, trigger, sequence);
          break;
        default:
          break;
        }
      }
    }
  }

  /**
   * The logic is copied for the new node and the tween table is copied. bodyDef, shapes and the
   * four range objects are shared, so changing one of them in place changes the original too. The
   * body, contacts, mover, timer and children are not copied.
   */
  public void copyTo(SceneNode node) {
    super.copyTo(node);

    if (this.logic != null) {
      node.logic = this.logic.copyFor(node);
    }
    node.bodyDef = this.bodyDef;

    node.enabled = this.enabled;
    node.drawOrder = this.drawOrder;
    node.alpha = this.alpha;
    node.offsetRange = this.offsetRange;
    node.alphaRange = this.alphaRange;
    node.scaleXRange = this.scaleXRange;
    node.rotationRange = this.rotationRange;
    node.anchorToScreen = this.anchorToScreen;
    node.scaleWithCamera = this.scaleWithCamera;
    if (this.tween != null) {
      node.tween = this.tween.copy();
    }
    node.shapes = this.shapes;
    node.triggerIndex = this.triggerIndex;
    node.flagBits = this.flagBits;
    node.groupId = this.groupId;
    node.layer = this.layer;
  }

  public abstract boolean isFinished();

  /**
   * Applies the same steps as drawSelf, without anchoring, camera scale or alpha. It opens a save
   * that endDraw must close.
   */
  public void transform(Graphics g)
  {
    g.save();
    g.translate(this.x, this.y);
    g.rotate(this.rotation);
    g.setScale(this.scaleX, this.scaleY);
    g.translate(-this.width, -this.height);
  }

  public boolean hasContactWithTexture(Vector nodes, byte contactType)
  {
    if (this.contacts != null) {
      for (int i = 0; i < this.contacts.size(); i++) {
        ContactPool contact = (ContactPool)this.contacts.elementAt(i);
        switch (contact.owner.getType()) {
        case 2:
          BodyNode node = (BodyNode)contact.owner;
          // Returns true on the first BodyNode whose image is in nodes and whose contact is on the
          // contactType side; other owner types are ignored.
          if ((nodes.contains(Game.getInstance().getImage(node.textureId))) && (
            (contact.isBlockedSide(contactType, this)))) {
            return true;
          }
          break;
        default:
          break;
        }

      }

    }

    return false;
  }

  /**
   * For example, name "door" and count 2 give "door_cpy2".
   */
  public String copyName(int count) {
    return getName() + "_cpy" + count;
  }

  public void endDraw(Graphics g)
  {
    g.restore();
  }

  /**
   * True when any contact with target is recorded, whatever its side.
   */
  public boolean isContactWith(SceneNode target) {
    if (this.contacts != null) {
      for (int i = 0; i < this.contacts.size(); i++) {
        ContactPool contact = (ContactPool)this.contacts.elementAt(i);
        if (contact.owner == target) {
          return true;
        }
      }

    }

    return false;
  }

  public void onEnter()
  {
  }

  public void setAlpha(int alpha)
  {
    this.alpha = alpha;
  }

  public void drawSelf(Graphics g)
  {
    // The color is saved here and set again after restore, so a subclass draw that changes it does
    // not leak the change.
    int col = g.getColor();
    g.save();
    g.translate(this.x, this.y);
    // The transform at this point, after the translate, is captured into overlay. Anchoring needs
    // it, and overlayUsed asks to keep it.
    if ((this.overlayUsed) || (this.anchorToScreen)) {
      if (this.overlay == null) {
        this.overlay = new Transform();
      }
      g.getTransform(this.overlay);
    }

    if (this.anchorToScreen) {
      // The current origin is mapped through the camera, brought back into local space by the
      // inverse of overlay, and the node is shifted by the result.
      tmpVec.set(this.overlay.position.x, this.overlay.position.y);
      Vector2 pos = Transform.inverseTransformPoint(this.overlay, Camera.mapPoint(tmpVec.x, tmpVec.y));
      g.translate((int)pos.x, (int)pos.y);
    }

    g.rotate(this.rotation);
    // With scaleWithCamera the node's scale is multiplied by the camera scale; otherwise it is
    // multiplied by 1.
    g.setScale(this.scaleX * (this.scaleWithCamera ? Camera.getScaleX() : 1.0F), this.scaleY * (this.scaleWithCamera ? Camera.getScaleY() : 1.0F));
    g.translate(-this.width, -this.height);
    g.multiplyAlpha(this.alpha);

    // With transformUsed, the final transform, including the pivot shift and alpha, is captured
    // before draw runs.
    if (this.transformUsed) {
      if (this.transform == null) {
        this.transform = new Transform();
      }
      g.getTransform(this.transform);
    }

    draw(g);
    g.restore();
    g.setColor(col);
  }

  public int getAlpha() {
    return this.alpha;
  }

  public void setDrawOrder(int drawOrder) {
    this.drawOrder = drawOrder;
  }

  public boolean isEnabled() {
    return this.enabled;
  }

  public boolean hasFlag(int flag) {
    return (this.flagBits & flag) != 0;
  }

  public int getDrawOrder() {
    return this.drawOrder;
  }

  public Trigger getLogic() {
    return this.logic;
  }

  public ValueTable getTween() {
    return this.tween;
  }

  /**
   * Creates an empty logic holder when the node has none, so reset can give a shared trigger this
   * node's flags even when no logic was loaded.
   */
  public boolean[] getFlagsArray() {
    if (this.logic == null) {
      this.logic = new Trigger();
      this.logic.owner = this;
    }
    return this.logic.flags;
  }

  public BodyDef getBodyDef()
  {
    return this.bodyDef;
  }

  public Body getBody() {
    return this.body;
  }

  public void onRecreate()
  {
  }

  /**
   * Recreates the body from bodyDef in the current world, which must be a PhysicsLayer. It
   * destroys any old body, moves the sprite to the definition's pose, then creates the body and
   * each fixture in stored order. The position is truncated to int and the angle turned from
   * radians to degrees; a node without bodyDef is left unchanged.
   */
  public void rebuildBody()
  {
    BodyDef def = getBodyDef();
    if (def != null) {
      PhysicsLayer layer = (PhysicsLayer)GameWorld.current;
      World world = layer.world;
      Body body = getBody();
      if (body != null) {
        world.destroyBody(body);
      }

      this.x = (int)def.position.x;
      this.y = (int)def.position.y;
      setRotation((float)Math.toDegrees(def.angle));

      setBody(layer.world.createBody(def));
      Vector fixtures = def.fixtures;
      for (int k = 0; k < fixtures.size(); k++) {
        FixtureDef fixtureDef = (FixtureDef)fixtures.elementAt(k);
        getBody().createFixture(fixtureDef);
      }
    }
  }

  /**
   * Works like rebuildBody, but leaves the sprite's pose alone. It calls onRecreate between
   * destroying and creating, and first maps the definition's position through the camera when the
   * node is anchored to the screen.
   */
  public void rebuildBodyPhysics()
  {
    BodyDef def = getBodyDef();
    if (def != null) {
      PhysicsLayer layer = (PhysicsLayer)GameWorld.current;
      World world = layer.world;
      Body body = getBody();
      if (body != null) {
        world.destroyBody(body);
      }

      onRecreate();

      if (this.anchorToScreen) {
        Camera.mapVector(def.position);
      }
      setBody(layer.world.createBody(def));
      Vector fixtures = def.fixtures;
      for (int k = 0; k < fixtures.size(); k++) {
        FixtureDef fixtureDef = (FixtureDef)fixtures.elementAt(k);
        getBody().createFixture(fixtureDef);
      }
    }
  }

  public void clearContacts()
  {
    // The list is created lazily, so a node that never had a contact has none to clear; the pool
    // is cleared for every node at once.
    if (this.contacts != null) {
      this.contacts.removeAllElements();
    }
    ContactPool.releaseAll();
  }

  public Timer getTimer()
  {
    if (this.timer == null) {
      this.timer = new Timer();
    }
    return this.timer;
  }
}
