/*
 * Classifies and normalises rotation angles in degrees. isHalfTurn holds for multiples of 180 and
 * isQuarterTurn for odd multiples of 90. normalizeDegrees maps any angle into [0, 360), for
 * example -90 to 270.
 */
package app.image.loader;

public final class RotationUtilKt {
   public static final boolean isHalfTurn(int degrees) {
      return degrees % 180 == 0;
   }

   public static final boolean isQuarterTurn(int degrees) {
      return (degrees + 90) % 180 == 0;
   }

   public static final int normalizeDegrees(int degrees) {
      return (degrees % 360 + 360) % 360;
   }

   public static final float normalizeDegrees(float degrees) {
      return (degrees % (float)360 + (float)360) % (float)360;
   }
}
