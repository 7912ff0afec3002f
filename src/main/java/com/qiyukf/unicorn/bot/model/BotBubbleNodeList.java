/*
 * Holds a bot timeline list: a label, an empty-list hint, a title object and items that each carry
 * a title, a description and a current marker. Parsed data lands in the JSON-tagged fields, while
 * loaded is a separate in-memory flag that setLoaded raises and nothing lowers. The nested types
 * only store and return their fields.
 */
package com.qiyukf.unicorn.bot.model;

import com.qiyukf.unicorn.message.attachment.custom.bot.forward.BaseForward;
import com.qiyukf.unicorn.protocol.bot.BotEntity;
import com.qiyukf.unicorn.protocol.bot.annotation.JsonField;
import com.qiyukf.unicorn.protocol.bot.annotation.JsonType;

import java.util.List;

/**
 * 机器人视图：带进度的时间轴列表
 */
@JsonType(name = "bubble_node_list")
public class BotBubbleNodeList extends BaseForward {

    /**
     * Marked transient and carries no JSON tag, so it is not read from the payload; it starts
     * false on each new object.
     */
    public transient boolean loaded;

    @JsonField(name = "label")
    public String label;

    @JsonField(name = "empty_list_hint")
    public String emptyListHint;

    @JsonField(name = "title")
    public BotBubbleNodeTitle title;

    @JsonField(name = "list")
    public List<BotBubbleNodeItem> items;

    public final boolean isLoaded() {
        return loaded;
    }

    public final void setLoaded() {
        this.loaded = true;
    }

    public final String getLabel() {
        return label;
    }

    public final String getEmptyListHint() {
        return emptyListHint;
    }

    public final BotBubbleNodeTitle getTitle() {
        return title;
    }

    public final List<BotBubbleNodeItem> getItems() {
        return items;
    }

    public static final class BotBubbleNodeTitle implements BotEntity {

        @JsonField(name = "label")
        public String label;

        public final String getLabel() {
            return label;
        }
    }

    public static final class BotBubbleNodeItem implements BotEntity {

        @JsonField(name = "p_title")
        public String title;

        @JsonField(name = "p_desc")
        public String desc;

        /**
         * Kept as a String, not a boolean; getCurrent returns it unconverted.
         */
        @JsonField(name = "p_is_current")
        public String current;

        public final String getTitle() {
            return title;
        }

        public final String getDesc() {
            return desc;
        }

        public final String getCurrent() {
            return current;
        }
    }
}
