package app.camera.message.entity;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

import org.jetbrains.annotations.Nullable;

/**
 * One entry of the message lists: its id and the uri a tap on its text opens. The JSON "type"
 * tells the kinds apart: "system" is a SystemMessage, any other a RichMessage.
 */
@JsonAdapter(MessageItem.TypeDeserializer.class)
public abstract class MessageItem {

   @SerializedName("id")
   @Nullable
   public String id;

   @SerializedName("uri")
   @Nullable
   public String uri;

   @Nullable
   public final String getId() {
      return this.id;
   }

   @Nullable
   public final String getUri() {
      return this.uri;
   }

   public static final class TypeDeserializer implements JsonDeserializer<MessageItem> {
      @Override
      public MessageItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
         if (json == null || !json.isJsonObject()) {
            return null;
         }
         JsonObject item = json.getAsJsonObject();
         JsonElement type = item.get("type");
         if (type != null && type.isJsonPrimitive() && "system".equals(type.getAsString())) {
            return context.deserialize(item, SystemMessage.class);
         }
         return context.deserialize(item, RichMessage.class);
      }
   }
}
