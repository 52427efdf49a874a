/*
 * Tracks key input in static state shared by all callers. handleKey records presses and releases
 * through the abstract key lookups, update moves the pending key and state to the current ones,
 * and the query methods read the current state. A press therefore counts for isPressed only from
 * the next update until the update after it. Presses also fill a held-key stack of up to four and
 * a ten-entry buffer of recent keys for sequence matching. Queries return false or the unchanged
 * value while GameState is not ready.
 */
package eden;

public abstract class KeySequence
{
  public static byte bufferLength = 0;
  public static float[] orientation = new float[3];
  public static byte heldCount = 0;
  public static byte[] keyBuffer = new byte[10];
  public static int pendingKey = 0;
  public static int pendingState = 0;
  public static int currentKey = 0;
  public static int currentState = 0;
  public static int lastKey = 0;
  public static byte[] heldKeys = new byte[4];
  public static int pressedMask = -1065336832;
  public static short timeoutMs = 500;
  public static long lastTimeMillis = 0L;
  
  /**
   * The navigate methods step a value within 0 to maxValue. Codes 1 and 4 step down and 2 and 8
   * step up. The Any versions accept both pairs, Vertical only 1 and 2, and Horizontal only 4 and
   * 8.
   */
  public static int navigateWrapAny(int value, int maxValue)
  {
    if (!isActive()) {
      return value;
    }
    if ((isPressed(1)) || (isPressed(4))) {
      // Wrap versions jump across the ends. With maxValue 5, stepping down from 0 gives 5 and
      // stepping up from 5 gives 0.
      if (value == 0) {
        value = maxValue;
      } else {
        value--;
      }
    } else if ((isPressed(2)) || (isPressed(8))) {
      if (value == maxValue) {
        value = 0;
      } else {
        value++;
      }
    }
    return value;
  }
  
  public static boolean isActive()
  {
    if (!GameState.isReady()) {
      return false;
    }
    return currentKey != 0;
  }
  
  public static boolean hasKeys(byte[] keyCodes)
  {
    if (!GameState.isReady()) {
      return false;
    }
    boolean result = true;
    for (int i = 0; i < keyCodes.length; i++)
    {
      // the low six bits are the mask, the top two bits pick its byte in pressedMask
      int keyBit = keyCodes[i] & 0x3F;
      // For example, code 0x41 gives mask 1 shifted by 8 bits, which is bit 8 of pressedMask.
      int shift = (keyCodes[i] & 0xFF) >>> 6 << 3;
      keyBit <<= shift;
      if ((!result) || ((pressedMask & keyBit) != keyBit)) {
        return false;
      }
    }
    return result;
  }
  
  public static boolean matchesSequence(byte[] pattern, boolean consume)
  {
    if (!GameState.isReady()) {
      return false;
    }
    // The pattern may start at any offset in the filled part of the buffer. A match with consume
    // set empties the buffer so the same keys do not match again.
    for (int i = 0; i <= bufferLength - pattern.length; i++)
    {
      int j = 0;
      while ((j < pattern.length) && (keyBuffer[(i + j)] == pattern[j])) {
        j++;
      }
      if (j == pattern.length)
      {
        if (consume) {
          bufferLength = 0;
        }
        return true;
      }
    }
    return false;
  }
  
  public static int navigateWrapVertical(int value, int maxValue)
  {
    if (!isActive()) {
      return value;
    }
    if (isPressed(1)) {
      if (value == 0) {
        value = maxValue;
      } else {
        value--;
      }
    } else if (isPressed(2)) {
      if (value == maxValue) {
        value = 0;
      } else {
        value++;
      }
    }
    return value;
  }
  
  public static void update()
  {
    if (currentKey != 0) {
      currentKey = 0;
    }
    if (pendingKey != 0)
    {
      currentKey = pendingKey;
      pendingKey = 0;
    }
    if (currentState != 0) {
      currentState = 0;
    }
    if (pendingState != 0)
    {
      currentState = pendingState;
      pendingState = 0;
    }
  }
  
  public static int navigateWrapHorizontal(int value, int maxValue)
  {
    if (!isActive()) {
      return value;
    }
    if (isPressed(4)) {
      if (value == 0) {
        value = maxValue;
      } else {
        value--;
      }
    } else if (isPressed(8)) {
      if (value == maxValue) {
        value = 0;
      } else {
        value++;
      }
    }
    return value;
  }
  
  public static boolean isLastHeld(int keyCode)
  {
    if (!GameState.isReady()) {
      return false;
    }
    // heldCount is a byte and can be decremented below zero by releases, so it is clamped here.
    if (heldCount < 0) {
      heldCount = 0;
    }
    if ((heldCount != 0) && (keyCode == heldKeys[(heldCount - 1)])) {
      return true;
    }
    return false;
  }
  
  public static int navigateClampAny(int value, int maxValue)
  {
    if (!isActive()) {
      return value;
    }
    if ((isPressed(1)) || (isPressed(4))) {
      // Clamp versions stop at the ends, so stepping down from 0 keeps 0 and stepping up from
      // maxValue keeps maxValue.
      if (value != 0) {
        value--;
      }
    } else if ((isPressed(2)) || (isPressed(8))) {
      if (value != maxValue) {
        value++;
      }
    }
    return value;
  }
  
  public static boolean isPressed(int keyCode)
  {
    if (!GameState.isReady()) {
      return false;
    }
    return currentKey == keyCode;
  }
  
  public static int navigateClampVertical(int value, int maxValue)
  {
    if (!isActive()) {
      return value;
    }
    if (isPressed(1))
    {
      if (value != 0) {
        value--;
      }
    }
    else if (isPressed(2)) {
      if (value != maxValue) {
        value++;
      }
    }
    return value;
  }
  
  public static int navigateClampHorizontal(int value, int maxValue)
  {
    if (!isActive()) {
      return value;
    }
    if (isPressed(4))
    {
      if (value != 0) {
        value--;
      }
    }
    else if (isPressed(8)) {
      if (value != maxValue) {
        value++;
      }
    }
    return value;
  }
  
  public boolean handleKey(int keyCode, int fallbackCode, int action)
  {
    // The alternate lookup is tried first, and the fallback code only if that gives 0. A final 0
    // means the key is not handled and leaves all state untouched.
    byte key = readAltKey(keyCode);
    if ((key == 0) && (fallbackCode != 0)) {
      key = readKey(fallbackCode);
    }
    if (key == 0) {
      return false;
    }
    pendingState = action;
    lastKey = key;
    // Action 1 is a press and 2 a release. Action 3 resets the pressed mask to its initial value
    // and drops any pending key.
    switch (action)
    {
    case 1: 
      if (isLastHeld(key)) {
        return true;
      }
      if ((heldCount != 0) && (key == heldKeys[(heldCount - 1)])) {
        return true;
      }
      pressedMask |= (key & 0xFF) << ((key & 0xFF) >>> 6 << 3);
      pendingKey = key;
      if (heldCount != 4) {
        heldKeys[(heldCount++)] = key;
      }
      // The sequence buffer restarts when more than timeoutMs has passed since the previous press
      // or when all ten entries are used, so only quick runs of presses can match.
      if (System.currentTimeMillis() - lastTimeMillis > timeoutMs) {
        bufferLength = 0;
      }
      if (bufferLength == 10) {
        bufferLength = 0;
      }
      keyBuffer[(bufferLength++)] = key;
      lastTimeMillis = System.currentTimeMillis();
      break;
    case 2: 
      int i = 0;
      // The released key is removed from the held stack by shifting later entries down, which
      // keeps the most recent press last for isLastHeld.
      while (i < 4)
      {
        if (heldKeys[i] == key)
        {
          int j = i;
          while (j < heldCount - 1)
          {
            heldKeys[j] = heldKeys[(j + 1)];
            j++;
          }
          heldCount = ((byte)(heldCount - 1));
          break;
        }
        i++;
      }
      pressedMask &= (0xFF & (0x3F & 0) << ((0xFF & 0) >>> 6 << 3) ^ 0xFFFFFFFF);
      pressedMask &= ((key & 0x3F) << ((key & 0xFF) >>> 6 << 3) ^ 0xFFFFFFFF);
      break;
    case 3: 
      pressedMask = -1065336832;
      pendingKey = 0;
    }
    return true;
  }
  
  public abstract byte readAltKey(int keyCode);
  
  public abstract byte readKey(int keyCode);
}
