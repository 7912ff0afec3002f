/*
 * Reads pixels back from the current GL framebuffer, starting at its lower-left corner. The pixels
 * go either into a caller's byte array or into an ARGB_8888 Bitmap whose rows are reordered top to
 * bottom. saveToFile builds such a bitmap and writes it as PNG to a path. With a zero width or
 * height nothing is read: screenBitmapR returns null and saveToFile creates no file.
 */
package app.image.loader;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

import kotlin.io.CloseableKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ScreenCapture {
   public static final ScreenCapture instance = new ScreenCapture();

   /**
    * save to local file
    * @param len width
    * @param height height
    * @param path file path
    */
   public final void saveToFile(int len, int height, @NotNull String path) {
      // Any exception, including the checked one from opening the file, is rethrown unchecked
      // through rethrow.
      try {
         if ((len != 0) && (height != 0)) {
            FileOutputStream fos = new FileOutputStream(path);

            try {
               Bitmap bitmap = instance.screenBitmapR(len, height);
               if (null != bitmap) {
                  bitmap.compress(Bitmap.CompressFormat.PNG, 0, fos);
               }
            } catch (Throwable e) {
               try {
                  throw e;
               } finally {
                  // closeFinally closes the stream while keeping e as the primary exception, so a
                  // failure on close does not hide the original one.
                  CloseableKt.closeFinally(fos, e);
               }
            }
            CloseableKt.closeFinally(fos, null);
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Nullable
   public final Bitmap screenBitmapR(int len, int height) {
      if ((len != 0) && (height != 0)) {
         int pixels_len = len * height;
         int[] pixels = new int[pixels_len];
         IntBuffer buffer = IntBuffer.allocate(pixels_len);
         GLES20.glReadPixels(0, 0, len, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);

         int[] data = buffer.array();

         // GL rows start at the bottom; flip them into bitmap order
         for(int i = 0; i < height; ++i) {
            // Row i counted from the bottom lands at row height - i - 1. With height 3, row 0 goes
            // to row 2 and row 2 goes to row 0.
            System.arraycopy(data, i * len, pixels, (height - i - 1) * len, len);
         }

         Bitmap result = Bitmap.createBitmap(len, height, Bitmap.Config.ARGB_8888);
         IntBuffer newBuf = IntBuffer.wrap(pixels);
         result.copyPixelsFromBuffer(newBuf);

         return result;
      }

      return null;
   }

   public final void readRgbaInto(int width, int height, @NotNull byte[] rgbaBuffer) {
      // rgbaBuffer must hold at least width * height * 4 bytes, four RGBA bytes per pixel.
      GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(rgbaBuffer));
   }

   // Rethrows a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
