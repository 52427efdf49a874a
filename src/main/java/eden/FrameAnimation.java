package eden;

// Plays a sequence of sub-groups as animation frames, with timing and loop control
public class FrameAnimation extends ContainerNode {
	
	// Static frame animation state
	public static FrameAnimation[] instances = new FrameAnimation[20];
	/**
	 * instances is used as a stack indexed by depth, so the static API always acts on the
	 * innermost animation currently drawing; more than 20 nested animations would overflow the
	 * array.
	 */
	public static int depth = 0;

	/**
	 * Only frame index equal to this counts as the end; frames queued past it by next or seek are
	 * still drawn.
	 */
	public int lastFrame;					// Last frame index; 0 disables drawing
	public int lastTime = 0;				// Timestamp of last update
	
	boolean restartOnEnd = false;
	public int frame = 0;					// Current animation frame index
	public int timeoutTicks = -1;			// Reset after this many ticks without update
	/**
	 * -1 means nothing queued; any other value replaces frame after the next draw.
	 */
	public int pendingFrame = -1;
	/**
	 * A pause holds the frame for one draw only, since drawSelf clears it instead of advancing.
	 */
	boolean paused = false;
	
	// Static frame animation API - resume, pause, previous, next, rewind, seek
	public static void resume() {
		if (depth > 0) instances[depth-1].resumeAndAdvance();
	}

	public static void pause() {
		if (depth > 0) instances[depth-1].setPaused();
	}

	public static void previous() {
		if (depth > 0) instances[depth-1].stepBack();
	}

	public static void next() {
		if (depth > 0) instances[depth-1].stepForward();
	}

	public static void rewind() {
		if (depth > 0) instances[depth-1].resetFrame();
	}

	private void setPaused() {
		paused = true;
	}

	private void resumeAndAdvance() {
		paused = false;
		stepForward();
	}

	private void stepBack() {
		pendingFrame = frame - 1;
	}

	private void stepForward() {
		pendingFrame = frame + 1;
	}

	private void resetFrame() {
		pendingFrame = 0;
	}

	public static void seek(int frame) {
		if (depth > 0) instances[depth-1].queueFrame(frame);
	}

	public void setFrame(int frame) {
		this.frame = frame;
	}

	public void queueFrame(int frame) {
		pendingFrame = frame;
	}

	@Override
	public int getType() {
		return 12;
	}

	@Override
	public void load(DataReader reader) {
		super.load(reader);
		restartOnEnd = reader.readBoolean();
		timeoutTicks = reader.readShort();
		lastFrame = reader.readShort();
	}

	@Override
	public void reset(int time) {
	}
	
	// Main frame animation drawing logic
	@Override
	public void drawSelf(Graphics g) {
		if (lastFrame != 0) {
			instances[depth++] = this;
			// If more than timeoutTicks frames passed since the last draw, the animation restarts
			// from frame 0; -1 disables this.
			if (timeoutTicks != -1 && GameState.frame-(lastTime) > timeoutTicks) {
				frame = 0;
			}
			lastTime = GameState.frame;
			reset(0);
			
			// Draw all children with current frame index
			for (int i = 0; i < getChildCount(); ++i) {
				ChildGroup child = (ChildGroup)getChild(i);
				child.drawChildren(g, frame);
			}

			// A queued frame takes priority over pause, end-of-sequence and normal advance, and
			// the queue is cleared once applied.
			if (pendingFrame != -1) {
				setFrame(pendingFrame);
				pendingFrame = -1;
			}
			else if (paused) {
				paused = false;
			}
			else if (frame == lastFrame) {
				if (restartOnEnd) {
					frame = 0;
				}
			}
			else {
				frame++;
			}
			// Pop this animation so the static API targets the enclosing one again.
			--depth;
		}
	}
}
