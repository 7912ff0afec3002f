/*
 * Helpers for 4x4 matrices stored as 16-float arrays, wrapping android.opengl.Matrix and copying
 * preset matrices from Matrices. Most helpers modify the passed array in place and return it, so
 * calls can be nested, as in translateM(rotateM(m, ...), ...). Each preset fill copies exactly 16
 * values, so target arrays need at least that length.
 */
package app.image.loader;

import android.opengl.Matrix;

import org.jetbrains.annotations.NotNull;

public final class MatrixUtilKt {
   @NotNull
   public static final float[] fillUpsideDown(@NotNull float[] matrix) {
      System.arraycopy(Matrices.UPSIDE_DOWN, 0, matrix, 0, 16);
      return matrix;
   }

   public static final void invert(@NotNull float[] matrix, @NotNull float[] dest) {
      Matrix.invertM(dest, 0, matrix, 0);
   }

   @NotNull
   public static final float[] inverted(@NotNull float[] matrix) {
      // Starts from a fresh array from Matrices.identity(), which then receives the inverse from
      // invertM. The input array is only read.
      float[] dest = Matrices.identity();
      MatrixUtilKt.invert(matrix, dest);
      return dest;
   }

   @NotNull
   public static final float[] resetToIdentity(@NotNull float[] matrix) {
      Matrix.setIdentityM(matrix, 0);
      return matrix;
   }

   @NotNull
   public static final float[] fillOrthographic(@NotNull float[] matrix) {
      System.arraycopy(Matrices.ORTHOGRAPHIC, 0, matrix, 0, 16);
      return matrix;
   }

   @NotNull
   public static final float[] translateM(@NotNull float[] matrix, float x, float y, float z) {
      Matrix.translateM(matrix, 0, x, y, z);
      return matrix;
   }

   @NotNull
   public static final float[] scaleM(@NotNull float[] matrix, float x, float y, float z) {
      Matrix.scaleM(matrix, 0, x, y, z);
      return matrix;
   }

   @NotNull
   public static final float[] rotateM(@NotNull float[] matrix, float angle, float x, float y, float z) {
      Matrix.rotateM(matrix, 0, angle, x, y, z);
      return matrix;
   }
}
