/*
 * Holds a bot form: label, params, a list of input items and a committed flag. Each item keeps an
 * untyped value and reads it according to its type: image items expose the value only as a
 * JSONObject, and other items only as a String. isValid combines this with the required code to
 * check one item. setCommitted only raises the flag, and setValue replaces the value.
 */
package com.qiyukf.unicorn.bot.model;

import android.text.TextUtils;

import com.qiyukf.unicorn.message.attachment.custom.bot.forward.BaseForward;
import com.qiyukf.unicorn.protocol.bot.BotEntity;
import com.qiyukf.unicorn.protocol.bot.annotation.JsonField;
import com.qiyukf.unicorn.protocol.bot.annotation.JsonType;

import java.util.List;

import org.json.JSONObject;

@JsonType(name = "bot_form")
public class BotForm extends BaseForward {

    @JsonField(name = "label")
    public String label;

    @JsonField(name = "params")
    public String params;

    @JsonField(name = "forms")
    public List<BotFormItem> items;

    @JsonField(name = "hasCommit")
    public boolean committed;

    public final String getLabel() {
        return label;
    }

    public final String getParams() {
        return params;
    }

    public final List<BotFormItem> getItems() {
        return items;
    }

    public final boolean isCommitted() {
        return committed;
    }

    public final void setCommitted() {
        this.committed = true;
    }

    public static final class BotFormItem implements BotEntity {

        @JsonField(name = "id")
        public String id;

        @JsonField(name = "type")
        public String type;

        @JsonField(name = "label")
        public String label;

        @JsonField(name = "required")
        public int required;

        @JsonField(name = "value")
        public Object value;

        public final String getId() {
            return id;
        }

        public final void setValue(Object value) {
            this.value = value;
        }

        public final String getType() {
            return type;
        }

        public final String getLabel() {
            return label;
        }

        public final boolean isRequired() {
            // Only the exact code 1 counts as required; 0, 2 or any other number gives false.
            return required == 1;
        }

        public final boolean isImageType() {
            return TextUtils.equals(type, "image");
        }

        public final Object getValue() {
            return value;
        }

        public final String getTextValue() {
            // Example: an image item holding a String returns null, a text item holding 42 returns
            // null, and a text item holding "abc" returns "abc".
            return isImageType() || !(value instanceof String) ? null : (String) value;
        }

        public final JSONObject getJsonValue() {
            return isImageType() && value instanceof JSONObject ? (JSONObject) value : null;
        }

        public final boolean isValid() {
            // Example: an optional item is valid whatever it holds; a required text item holding
            // "" or null is invalid, and a required image item passes only with a JSONObject
            // value.
            return !isRequired() || !TextUtils.isEmpty(getTextValue()) || getJsonValue() != null;
        }
    }
}
