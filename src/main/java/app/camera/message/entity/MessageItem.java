/*
 * Turns the JSON of a message-list entry into a concrete MessageItem: Gson reaches the
 * Deserializer through the class's JsonAdapter, which reads only the raw "type" value and hands
 * the whole object back to the context to fill in the chosen class's fields.
 */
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
 * A Gson-mapped entry of the message lists. The "type" field picks the class: "system" is a
 * {@link SystemMessage}, any other type a {@link RichMessage}.
 */
@JsonAdapter(MessageItem.Deserializer.class)
public abstract class MessageItem {

    public static final String TYPE_SYSTEM = "system";

    @SerializedName("id")
    @Nullable
    public String id;

    @SerializedName("type")
    @Nullable
    public String type;

    /**
     * A primitive, so an entry without "createdAt" keeps 0 rather than null.
     */
    @SerializedName("createdAt")
    public long createdAt;

    /**
     * Opened when the message text is clicked.
     */
    @SerializedName("uri")
    @Nullable
    public String uri;

    @Nullable
    public final String getId() {
        return this.id;
    }

    @Nullable
    public final String getType() {
        return this.type;
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    @Nullable
    public final String getUri() {
        return this.uri;
    }

    public static class Deserializer implements JsonDeserializer<MessageItem> {
        @Override
        public MessageItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // Anything other than a JSON object, such as a JSON null or an array, yields null
            // instead of an exception.
            if (json == null || !json.isJsonObject()) {
                return null;
            }
            JsonObject object = json.getAsJsonObject();
            JsonElement type = object.get("type");
            // Case-sensitive, so "System", a missing type or a non-primitive type such as an
            // object falls to RichMessage; a number is read as its text, so 1 becomes "1".
            boolean system = type != null && type.isJsonPrimitive() && TYPE_SYSTEM.equals(type.getAsString());
            return context.deserialize(object, system ? SystemMessage.class : RichMessage.class);
        }
    }
}
