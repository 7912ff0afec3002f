/*
 * Gson-read message with linked text content and an icon URL, each null when its key is missing;
 * MessageAdapter shows it with the system row view.
 */
package app.camera.message.entity;

import com.by.butter.camera.entity.HyperlinkTextContent;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class SystemMessage extends MessageItem {
   @SerializedName("content")
   @Nullable
   public List<HyperlinkTextContent> content;

   @SerializedName("iconUrl")
   @Nullable
   public String iconUrl;

   @Nullable
   public final List<HyperlinkTextContent> getContent() {
      return this.content;
   }

   @Nullable
   public final String getIconUrl() {
      return this.iconUrl;
   }


}
