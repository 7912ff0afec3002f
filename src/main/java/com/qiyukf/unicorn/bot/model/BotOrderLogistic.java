/*
 * Holds a bot logistics view: a label, a list of entries each with a logistic text and a
 * timestamp, an action with a name and a target, and a title. The title arrives as a JSON string,
 * and afterParse turns it into a BotOrderLogisticTitle through BotEntityParser, so titleInfo is
 * filled only after parsing runs. A transient loaded flag is raised by setLoaded and never reset.
 */
package com.qiyukf.unicorn.bot.model;

import android.text.TextUtils;

import com.qiyukf.unicorn.message.attachment.custom.bot.forward.BaseForward;
import com.qiyukf.unicorn.protocol.bot.BotEntity;
import com.qiyukf.unicorn.protocol.bot.BotEntityParser;
import com.qiyukf.unicorn.protocol.bot.annotation.JsonField;
import com.qiyukf.unicorn.protocol.bot.annotation.JsonType;

import java.util.List;

import org.json.JSONObject;

/**
 * 机器人视图：物流信息
 */
@JsonType(name = "order_logistic")
public class BotOrderLogistic extends BaseForward {

    @JsonField(name = "label")
    public String label;

    @JsonField(name = "title")
    public String title;

    @JsonField(name = "list")
    public List<BotOrderLogisticItem> items;

    @JsonField(name = "action")
    public BotOrderLogisticAction action;

    /**
     * No JSON tag; set only in afterParse and left null when title is null or empty.
     */
    public BotOrderLogisticTitle titleInfo;

    public transient boolean loaded;

    @Override
    public void afterParse(JSONObject json) {
        super.afterParse(json);
        // title 为 JSON 字符串，解析为标题对象
        if (!TextUtils.isEmpty(title)) {
            // A new title object is made on each afterParse call that sees a non-empty title,
            // replacing any earlier one.
            titleInfo = new BotOrderLogisticTitle();
            BotOrderLogisticTitle.bind(titleInfo, com.qiyukf.basesdk.json.JsonHelper.parse(title));
        }
    }

    public final String getLabel() {
        return label;
    }

    public final BotOrderLogisticTitle getTitleInfo() {
        return titleInfo;
    }

    public final List<BotOrderLogisticItem> getItems() {
        return items;
    }

    public final BotOrderLogisticAction getAction() {
        return action;
    }

    public final boolean isLoaded() {
        return loaded;
    }

    public final void setLoaded() {
        this.loaded = true;
    }

    public static final class BotOrderLogisticItem implements BotEntity {

        @JsonField(name = "logistic")
        public String logistic;

        /**
         * The timestamp is kept as a String, not a number.
         */
        @JsonField(name = "timestamp")
        public String timestamp;

        public final String getLogistic() {
            return logistic;
        }

        public final String getTimestamp() {
            return timestamp;
        }
    }

    public static final class BotOrderLogisticTitle implements BotEntity {

        @JsonField(name = "label")
        public String label;

        /**
         * Fills the given object in place from the JSON through BotEntityParser and returns
         * nothing, so the caller must create the instance first.
         */
        public static void bind(BotOrderLogisticTitle titleInfo, JSONObject json) {
            BotEntityParser.parse(titleInfo, json);
        }

        public final String getLabel() {
            return label;
        }
    }

    public static final class BotOrderLogisticAction implements BotEntity {

        @JsonField(name = "p_name")
        public String name;

        @JsonField(name = "target")
        public String target;

        public final String getName() {
            return name;
        }

        public final String getTarget() {
            return target;
        }
    }
}
