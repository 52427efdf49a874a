/*
 * Float triple backed by a three-element array, with getX, getY and getZ reading indices 0, 1 and
 * 2; the constructor sets listening.
 */
package eden;

public class FloatVector3 extends FloatTriple {
    public boolean listening = false;

  public float[] values =new float[3];

  public FloatVector3(boolean listening) {   
    this.listening = listening;
  }

  @Override
  public float getX() {
    return this.values[0];
  }

  @Override
  public float getY() {
    return this.values[1];
  }

  @Override
  public float getZ() {
    return this.values[2];
  }
}
