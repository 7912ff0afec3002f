/*
 * Computes the uniform factor by which a target box scales to match a source size, allowing for
 * rotation. fitSize applies the factor from computeScale to both target sides.
 */
package app.image.loader;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.annotations.NotNull;

public final class AspectFit {
   public static final AspectFit instance = new AspectFit();

   /**
    * For quarter turns the target's sides are swapped before comparing. For example, source
    * 1000x500 with target 200x100 gives min(5, 5) = 5 with no rotation, but min(10, 2.5) = 2.5 at
    * 90 degrees.
    */
   public final float computeScale(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight, int rotationDegrees) {
      return RotationUtilKt.isQuarterTurn(rotationDegrees) ? Math.min(((float)sourceWidth / (float)targetHeight), ((float)sourceHeight / (float)targetWidth)) : Math.min(((float)sourceWidth / (float)targetWidth), ((float)sourceHeight / (float)targetHeight));
   }

   @NotNull
   public final Pair<Integer, Integer> fitSize(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight, int rotationDegrees) {
      float scale = computeScale(sourceWidth, sourceHeight, targetWidth, targetHeight, rotationDegrees);
      return TuplesKt.to((int)((float)targetWidth * scale), (int)((float)targetHeight * scale));
   }
}
