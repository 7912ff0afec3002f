/*
 * Joins a relative path onto a base directory and returns its canonical form, with . and ..
 * segments and symbolic links resolved by the file system.
 */
package app.image.loader;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public final class PathResolver {
   public static final PathResolver instance = new PathResolver();

   @NotNull
   public final String resolvePath(@NotNull String basePath, @NotNull String path) {
      try {
         return new File(basePath, path).getCanonicalPath();
      } catch (Throwable thrown) {
         // An IOException from getCanonicalPath propagates from here undeclared.
         throw rethrow(thrown);
      }
   }

   // Rethrows a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
