/*
 * Models a bot card view as a label, a list of card rows and one layout-wide action. Each row
 * carries its own action and a two-level list of values. Each value holds type, text, color,
 * alignment and an int bit field that is tested through hasFlag. The nested row and value types
 * are also used by the detail view and pair list classes, so changes to them reach those messages
 * too.
 */
package com.qiyukf.unicorn.bot.model;

import com.qiyukf.unicorn.message.attachment.custom.bot.forward.BaseForward;
import com.qiyukf.unicorn.protocol.bot.BotEntity;
import com.qiyukf.unicorn.protocol.bot.annotation.JsonField;
import com.qiyukf.unicorn.protocol.bot.annotation.JsonType;

import java.util.List;

@JsonType(name = "card_layout")
public class BotCardLayout extends BaseForward {

    @JsonField(name = "label")
    public String label;

    @JsonField(name = "list")
    public List<BotCardRow> cards;

    @JsonField(name = "action")
    public BotCardAction action;

    public final String getLabel() {
        return label;
    }

    public final List<BotCardRow> getCards() {
        return cards;
    }

    public final BotCardAction getAction() {
        return action;
    }

    public static final class BotCardRow implements BotEntity {

        @JsonField(name = "action")
        public BotCardAction action;

        /**
         * Two levels: the outer list holds entries that are themselves lists of values; getCells
         * returns the nested structure unchanged.
         */
        @JsonField(name = "list")
        public List<List<BotCardValue>> cells;

        public final BotCardAction getAction() {
            return action;
        }

        public final List<List<BotCardValue>> getCells() {
            return cells;
        }
    }

    public static final class BotCardValue implements BotEntity {

        @JsonField(name = "type")
        public String type;

        @JsonField(name = "value")
        public String value;

        @JsonField(name = "color")
        public String color;

        @JsonField(name = "align")
        public String align;

        @JsonField(name = "flag")
        public int flag;

        public final String getType() {
            return type;
        }

        // 判断 flag 中是否包含 mask 的任一位
        public final boolean hasFlag(int mask) {
            // Example: with flag 5 (binary 101), mask 4 gives 4 and returns true, while mask 2
            // gives 0 and returns false; a mask of 0 always returns false.
            return (mask & flag) != 0;
        }

        public final String getValue() {
            return value;
        }

        public final String getColor() {
            return color;
        }

        public final String getAlign() {
            return align;
        }
    }

    /**
     * Action shape shared by the whole layout and by each row; holds target, params, type, label
     * and title strings.
     */
    public static final class BotCardAction implements BotEntity {

        @JsonField(name = "target")
        public String target;

        @JsonField(name = "params")
        public String params;

        @JsonField(name = "type")
        public String type;

        @JsonField(name = "label")
        public String label;

        @JsonField(name = "title")
        public String title;

        public final String getTarget() {
            return target;
        }

        public final String getParams() {
            return params;
        }

        public final String getType() {
            return type;
        }

        public final String getLabel() {
            return label;
        }

        public final String getTitle() {
            return title;
        }
    }
}
