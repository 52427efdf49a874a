/*
 * Draws the engine's shapes and images onto an Android Canvas using one shared Paint. begin must
 * be called first with the frame's canvas: it stores the canvas, saves its clip and sets bounds,
 * and each bounds change replaces the clip rectangle. Shape methods set a one-off color and style,
 * draw, and then put back the stored color and fill style. save and restore keep only the canvas
 * matrix on matrixStack, while saveClip and restoreClip keep bounds on stateStack. drawImageRegion
 * places flipped or rotated regions by wrapping each draw in a matrix save and restore.
 */
package eden;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

import java.util.Stack;

public class CanvasRenderer extends Graphics {
	
	/**
	 * Shared by all draw calls; the inherited color field holds the base color that draws with
	 * their own color reset it to.
	 */
	public Paint paint = new Paint();
	/**
	 * These scratch objects are static, so every renderer shares them, and draws that use them
	 * must not run at the same time.
	 */
	public static Matrix tmpMatrix = new Matrix();
	public static Rect tmpSrcRect = new Rect();
	public static Rect tmpDstRect = new Rect();
	public static RectF tmpRectF = new RectF();
	/**
	 * Filled by getTransform with the canvas's current transform.
	 */
	private static Matrix currentMatrix = new Matrix();
	private static Matrix scratchMatrix = new Matrix();
	
	/**
	 * Receives the 3x3 matrix as nine floats, in the order Matrix.getValues writes them.
	 */
	static float[] matrixValues = new float[9];
	/**
	 * A new Matrix is the identity; restoreClip sets it while the bounds change.
	 */
	private Matrix identityMatrix = new Matrix();
	
	/**
	 * Null until begin runs, so onBoundsChanged depends on begin having been called.
	 */
	private Rect clipRect;
	
    /**
     * Holds the matrices pushed by save; stateStack holds the bounds rectangles pushed by
     * saveClip.
     */
    public Stack matrixStack = new Stack();
    Stack stateStack = new Stack();

    public Canvas canvas;

    @Override
    protected void onBoundsChanged()
    {
        // REPLACE swaps the whole clip instead of intersecting it, so bounds can grow as well as
        // shrink; with x at -100 and width at 680, the clip runs from -100 to 580.
        clipRect.left = x;
        clipRect.top = y;
        clipRect.right = x + width;
        clipRect.bottom = y + height;
        canvas.clipRect(clipRect, Region.Op.REPLACE);
    }

    @Override
    public void rotate(float degrees)
    {
        // Rotates the canvas by the given value.
        canvas.rotate(degrees);
    }

    @Override
    public void setScale(float x, float y)
    {
        canvas.scale(x, y);
    }
    
    @Override
    public void setColor(int argb)
    {
        // Keeps the ARGB value so draws with their own color can switch back to it; alpha comes
        // from the top byte, so 0x80FF0000 gives alpha 128.
        color = argb;
        paint.setColor(color);
        paint.setAlpha((color>>24)&0xff);
    }

    @Override
    public void drawLine(int x1, int y1, int x2, int y2, int col)
    {
        // Draws with col, then resets the paint to the base color so later draws are not tinted by
        // it.
        paint.setColor(col);
        canvas.drawLine(x1, y1, x2, y2, paint);
        paint.setColor(color);
    }

    @Override
    public void strokeArc(int x, int y, int w, int h, int startAngle, int sweepAngle, int col)
    {
        // Stroke style is set only for this arc and fill is put back afterwards, because
        // fillTriangle sets no style of its own and relies on fill.
        paint.setColor(col);
        paint.setStyle(Paint.Style.STROKE);
        tmpRectF.set(x, y, x + w, y + h);
        // useCenter is false, so no lines are drawn to the oval's center.
        canvas.drawArc(tmpRectF, startAngle, sweepAngle, false, paint);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    public void begin(Canvas canvas)
    {
        this.canvas = canvas;
        // Saves the canvas clip state before onBoundsChanged starts replacing it.
        this.canvas.save(Canvas.CLIP_SAVE_FLAG);
        paint.setAntiAlias(true);
        paint.setDither(true);
        // Keeps the canvas's clip rectangle so onBoundsChanged can change it in place.
        clipRect = canvas.getClipBounds();
        // The bounds reach 100 pixels past each side horizontally, from -100 to width + 100, so
        // content slightly off screen still falls inside the clip.
        setBounds(-100, 0, canvas.getWidth() + 200, canvas.getHeight());
    }

    @Override
    public void drawImageRegion(TextureLoader image, int srcX, int srcY, int srcWidth, int srcHeight, int transform, int x, int y, int anchor)
    {
        Bitmap bitmap = ((BitmapTexture) image).bitmap;
        // With no transform and no anchor, the region is copied 1:1 to (x, y), and a region
        // covering the whole bitmap skips the source and destination rectangles.
        if(0 == transform && 0 == anchor)
        {
            if(srcX == 0 && srcY == 0 && srcWidth == bitmap.getWidth() && srcHeight == bitmap.getHeight())
            {
                canvas.drawBitmap(bitmap, x, y, paint);
            }
            else
            {
                tmpSrcRect.set(srcX, srcY, srcX + srcWidth, srcY + srcHeight);
                tmpDstRect.set(x, y, x+srcWidth, y+srcHeight);
                canvas.drawBitmap(bitmap, tmpSrcRect, tmpDstRect, paint);
            }
            return;
        }

        if((ALIGN_RIGHT & anchor) != 0)
            y -= (srcHeight>>1);
        else if((ALIGN_CENTER_Y & anchor) != 0)
            y -= srcHeight;

        if((ALIGN_BOTTOM & anchor) != 0)
            x -= srcWidth;
        else if((ALIGN_LEFT & anchor) != 0)
            x -= (srcWidth>>1);

        // After anchoring, an untransformed whole bitmap is drawn directly.
        if(transform == 0 && srcX == 0 && srcY == 0 && srcWidth == bitmap.getWidth() && srcHeight == bitmap.getHeight())
        {
            canvas.drawBitmap(bitmap, x, y, paint);
            return;
        }

        tmpSrcRect.set(srcX, srcY, srcX+srcWidth, srcY+srcHeight);
        // Each transformed case draws into a w by h rectangle at the origin and lets the canvas
        // matrix move it; canvas calls act on the drawing in reverse order, so the last translate
        // applies first. For ROT90 with a 40x20 region, translate(0, -20) puts it at y -20..0,
        // rotate(90) turns it to x 0..20, y 0..40, and translate(x, y) moves that box's corner to
        // (x, y). Every case ends with the image's top-left at (x, y), and the rotated ones are h
        // wide and w tall. Any other transform value draws nothing.
        switch (transform)
        {
            case 0:
                tmpDstRect.set(x, y, x+srcWidth, y+srcHeight);
                canvas.drawBitmap(bitmap, tmpSrcRect, tmpDstRect, paint);
                break;
            case 1: //TRANS_MIRROR_ROT180
                tmpDstRect.set(0, 0, srcWidth, srcHeight);
                // Only the matrix is saved, so canvas.restore undoes these translations and
                // rotations without touching the clip.
                canvas.save(Canvas.MATRIX_SAVE_FLAG);
                canvas.translate(x,y);
                canvas.scale(-1,1);
                canvas.rotate(180);
                canvas.translate(0, -srcHeight);
                canvas.drawBitmap(bitmap, tmpSrcRect, tmpDstRect, paint);
                canvas.restore();
                break;
            case 2://TRANS_MIRROR
                tmpDstRect.set(0, 0, srcWidth, srcHeight);
                canvas.save(Canvas.MATRIX_SAVE_FLAG);
                canvas.translate(x,y);
                canvas.scale(-1,1);
                canvas.translate(-srcWidth, 0);
                canvas.drawBitmap(bitmap, tmpSrcRect, tmpDstRect, paint);
                canvas.restore();
                break;
            case 3://TRANS_ROT180
                tmpDstRect.set(0, 0, srcWidth, srcHeight);
                canvas.save(Canvas.MATRIX_SAVE_FLAG);
                canvas.translate(x,y);
                canvas.rotate(180);
                canvas.translate(-srcWidth, -srcHeight);
                canvas.drawBitmap(bitmap, tmpSrcRect, tmpDstRect, paint);
                canvas.restore();
                break;
            case 4://TRANS_MIRROR_ROT270
                tmpDstRect.set(0, 0, srcWidth, srcHeight);
                canvas.save(Canvas.MATRIX_SAVE_FLAG);
                canvas.translate(x,y);
                canvas.scale(-1,1);
                canvas.rotate(90);
                canvas.drawBitmap(bitmap, tmpSrcRect, tmpDstRect, paint);
                canvas.restore();
                break;
            case 5://TRANS_ROT90
                tmpDstRect.set(0, 0, srcWidth, srcHeight);
                canvas.save(Canvas.MATRIX_SAVE_FLAG);
                canvas.translate(x,y);
                canvas.rotate(90);
                canvas.translate(0, -srcHeight);
                canvas.drawBitmap(bitmap, tmpSrcRect, tmpDstRect, paint);
                canvas.restore();
                break;
            case 6://TRANS_ROT270
                tmpDstRect.set(0, 0, srcWidth, srcHeight);
                canvas.save(Canvas.MATRIX_SAVE_FLAG);
                canvas.translate(x,y);
                canvas.rotate(270);
                canvas.translate(-srcWidth, 0);
                canvas.drawBitmap(bitmap, tmpSrcRect, tmpDstRect, paint);
                canvas.restore();
                break;
            case 7://TRANS_MIRROR_ROT90
                tmpDstRect.set(0, 0, srcWidth, srcHeight);
                canvas.save(Canvas.MATRIX_SAVE_FLAG);
                canvas.translate(x,y);
                canvas.scale(-1,1);
                canvas.rotate(270);
                canvas.translate(-srcWidth, -srcHeight);
                canvas.drawBitmap(bitmap, tmpSrcRect, tmpDstRect, paint);
                canvas.restore();
                break;
            default:
                break;
        }
    }

    @Override
    public void getTransform(Transform xform)
    {
        // The current canvas matrix lands in the static currentMatrix and is handed to xform as
        // nine numbers, not as a Matrix object.
        canvas.getMatrix(currentMatrix);
        currentMatrix.getValues(matrixValues);       
        xform.setFromArray(matrixValues);
    }

    @Override
    public void restore()
    {
        // Pairs with save; popping an empty stack throws, so each restore needs an earlier save.
        canvas.setMatrix((Matrix)matrixStack.pop());
    }

    @Override
    public void translate(float x, float y)
    {
        canvas.translate(x, y);
    }

    @Override
    public void strokeRect(int x, int y, int w, int h, int col)
    {
        paint.setColor(col);
        // Uses stroke style, so only the outline is drawn.
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(x, y, x+w, y+h, paint);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void strokeRoundRect(int x, int y, int w, int h, int rx, int ry, int col)
    {
        paint.setColor(col);
        paint.setStyle(Paint.Style.STROKE);
        tmpRectF.set(x, y, x+w, y+h);
        canvas.drawRoundRect(tmpRectF, rx, ry, paint);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void save()
    {
        // getMatrix returns a copy, so later canvas changes do not alter the pushed matrix; the
        // clip and the paint are not saved.
        matrixStack.push(canvas.getMatrix());
    }

    @Override
    public void fillRect(int x, int y, int w, int h, int col)
    {
        paint.setColor(col);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(x, y, x+w, y+h, paint);
        paint.setColor(color);
    }

    @Override
    public void fillArc(int x, int y, int w, int h, int startAngle, int sweep, int col)
    {
        paint.setColor(col);
        paint.setStyle(Paint.Style.FILL);
        tmpRectF.set(x, y, x+w, y+h);
        // With useCenter false and fill style, the filled shape is the arc's segment closed by a
        // straight chord, not a pie slice.
        canvas.drawArc(tmpRectF, startAngle, sweep, false, paint);
        paint.setColor(color);
    }

    @Override
    public void saveClip()
    {
        // Pushes the current bounds so restoreClip can bring them back later.
        stateStack.push(new RectF2(getX(), getY(), getWidth(), getHeight()));
    }

    @Override
    public void fillRoundRect(int x, int y, int w, int h, int rx, int ry, int col)
    {
        paint.setColor(col);
        paint.setStyle(Paint.Style.FILL);
        tmpRectF.set(x, y, x+w, y+h);
        canvas.drawRoundRect(tmpRectF, rx, ry, paint);
        paint.setColor(color);
    }

    @Override
    public void restoreClip()
    {
        // An empty stack leaves the bounds unchanged.
        if(!stateStack.isEmpty())
        {
            RectF2 rect = (RectF2) stateStack.pop();
            Matrix matrix = canvas.getMatrix();
            // The matrix is cleared while the bounds are set, so any canvas clip this leads to is
            // in screen coordinates. The caller's matrix is then put back, which does not change a
            // clip already set. The stored floats are cast to int, dropping any fractions.
            canvas.setMatrix(identityMatrix);
            setBounds((int)rect.left, (int)rect.top, (int)rect.width, (int)rect.height);
            canvas.setMatrix(matrix);
        }
    }

    @Override
    public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int col)
    {
        paint.setColor(col);
        // Builds a new Path on each call and closes it back to the first point; it draws with the
        // paint's current style, which the other methods leave at fill.
        Path p = new Path();
        p.moveTo(x1, y1);
        p.lineTo(x2, y2);
        p.lineTo(x3, y3);
        p.lineTo(x1, y1);
        canvas.drawPath(p, paint);
        paint.setColor(color);
    }

}
