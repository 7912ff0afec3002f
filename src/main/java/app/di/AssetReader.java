/*
 * Reads app resources for callers through the Context given at construction: a raw resource as
 * text, the names in an asset directory, or an asset copied to a file, using ImageUtils for the
 * stream and copy work.
 */
package app.di;

import android.content.Context;
import android.content.res.AssetManager;

import androidx.annotation.WorkerThread;

import app.collections.ImageUtils;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public final class AssetReader {

   @NotNull
   public final Context context;

   public AssetReader(@NotNull Context context) {
      super();
      this.context = context;
   }

   @NotNull
   public final Context getContext() {
      return this.context;
   }

   /**
    * Opens the raw resource by id and has ImageUtils turn the stream into a String, so callers
    * should run it off the main thread.
    */
   @WorkerThread
   @NotNull
   public final String readRawString(int resId) {
      return ImageUtils.readAsString(this.context.getResources().openRawResource(resId));
   }

   /**
    * Lists the assets in the given directory, or returns an empty array when listing fails.
    */
   @NotNull
   public final String[] listAssets(@NotNull String dir) {
      AssetManager assets = this.context.getAssets();

      String[] names;
      try {
         names = assets.list(dir);
      } catch (IOException e) {
         names = new String[0];
      }

      return names;
   }

   /**
    * Delegates to ImageUtils with this reader's Context, reading the asset named assetName and
    * writing the file named fsName.
    */
   public final void copyAsset(@NotNull String assetName, @NotNull String fsName) {
      ImageUtils.copyAssetToFile(this.context, assetName, fsName);
   }
}
