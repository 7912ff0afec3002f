/*
 * Holds a bot list message: label, title, a hint for the empty case, one shared action and a list
 * of items, with the action and item types taken from the common bot package. The class only
 * stores JSON-tagged fields and returns them through final getters.
 */
package com.qiyukf.unicorn.bot.model;

import com.qiyukf.unicorn.message.attachment.custom.bot.forward.BaseForward;
import com.qiyukf.unicorn.protocol.bot.annotation.JsonField;
import com.qiyukf.unicorn.protocol.bot.annotation.JsonType;
import com.qiyukf.unicorn.protocol.bot.common.BotAction;
import com.qiyukf.unicorn.protocol.bot.common.BotListItem;

import java.util.List;

@JsonType(name = "bubble_list")
public class BotBubbleList extends BaseForward {

    @JsonField(name = "label")
    public String label;

    @JsonField(name = "title")
    public String title;

    @JsonField(name = "empty_list_hint")
    public String emptyListHint;

    @JsonField(name = "action")
    public BotAction action;

    /**
     * getItems returns this stored reference, so changes made through it show here.
     */
    @JsonField(name = "list")
    public List<BotListItem> items;

    public final String getLabel() {
        return label;
    }

    public final String getEmptyListHint() {
        return emptyListHint;
    }

    public final BotAction getAction() {
        return action;
    }

    public final List<BotListItem> getItems() {
        return items;
    }

    public final String getTitle() {
        return title;
    }

}
