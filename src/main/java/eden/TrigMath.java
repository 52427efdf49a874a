/*
 * Integer trigonometry and random helpers. sinScaled and cosScaled turn angle/scale into a 20-bit
 * fixed-point argument, evaluate it with a 91-entry table that is mirrored into all four quadrants
 * plus a correction for the remainder, and scale the result back by scale. randomInt and
 * randomBetween draw from one shared Random.
 */
package eden;

import java.util.Random;

public class TrigMath
{
  private static int[] sinTable = new int[] { 0, 18300, 36594, 54878, 73144, 
      91389, 109606, 127789, 145933, 164033, 182083, 200077, 218011, 
      235878, 253673, 271391, 289026, 306573, 324027, 341382, 358634, 
      375776, 392803, 409711, 426494, 443147, 459665, 476043, 492276, 
      508359, 524288, 540056, 555660, 571095, 586356, 601438, 616337, 
      631048, 645567, 659890, 674011, 687927, 701634, 715127, 728402, 
      741455, 754282, 766879, 779243, 791370, 803255, 814896, 826289, 
      837430, 848315, 858943, 869308, 879409, 889242, 898805, 908093, 
      917105, 925837, 934288, 942453, 950332, 957921, 965219, 972222, 
      978930, 985339, 991448, 997255, 1002758, 1007955, 1012846, 
      1017428, 1021701, 1025662, 1029310, 1032645, 1035666, 1038371, 
      1040760, 1042831, 1044585, 1046021, 1047138, 1047937, 1048416, 
      1048575 };
  
  public static int seed;
  
  /**
   * Returns a value from 0 to bound inclusive, from bound to 0 when bound is negative, and 0 when
   * bound is 0; for bound 3 the modulus is 4, giving 0 to 3.
   */
  public static int randomInt(int bound)
  {
 
    int result = 0;
    if (bound != 0)
    {
      int negative = 0;
      if (bound < 0) {
    	  negative = 1;
    	  }
      if (negative != 0) {
    		  bound = -bound;
    	  }
      // The unsigned shift clears the sign bit, so the remainder is never negative.
      int value = random.nextInt() >>> 1;
      int modulus = bound + 1;
      int remainder = value % modulus;
      if (negative != 0) {
  			result = -remainder;
  			} else {
  				result = remainder;
  			}

    }
    return result;
  }
  
  public static int sinScaled(int angle, int scale)
  {
    // Scales angle/scale up by 2^20 before the lookup and multiplies the fixed-point result back
    // by scale; angle 0 gives 0 for any scale, and scale must not be 0.
    return (int)(sinFixed(angle * 1048576L / scale) * scale >> 20);
  }

  // Fixed point (20 fractional bits): table lookup for whole degrees plus a series for the remainder.
  private static long sinFixed(long radians)
  {
    long scaled = radians * 60078991L >> 20;
    int degrees = (int)(scaled >> 20);
    long fraction = (scaled - degrees * 1048576L) * 18301L >> 20;
    // Degrees are reduced to 0..359, with negative remainders moved up by 360, before the quadrant
    // test.
    int k = degrees % 360;
    if (k < 0) {
		k += 360;
		}
    long sinBase;
    long cosBase;
    // Each branch mirrors k into 0..90, so lookups stay inside the table, and sets the signs of
    // the base sine and cosine for that quadrant.
    if (k <= 90)
    {
      sinBase = sinTable[k];
      cosBase = sinTable[(90 - k)];
    }
    else
    {
      if (k < 180)
      {
        sinBase = sinTable[(180 - k)];
        cosBase = -sinTable[(k - 90)];
      }
      else
      {
        if (k < 270)
        {
          sinBase = -sinTable[(k - 180)];
          cosBase = -sinTable[(270 - k)];
        }
        else
        {
          sinBase = -sinTable[(360 - k)];
          cosBase = sinTable[(k - 270)];
        }
      }
    }
    long squared = fraction * fraction >> 20;
    long sinCosPart = sinBase * (1048576L - (squared * (524288L - fraction * fraction / 25165824L) >> 20));
    
    long fractionSin = fraction * (1048576L - (squared * (174762L + fraction * fraction / 125829120L) >> 20)) >> 20;
    // Angle-sum form: the remainder term times the base cosine, plus the base sine times its
    // correction factor.
    return fractionSin * cosBase + sinCosPart >> 20;
  }
  
  public static int cosScaled(int angle, int scale)
  {
    return (int)(cosFixed(angle * 1048576L / scale) * scale >> 20);
  }
  
 /**
  * Uses the same reduction and quadrant choice as sinFixed; only the final combination differs.
  */
 private static long cosFixed(long radians)
  {
    long scaled = radians * 60078991L >> 20;
    int degrees = (int)(scaled >> 20);
    long fraction = (scaled - degrees * 1048576L) * 18301L >> 20;
    int k = degrees % 360;
    if (k < 0) {
		k += 360;

		}
    long sinBase;
    long cosBase;
    if (k <= 90)
    {
      sinBase = sinTable[k];
      cosBase = sinTable[(90 - k)];
    }
    else
    {
      if (k < 180)
      {
        sinBase = sinTable[(180 - k)];
        cosBase = -sinTable[(k - 90)];
      }
      else
      {
        if (k < 270)
        {
          sinBase = -sinTable[(k - 180)];
          cosBase = -sinTable[(270 - k)];
        }
        else
        {
          sinBase = -sinTable[(360 - k)];
          cosBase = sinTable[(k - 270)];
        }
      }
    }
    
    long squared = fraction * fraction >> 20;
    long cosCosPart = cosBase * (1048576L - (squared * (524288L - fraction * fraction / 25165824L) >> 20));
    
    long fractionSin = fraction * (1048576L - (squared * (174762L + fraction * fraction / 125829120L) >> 20)) >> 20;
    // Angle-sum form for cosine: the corrected base cosine minus the remainder term times the base
    // sine.
    return cosCosPart - fractionSin * sinBase >> 20;
  }
  
  /**
   * Inclusive range from min to max; (2, 5) gives randomInt(3)+2, so 2 to 5. If max is below min,
   * the range runs from max to min.
   */
  public static int randomBetween(int min, int max)
  {
    return randomInt(max - min) + min;
  }
  
  public static int max(int first, int second)
  {
    return first > second ? first : second;
  }
  
  public static int min(int first, int second)
  {
    return first < second ? first : second;
  }

  private static Random random = new Random();

    static
   
    {
      seed = (int)System.currentTimeMillis();
      
    }

 
  
}
