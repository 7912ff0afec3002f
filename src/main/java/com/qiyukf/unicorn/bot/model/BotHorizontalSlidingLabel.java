/*
 * Holds a horizontally sliding label list: items and an action from the common bot package. It
 * also keeps the raw JSON captured in afterParse, so toJson can hand it back with the current id
 * added. It extends CustomAttachmentBase rather than BaseForward, and keeps a loaded flag that
 * setLoaded only raises.
 */
package com.qiyukf.unicorn.bot.model;

import com.qiyukf.unicorn.message.attachment.custom.bot.base.CustomAttachmentBase;
import com.qiyukf.unicorn.protocol.bot.annotation.JsonField;
import com.qiyukf.unicorn.protocol.bot.annotation.JsonType;
import com.qiyukf.unicorn.protocol.bot.common.BotAction;
import com.qiyukf.unicorn.protocol.bot.common.BotListItem;

import java.util.List;

import org.json.JSONObject;

@JsonType(name = "horizontal_sliding_label")
public class BotHorizontalSlidingLabel extends CustomAttachmentBase {

    /**
     * Not marked transient, unlike json below.
     */
    public boolean loaded = false;

    public transient JSONObject json;

    @JsonField(name = "list")
    public List<BotListItem> items;

    @JsonField(name = "action")
    public BotAction action;

    @Override
    public void afterParse(JSONObject json) {
        this.json = json;
    }

    // 在原始 JSON 上附带当前 id
    public final JSONObject toJson() {
        // Without a stored object, a fresh one is built on each call and not kept. With one, that
        // same object is changed in place and returned, so every caller shares it.
        JSONObject json = this.json == null ? new JSONObject() : this.json;
        com.qiyukf.basesdk.json.JsonHelper.put(json, "id", getId());
        return json;
    }

    public final boolean isLoaded() {
        return loaded;
    }

    public final void setLoaded() {
        this.loaded = true;
    }

    public final List<BotListItem> getItems() {
        return items;
    }

    public final BotAction getAction() {
        return action;
    }
}
