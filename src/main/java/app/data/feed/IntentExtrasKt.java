/*
 * Static helpers that put feed images and templates into Intent extras and read them back. Each
 * one forwards to the FeedImageHelper singleton with the same intent and key, so a put and its
 * matching get must use the same key.
 */
package app.data.feed;

import android.content.Intent;

import com.by.butter.camera.entity.edit.Template;
import com.by.butter.camera.entity.feed.FeedImage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IntentExtrasKt {

   public static final void addImageExtra(@NotNull Intent intent, @Nullable String key, @Nullable FeedImage image) {
      FeedImageHelper.INSTANCE.putImageExtra(intent, key, image);
   }

   @Nullable
   public static final Template getTemplateExtra(@NotNull Intent intent, @NotNull String extraKey) {
      return FeedImageHelper.INSTANCE.getTemplateExtra(intent, extraKey);
   }

   public static final void addTemplateExtra(@NotNull Intent intent, @Nullable String key, @Nullable Template template) {
      FeedImageHelper.INSTANCE.putTemplateExtra(intent, key, template);
   }

   /**
    * May return null, as its annotation marks.
    */
   @Nullable
   public static final FeedImage getImageExtra(@NotNull Intent intent, @NotNull String extraKey) {
      return FeedImageHelper.INSTANCE.getImageExtra(intent, extraKey);
   }
}
