/*
 * Message payload read by Gson: each field takes the JSON key named in its SerializedName and
 * stays null when that key is absent. The final getters return the fields unchanged. Because it is
 * not a SystemMessage, MessageAdapter shows it with the normal row view.
 */
package app.camera.message.entity;

import com.by.butter.camera.entity.FollowContext;
import com.by.butter.camera.entity.HyperlinkTextContent;
import com.by.butter.camera.entity.OperationContext;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class RichMessage extends MessageItem {

   @SerializedName("avatar")
   @Nullable
   public HyperlinkTextContent avatar;

   @SerializedName("content")
   @Nullable
   public List<HyperlinkTextContent> content;

   @SerializedName("artwork")
   @Nullable
   public HyperlinkTextContent artwork;

   @SerializedName("followButton")
   @Nullable
   public OperationContext<FollowContext> followButton;

   @Nullable
   public final HyperlinkTextContent getAvatar() {
      return this.avatar;
   }

   @Nullable
   public final List<HyperlinkTextContent> getContent() {
      return this.content;
   }

   @Nullable
   public final HyperlinkTextContent getArtwork() {
      return this.artwork;
   }

   @Nullable
   public final OperationContext<FollowContext> getFollowButton() {
      return this.followButton;
   }

}
