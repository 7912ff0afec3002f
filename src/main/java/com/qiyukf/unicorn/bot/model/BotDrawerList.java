/*
 * Holds a bot drawer list: label, empty-list hint, title, a tab id and a list of tab items of the
 * common bot tab type. The class only stores JSON-tagged fields and returns them through final
 * getters.
 */
package com.qiyukf.unicorn.bot.model;

import com.qiyukf.unicorn.message.attachment.custom.bot.forward.BaseForward;
import com.qiyukf.unicorn.protocol.bot.annotation.JsonField;
import com.qiyukf.unicorn.protocol.bot.annotation.JsonType;
import com.qiyukf.unicorn.protocol.bot.common.BotTabItem;

import java.util.List;

/**
 * 机器人视图：抽屉列表
 */
@JsonType(name = "drawer_list")
public class BotDrawerList extends BaseForward {

    @JsonField(name = "label")
    public String label;

    @JsonField(name = "empty_list_hint")
    public String emptyListHint;

    @JsonField(name = "tab_id")
    public String tabId;

    @JsonField(name = "title")
    public String title;

    /**
     * Tagged with the JSON name tabList, not tabs.
     */
    @JsonField(name = "tabList")
    public List<BotTabItem> tabs;

    public final String getTitle() {
        return title;
    }

    public final String getLabel() {
        return label;
    }

    public final String getEmptyListHint() {
        return emptyListHint;
    }

    public final List<BotTabItem> getTabs() {
        return tabs;
    }

    public final String getTabId() {
        return tabId;
    }

}
