/*
 * Builds Android Uri objects that point either at a file on disk or at a path under the
 * android_asset host. Each Uri carries salt and position query parameters, whose keys match
 * SALT_KEY and POSITION_KEY. registerDecoder separately hands FileSourceFactory to AppInitializer.
 */
package app.shader.loader;

import android.net.Uri;

import app.core.AppInitializer;
import app.image.file.FileSourceFactory;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UriFactory {
  @NotNull public static final String POSITION_KEY = "position";
  @NotNull public static final String SALT_KEY = "salt";
  /**
   * Shared instance; the class has no mutable fields.
   */
  public static final UriFactory INSTANCE = new UriFactory();

  public final void registerDecoder() {
    AppInitializer.INSTANCE.registerSourceFactory(FileSourceFactory.class);
  }

  @NotNull
  public final Uri fileUri(@NotNull String path, @NotNull String position, @Nullable String salt) {
    Intrinsics.checkNotNullParameter(path, "path");
    Intrinsics.checkNotNullParameter(position, "position");
    Uri uri = Uri.fromFile(new File(path));
    Uri result = uri.buildUpon().appendQueryParameter("salt", salt).appendQueryParameter("position", position).build();
    Intrinsics.checkNotNullExpressionValue(result, "Uri.fromFile(File(path))\u2026\n                .build()");
    return result;
  }

  @NotNull
  public final Uri assetUri(@NotNull String path, @NotNull String position, @Nullable String salt) {
    Intrinsics.checkNotNullParameter(path, "path");
    Intrinsics.checkNotNullParameter(position, "position");
    Uri.Builder b = Uri.parse("file://android_asset").buildUpon();
    String separator = File.separator;
    Intrinsics.checkNotNullExpressionValue(separator, "File.separator");
    // Each path segment is appended separately
    for (String chunk : StringsKt.split(path, new String[]{separator}, false, 0)) {
      // appendPath treats its argument as one encoded segment, so the path is split first;
      // "shaders/blur.glsl" becomes the two segments shaders and blur.glsl.
      b.appendPath(chunk);
    }
    Uri result = b.appendQueryParameter("salt", salt).appendQueryParameter("position", position).build();
    Intrinsics.checkNotNullExpressionValue(result, "Uri.parse(\"file://androi\u2026\n                .build()");
    return result;
  }

}
