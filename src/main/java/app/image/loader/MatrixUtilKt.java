package app.image.loader;

import android.opengl.Matrix;

import org.jetbrains.annotations.NotNull;

/**
 * Helpers that change the given 16-float matrix in place and return it, so calls can be chained.
 */
public final class MatrixUtilKt {
   @NotNull
   public static final float[] fillUpsideDown(@NotNull float[] $this$fillUpsideDown) {
      // Copies the 16 values over the target, replacing what it held before.
      System.arraycopy(Matrix2.UPSIDE_DOWN, 0, $this$fillUpsideDown, 0, 16);
      return $this$fillUpsideDown;
   }

   public static final void invert(@NotNull float[] $this$invert, @NotNull float[] dest) {
      // The result lands in dest; Matrix.invertM reports failure through its boolean return, which
      // is ignored here, so dest may be left unchanged for a singular matrix.
      Matrix.invertM(dest, 0, $this$invert, 0);
   }

   @NotNull
   public static final float[] inverted(@NotNull float[] $this$invert) {
      float[] dest = Matrix2.identity();
      MatrixUtilKt.invert($this$invert, dest);
      return dest;
   }

   @NotNull
   public static final float[] resetToIdentity(@NotNull float[] $this$resetToIdentity) {
      Matrix.setIdentityM($this$resetToIdentity, 0);
      return $this$resetToIdentity;
   }

   @NotNull
   public static final float[] fillOrthographic(@NotNull float[] $this$fillOrthographic) {
      System.arraycopy(Matrix2.ORTHOGRAPHIC, 0, $this$fillOrthographic, 0, 16);
      return $this$fillOrthographic;
   }

   @NotNull
   public static final float[] translateM(@NotNull float[] $this$translateM, float x, float y, float z) {
      Matrix.translateM($this$translateM, 0, x, y, z);
      return $this$translateM;
   }

   @NotNull
   public static final float[] scaleM(@NotNull float[] $this$scaleM, float x, float y, float z) {
      Matrix.scaleM($this$scaleM, 0, x, y, z);
      return $this$scaleM;
   }

   @NotNull
   public static final float[] rotateM(@NotNull float[] $this$rotateM, float angle, float x, float y, float z) {
      Matrix.rotateM($this$rotateM, 0, angle, x, y, z);
      return $this$rotateM;
   }
}
