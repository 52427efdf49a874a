/*
 * Draws a tile set over only the part of this node's rectangle that is on screen, and rebuilds the
 * node's physics fixtures from the tile set's fixture list. draw maps the view corners into local
 * space, intersects them with the node bounds and hands cell indices to the tile set.
 */
package eden;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.Vector;

// Tiled area node for drawing large tiled regions with physics fixtures
public class TiledArea extends RectNode {
	
	/**
	 * Scratch objects shared by every instance; each draw overwrites them, so values only hold
	 * within one call.
	 */
	static RectF2 viewRect = new RectF2();
	static Vector2 tempVecA = new Vector2();
	static Vector2 tempVecB = new Vector2();
	static Vector2 tempVecC = new Vector2();
	static Vector2 tempVecD = new Vector2();
	static Vector2 tempVecE = new Vector2();
	static Vector2 tempVecF = new Vector2();
	/**
	 * Shared by all instances and bumped before each copy, so every clone gets a new number for
	 * copyName.
	 */
	public static int cloneCount = 0;
	public int tileIndex;

	@Override
	public int getType() {
		return 39;
	}

	@Override
	public void load(DataReader reader) {
		super.load(reader);
		tileIndex = reader.readShort();
	}
	
	// Draws the tiled area within the visible viewport
	@Override
	public void draw(Graphics g) {
		float left, top, right, bottom = 0;
		Transform transform;
		
		// Determine viewport bounds based on tile layer or screen space
		if (slot != -1) {
			Camera2 viewport = GameWorld.current.viewport;
			top = viewport.offsetY;
			left = viewport.offsetX;
			right = viewport.offsetX + viewport.scaledWidth;
			bottom = viewport.offsetY + viewport.scaledHeight;
			transform = getTransform();
		}
		else {
			transform = new Transform();
			right = Camera.getScreenWidth();
			bottom = Camera.getScreenHeight();
			g.getTransform(transform);
			top = 0;
			left = 0;
		}
		// Each corner is mapped back into local space and a running min and max over all four
		// gives a box that still covers the view when the transform rotates it.
		tempVecA.set(left, top);
		Transform.inverseTransformPointInPlace(transform, tempVecA);		
		tempVecD.set(right, bottom);
		Transform.inverseTransformPointInPlace(transform, tempVecD);		
		tempVecE.copyFrom(tempVecA).min(tempVecD);
		tempVecF.copyFrom(tempVecD).max(tempVecA);		
		tempVecB.set(right, top);
		Transform.inverseTransformPointInPlace(transform, tempVecB);		
		tempVecE.min(tempVecB);
		tempVecF.max(tempVecB);		
		tempVecC.set(left, bottom);
		Transform.inverseTransformPointInPlace(transform, tempVecC);		
		tempVecE.min(tempVecC);
		tempVecF.max(tempVecC);		
		
		viewRect.set(tempVecE.x, tempVecE.y, tempVecF.x-tempVecE.x, tempVecF.y-tempVecE.y);
		
		// Draw only if the viewport intersects with this area's bounds
		if (viewRect.intersects(x2, y2, width2, height2)) {
			TileSet tileset = Game.getInstance().getTileSet(tileIndex);
			int gridW = tileset.cellWidth;
			int gridH = tileset.cellHeight;
			int clipX = x2;
			int clipY = y2;
			
			// Snaps the start down to a cell edge: x2 100, view left 250 and cell width 32 give
			// 150 / 32 = 4, so clipX is 228.
			if (clipX < viewRect.left) {
				clipX += ((int)((viewRect.left-clipX)/gridW))*gridW;
			}
			
			if (clipY < viewRect.top) {
				clipY += ((int)((viewRect.top-clipY)/gridH))*gridH;
			}
			
			// The far edge is the last visible pixel, inclusive, hence the minus one, and is then
			// clamped to the node's last pixel.
			int clipRight = (int)(viewRect.left+viewRect.width-1);
			int clipBottom = (int)(viewRect.top+viewRect.height-1);
			
			// Clamp to node bounds
			if (clipRight >= x2+width2) {
				clipRight = x2+width2-1;
			}
			
			if (clipBottom >= y2+height2) {
				clipBottom = y2+height2-1;
			}
			
			// Dividing by the cell size turns pixels into inclusive cell indices, so 228 / 32
			// starts at cell 7.
			tileset.draw(g, clipX/gridW, clipY/gridH, clipRight/gridW, clipBottom/gridH);
		}
	}

	@Override
	public SceneNode copy() {
		++cloneCount;
		TiledArea clone = new TiledArea();
		super.copyTo(clone);
		clone.tileIndex = tileIndex;
		clone.setName(copyName(cloneCount));
		return clone;
	}
	
	// Rebuilds the body definition's fixtures from the tile set's fixture list
	@Override
	public void onRecreate() {
		// Without a body definition there is nothing to build.
		if (bodyDef == null) return;
		bodyDef.position.set(x, y);
		// Rotation is kept in degrees on the node but the body takes radians.
		bodyDef.angle = MathUtil.toRadians(rotation);
		Vector defs = Game.getInstance().tileFixtureDefs[tileIndex];
		// Clearing first stops repeated calls from piling up fixtures.
		bodyDef.fixtures.removeAllElements();
		
		for (int i=0; i<defs.size(); ++i) {
			FixtureDef src = (FixtureDef)defs.elementAt(i);
			FixtureDef dest = new FixtureDef();
			src.copyTo(dest);
			// Each copied definition gets a shape from update with this area's size, horizontal
			// scale and flags 1 and 2.
			dest.shape = src.shape.update(width, height, scaleX, hasFlag(1), hasFlag(2));
			bodyDef.add(dest);
		}
	}

}
