/*
 * Places segmentCount evenly spaced points between two corners read from the stream and draws
 * every child at each point, passing as slot either the point's index or an index picked from a
 * global integer or boolean list. The first index comes from the global variables at startSlot and
 * timerIndex. When smooth is set and the path is wider than tall, a touch drag shifts the drawn x
 * positions and snaps to whole steps. On release, the new start index is written back to the
 * startSlot variable once the drawn points settle.
 */
package eden;

public class PathFormation extends ContainerNode {
    public float left, top, right, bottom;
    /**
     * Resting positions, as interleaved x,y pairs, that points and drawPoints return to after a
     * drag is committed.
     */
    short[] prevPoints;
    short[] points;
    short[] drawPoints; // dynamic interpolated points
    /**
     * Distance between neighbouring points along x, set by buildPoints and used to turn a drag
     * into whole steps.
     */
    int stepLength;
    public int intListId; // index of an Integer list in Game.intLists
    public int boolListId; // index of a Boolean list in Game.boolLists
    public ObjectArray selectedIndices;
    int offsetX;
    int offsetSteps;
    public int startSlot = 0;
    public int timerIndex = 0;
    public boolean wrapAround = false;
    public int pointCount = 5;
    public int segmentCount = 5;
    public boolean isHorizontal = false;
    public boolean smooth = false;
    public boolean closed = false;
    int lastTouchX = 0;
    int lastAngle = 0;
    int pendingTarget = -1;

    @Override
    public int getType() {
        return 26;
    }

    @Override
    public void load(DataReader in) {
        super.load(in);
        left = in.readFloat();
        top = in.readFloat();
        right = in.readFloat();
        bottom = in.readFloat();
        startSlot = in.readInt();
        timerIndex = in.readInt();
        pointCount = in.readInt();
        segmentCount = in.readInt();
        smooth = in.readBoolean();
        closed = in.readBoolean();
        wrapAround = in.readBoolean();
        intListId = in.readInt();
        boolListId = in.readInt();
        points = buildPoints((int) left, (int) top, (int) right, (int) bottom, segmentCount);
        drawPoints = Numbers.copyShorts(points);
        prevPoints = Numbers.copyShorts(points);
        // A path whose x span exceeds its y span counts as horizontal, which the drag handling in
        // draw requires.
        if (Math.abs(right - left) > Math.abs(bottom - top)) {
            isHorizontal = true;
        }
    }

    @Override
    public void draw(Graphics g) {
        boolean hasSel = false;
        // A nonzero intListId takes precedence over boolListId, and either one replaces pointCount
        // with the number of selected entries.
        if (intListId != 0) {
            ObjectArray sel = Game.getInstance().intLists.getList(intListId);
            if (selectedIndices == null) {
                selectedIndices = new ObjectArray();
            }
            selectedIndices.clear();
            if (sel.defaultValue != null) {
                hasSel = true;
                int selected = ((Integer) sel.defaultValue).intValue();
                // With default -1 the entries are themselves indices and -1 entries are skipped,
                // so [4, -1, 2] selects 4 and 2; otherwise the positions of nonzero entries are
                // taken, so [0, 3, 0, 1] selects 1 and 3.
                if (selected == -1) {
                    for (int i = 0; i < sel.size; i++) {
                        int curSel = ((Integer) sel.get(i)).intValue();
                        if (curSel != -1) {
                            selectedIndices.add(new Integer(curSel));
                        }
                    }
                } else {
                    for (int i = 0; i < sel.size; i++) {
                        if (((Integer) sel.get(i)).intValue() != 0) {
                            System.out.println("index:" + i);
                            selectedIndices.add(new Integer(i));
                        }
                    }
                }
            }
        } else if (boolListId != 0) {
            ObjectArray bits = Game.getInstance().boolLists.getList(boolListId);
            if (selectedIndices == null) {
                selectedIndices = new ObjectArray();
            }
            selectedIndices.clear();
            // A boolean list always counts as a selection, even with no true entry, which makes
            // pointCount 0 and skips drawing.
            hasSel = true;
            for (int i = 0; i < bits.size; i++) {
                if (((Boolean) bits.get(i)).booleanValue()) {
                    selectedIndices.add(new Integer(i));
                }
            }
        }
        if (hasSel) {
            pointCount = selectedIndices.size;
        }
        if (segmentCount <= 0 || pointCount <= 0) {
            return;
        }
        Numbers.approachShorts(points, drawPoints, 2.0f);
        int startIndex = (int) Game.getInstance().variables[startSlot];
        // Only a single wrap is applied: with pointCount 5, -1 becomes 4 and 5 becomes 0.
        if (startIndex < 0) {
            startIndex += pointCount;
        } else if (startIndex >= pointCount) {
            startIndex -= pointCount;
        }
        if (smooth && isHorizontal) {
            int dragOffset = -TouchState.getDragOffsetX();
            if (dragOffset != 0) {
                offsetX = (int) (1.0f * dragOffset);
                // Whole steps, plus one more when the remainder exceeds an eighth of a step: with
                // stepLength 40, an offset of 45 gives 1 step, 46 gives 2 and -46 gives -2.
                int steps = offsetX / stepLength + MathUtil.sign(offsetX) * (Math.abs(offsetX) % stepLength > stepLength >> 3 ? 1 : 0);
                if (steps != 0) {
                    // Adding pointCount keeps the sum non-negative before the modulo when steps
                    // is negative and larger than startIndex.
                    pendingTarget = startIndex + steps + pointCount;
                    pendingTarget %= pointCount;
                    offsetSteps = steps * stepLength;
                    lastTouchX = TouchState.getCurrentX();
                }
                // While dragging, only the x coordinates move, by the raw offset, so the drawn
                // points follow the drag.
                for (int i = 0; i < segmentCount; i++) {
                    drawPoints[i * 2] = (short) (points[i * 2] - offsetX);
                }
            } else if (!TouchState.hasTouch() && pendingTarget != -1) {
                // On release the targets move once from the resting positions by the snapped
                // distance; clearing offsetSteps keeps this from repeating while the commit below
                // waits.
                if (offsetSteps != 0) {
                    for (int i = 0; i < segmentCount; i++) {
                        points[i * 2] = (short) (prevPoints[i * 2] - offsetSteps);
                    }
                    offsetSteps = 0;
                }
                // The commit waits until the first drawn x reaches its target, then stores the new
                // start index and puts both arrays back to the resting layout, because the shift
                // is now carried by the index.
                if (drawPoints[0] - points[0] == 0) {
                    startIndex = pendingTarget;
                    Game.getInstance().variables[startSlot] = pendingTarget;
                    Numbers.copyShortsInto(prevPoints, points);
                    Numbers.copyShortsInto(prevPoints, drawPoints);
                    pendingTarget = -1;
                }
            }
        }
        // The timer variable moves the first index backwards: start 1, timer 3 and pointCount 5
        // give (1 + 5 - 3) % 5 = 3.
        int firstIndex = (startIndex + pointCount - (int) Game.getInstance().variables[timerIndex]) % pointCount;
        for (int i = 0; i < segmentCount; i++) {
            int index = i + firstIndex;
            // Without wrapAround, segments past the last point stay empty: with pointCount 3, five
            // segments and first index 2, only segment 0 draws, while wrapping gives 2, 0, 1, 2,
            // 0.
            if (wrapAround) {
                index %= pointCount;
            } else if (index >= pointCount) {
                continue;
            }
            short x = drawPoints[i * 2];
            short y = drawPoints[(i * 2) + 1];
            // With a selection, children get the selected index at this position, not the position
            // itself.
            int slot = hasSel ? ((Integer) selectedIndices.get(index)).intValue() : index;
            for (int c = 0; c < getChildCount(); c++) {
                getChild(c).drawAt(g, x, y, slot, i);
            }
        }
    }

    /**
     * Also sets stepLength. Each axis is split into numPoints cells and the points sit near the
     * cell centres: 0 to 100 with 3 points gives step 33, leftover 1 and x values 17, 50, 83,
     * while 100 to 0 gives 83, 50, 17.
     */
    public short[] buildPoints(int x1, int y1, int x2, int y2, int numPoints) {
        short[] points2 = new short[numPoints * 2];
        int dirX = x2 < x1 ? -1 : 1;
        int dirY = y2 < y1 ? -1 : 1;
        int dx = (x2 - x1) * dirX;
        int dy = (y2 - y1) * dirY;
        stepLength = dx / numPoints;
        // A span shorter than numPoints leaves no leftover to centre.
        int leftoverX = stepLength == 0 ? 0 : dx % numPoints;
        int startX = (((leftoverX + stepLength) >> 1) * dirX) + x1;
        int stepY = dy / numPoints;
        int leftoverY = stepY == 0 ? 0 : dy % numPoints;
        int startY = (((leftoverY + stepY) >> 1) * dirY) + y1;
        for (int i = 0; i < numPoints; i++) {
            points2[i << 1] = (short) (((stepLength * dirX) * i) + startX);
            points2[(i << 1) + 1] = (short) ((dirY * stepY * i) + startY);
        }
        return points2;
    }
}
