/*
 * Float math helpers: an arctangent built from argument reduction and a rational approximation,
 * atan2 adding quadrant handling on top of it, a sine that folds its angle before calling Math,
 * cosine as a shifted sine, and degree and radian conversion. The shared random source and seed
 * both start from the clock.
 */
package eden;

import java.util.Random;

public final class MathUtil {
    public static final Random random = new Random(System.currentTimeMillis());
    public static int seed = (int) (System.currentTimeMillis());

    private MathUtil() {
    }

    /**
     * Evaluates an arctangent: it is used as atan(y/x), and folding f > 1
     * through pi/2 - g matches atan.
     */
    public static float atan(float f) {
        boolean negative = false;
        if (f < 0.0f) {
            negative = true;
            f = -f;
        }
        boolean inverted = false;
        int halves = 0;
        if (f > 1.0f) {
            inverted = true;
            f = 1.0f / f;
        }
        // reduce the argument below pi/12, counting pi/6 steps
        while (f > 0.2617993877991494d) {
            halves++;
            // Each step maps tan(a) to tan(a - pi/6) as (f*sqrt3 - 1)/(f + sqrt3); for atan(1) it
            // runs twice, f going 1, about 0.268, then about -0.268, so the approximation below
            // gives about -0.2618 and two pi/6 steps bring it to about 0.7854.
            f = (float) ((((float) (f * 1.7320508075688772d)) - 1.0f) * (1.0d / (f + 1.7320508075688772d)));
        }
        double x2 = f * f;
        double g = (0.55913709d / (1.4087812d + x2) + 0.60310579d - x2 * 0.05160454d) * f;
        while (halves > 0) {
            g += 0.5235987755982988d;
            halves--;
        }
        if (inverted) {
            g = 1.5707963267948966d - g;
        }
        if (negative) {
            g = -g;
        }
        return (float) g;
    }

    public static float atan2(float y, float x) {
        float phi;
        if (y == 0.0f && x == 0.0f) {
            phi = 0.0f;
        } else if (x > 0.0f) {
            phi = atan(y / x);
        } else if (x < 0.0f) {
            // For x < 0 the result is pi minus the angle of the mirrored point, negated below the
            // axis: y = -1, x = -1 gives -(pi - pi/4) = -3pi/4.
            if (y < 0.0f) {
                phi = -(3.1415927f - atan(y / x));
            } else {
                phi = 3.1415927f - atan((-y) / x);
            }
        } else if (y < 0.0f) {
            phi = -1.5707964f;
        } else {
            phi = 1.5707964f;
        }
        return phi;
    }

    public static int sign(int v) {
        if (v > 0) {
            return 1;
        }
        return v < 0 ? -1 : 0;
    }

    public static float normalizeAngle(float a) {
        // Every step keeps the sine unchanged (remainder by 2pi, subtracting 2pi, then pi - a), so
        // the result is meant for sin rather than as a general angle range; 2.5 becomes pi - 2.5,
        // about 0.64.
        float a2 = a % 6.2831855f;
        if (Math.abs(a2) > 3.1415927f) {
            a2 -= 6.2831855f;
        }
        return Math.abs(a2) > 1.5707964f ? 3.1415927f - a2 : a2;
    }

    public static final float max(float a, float b) {
        return a > b ? a : b;
    }

    public static float sin(float a) {
        float a2 = normalizeAngle(a);
        // Within pi/4 Math.sin is used directly; otherwise the identity sin(a) = cos(pi/2 - a) is
        // used.
        if (Math.abs(a2) <= 0.7853981633974483d) {
            return (float) Math.sin(a2);
        }
        return (float) Math.cos(1.5707963267948966d - a2);
    }

    public static final float min(float a, float b) {
        return a < b ? a : b;
    }

    public static float cos(float a) {
        return sin(1.5707964f + a);
    }

    public static final float abs(float a) {
        return a < 0.0f ? -a : a;
    }

    public static float sqrt(float a) {
        return (float) Math.sqrt(a);
    }

    public static float toRadians(float deg) {
        return (float) ((deg / 180.0d) * 3.1415927410125732d);
    }

    public static float toDegrees(float rad) {
        return (float) ((rad * 180.0d) / 3.1415927410125732d);
    }
}
