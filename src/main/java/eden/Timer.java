/*
 * Moves a value toward target in real time. reset sets both ends, the direction and a start time
 * from GameState.now(), and current adds or subtracts the elapsed time, clamped at target. pause
 * folds the elapsed time into value, and resume restarts the clock. advance reuses the fields as a
 * separate countdown.
 */
package eden;

public class Timer
{
  public boolean forward = true;

  public float value = 0.0F;

  public float target = 0.0F;

  public float start = 0.0F;

  public boolean paused = false;

  public void resume() {
    if (this.paused) {
      this.start = GameState.now();
      this.paused = false;
    }
  }

  public void reset(float value, float target) {
    this.value = value;
    this.target = target;
    if (value < target)
      this.forward = true;
    else {
      this.forward = false;
    }
    this.start = GameState.now();
    this.paused = false;
  }

  public void setPaused(boolean pause) {
    // Passing true pauses and false resumes.
    if (pause)
      pause();
    else
      resume();
  }

  /**
   * A call with a new duration, or made while value is nonzero, arms the countdown and returns
   * false. Later calls add frameDelta, or 1 when armed as relative, to start. Once start passes
   * the duration, the call clamps and returns true, and for a nonzero duration the next call arms
   * again. A negative duration counts as positive.
   */
  public boolean advance(boolean relative, float duration)
  {
    if (duration < 0.0F) {
      duration = -duration;
    }
    if ((this.value == 0.0F) && (this.target == duration)) {
      if (this.paused) {
        this.start += 1.0F;
        if (this.start > this.target) {
          this.value = (this.start = this.target);
          return true;
        }
      } else {
        this.start += GameState.frameDelta();
        if (this.start > this.target) {
          this.value = (this.start = this.target);
          return true;
        }
      }
    }
    else {
      this.value = 0.0F;
      this.start = 0.0F;
      this.target = duration;
      this.paused = relative;
    }
    return false;
  }

  public void pause() {
    if (!this.paused) {
      float delta = GameState.now() - this.start;
      this.value = (this.forward ? this.value + delta : this.value - delta);
      this.paused = true;
    }
  }

  /**
   * For example, value 10 and target 50 with 15 elapsed give 25; with 60 elapsed the result clamps
   * to 50.
   */
  public int current() {
    if (this.paused) {
      return (int)this.value;
    }

    float delta = GameState.now() - this.start;
    float result = 0.0F;
    if (this.forward) {
      result = this.value + delta;
      if (result > this.target)
        result = this.target;
    }
    else {
      result = this.value - delta;
      if (result < this.target) {
        result = this.target;
      }
    }

    return (int)result;
  }
}
