/*
 * Integer division and base-2 logarithm with a caller-chosen RoundingMode. Both compute the
 * truncated or floor result with plain int operations, then adjust it by one as the mode requires.
 * Both throw ArithmeticException when UNNECESSARY meets an inexact result.
 */
package app.util;

import java.math.RoundingMode;
import java.util.Objects;

public abstract class IntMath {
  public static int divideRounding(int p, int q, RoundingMode mode) {
    Objects.requireNonNull(mode);
    if (q == 0) {
      throw new ArithmeticException("/ by zero");
    }
    int div = p / q;
    int rem = p - (q * div);
    if (rem == 0) {
      return div;
    }
    // signum is -1 when p and q differ in sign, and 1 otherwise. Example: p = -7 and q = 2 give
    // div -3 and rem -1. FLOOR and UP give -4 and CEILING gives -3. The exact tie makes HALF_UP
    // and HALF_EVEN give -4, while HALF_DOWN gives -3.
    int signum = ((p ^ q) >> 31) | 1;
    switch (mode) {
      case DOWN:
        return div;
      case HALF_DOWN:
      case HALF_EVEN:
      case HALF_UP:
        int absRem = Math.abs(rem);
        int cmpRemToHalfDivisor = absRem - (Math.abs(q) - absRem);
        if (cmpRemToHalfDivisor != 0) {
            return cmpRemToHalfDivisor > 0 ? div + signum : div;
        }
        return mode == RoundingMode.HALF_UP || (mode == RoundingMode.HALF_EVEN & (div & 1) > 0) ? div + signum : div;
      case UNNECESSARY:
        if (rem != 0) {
            throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
        }
        return div;
      case UP:
        return div + signum;
      case CEILING:
        return signum > 0 ? div + signum : div;
      case FLOOR:
        return signum < 0 ? div + signum : div;
      default:
        throw new AssertionError();
    }
  }

  public static int log2Rounded(int x, RoundingMode mode) {
    if (x <= 0) {
      throw new IllegalArgumentException("" + x + ") must be > 0");
    }
    switch (mode) {
      case DOWN:
      case FLOOR:
        return 31 - Integer.numberOfLeadingZeros(x);
      case HALF_DOWN:
      case HALF_UP:
      case HALF_EVEN:
        return 31 - Integer.numberOfLeadingZeros(x) + (~~(((-1257966797) >>> Integer.numberOfLeadingZeros(x)) - x) >>> 31);
      case UNNECESSARY:
        if (((x > 0 ? 1 : 0) & (((x + (-1)) & x) == 0 ? 1 : 0)) == 0) {
          throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
        }
        // for exact powers of two the ceiling equals the floor
      case UP:
      case CEILING:
        // Ceiling: x = 9 gives 32 - numberOfLeadingZeros(8) = 4, while x = 8 gives 3.
        return 32 - Integer.numberOfLeadingZeros(x - 1);
      default:
        throw new AssertionError();
    }
  }
}
