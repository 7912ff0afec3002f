/*
 * Holds a bot message built from a list of union items plus an int transfer code. Each item keeps
 * a type string and a raw detail object. Its predicates classify it by type, with link items split
 * by the type key inside detail, and its other getters read label, url, target and params from
 * detail by key. An item can match none of the predicates.
 */
package com.qiyukf.unicorn.bot.model;

import android.text.TextUtils;

import com.qiyukf.unicorn.message.attachment.custom.bot.forward.BaseForward;
import com.qiyukf.unicorn.protocol.bot.BotEntity;
import com.qiyukf.unicorn.protocol.bot.annotation.JsonField;
import com.qiyukf.unicorn.protocol.bot.annotation.JsonType;

import java.util.List;

import org.json.JSONObject;

@JsonType(name = "static_union")
public class BotStaticUnion extends BaseForward {

    @JsonField(name = "unions")
    public List<BotStaticUnionItem> unions;

    @JsonField(name = "transferRgType")
    public int transferRgType;

    public final List<BotStaticUnionItem> getUnions() {
        return unions;
    }

    public final int getTransferRgType() {
        return transferRgType;
    }

    public static final class BotStaticUnionItem implements BotEntity {

        @JsonField(name = "type")
        public String type;

        /**
         * Kept as a raw JSONObject rather than a typed entity, so its keys are read on demand by
         * the getters below.
         */
        @JsonField(name = "detail")
        public transient JSONObject detail;

        public final boolean isImage() {
            return TextUtils.equals(type, "image");
        }

        public final boolean isUrlLink() {
            // Needs both checks: type "link" and a detail type of "url". A link whose detail type
            // is "block" matches isBlockLink instead, and any other detail type matches neither.
            return TextUtils.equals(type, "link")
                    && TextUtils.equals(com.qiyukf.basesdk.json.JsonHelper.getString(detail, "type"), "url");
        }

        public final boolean isBlockLink() {
            return TextUtils.equals(type, "link")
                    && TextUtils.equals(com.qiyukf.basesdk.json.JsonHelper.getString(detail, "type"), "block");
        }

        public final boolean isRichText() {
            return TextUtils.equals(type, "richText");
        }

        public final String getLabel() {
            return com.qiyukf.basesdk.json.JsonHelper.getString(detail, "label");
        }

        public final String getUrl() {
            return com.qiyukf.basesdk.json.JsonHelper.getString(detail, "url");
        }

        public final String getTarget() {
            return com.qiyukf.basesdk.json.JsonHelper.getString(detail, "target");
        }

        public final String getParams() {
            return com.qiyukf.basesdk.json.JsonHelper.getString(detail, "params");
        }
    }
}
