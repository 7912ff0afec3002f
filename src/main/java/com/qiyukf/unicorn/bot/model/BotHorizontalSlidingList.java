/*
 * Holds a horizontally sliding list message with a JSON-tagged label, and keeps the whole parsed
 * JSON object from afterParse so getJson can return it. The json field is transient and stays null
 * until afterParse runs.
 */
package com.qiyukf.unicorn.bot.model;

import com.qiyukf.unicorn.message.attachment.custom.bot.forward.BaseForward;
import com.qiyukf.unicorn.protocol.bot.annotation.JsonField;
import com.qiyukf.unicorn.protocol.bot.annotation.JsonType;

import org.json.JSONObject;

@JsonType(name = "horizontal_sliding_list")
public class BotHorizontalSlidingList extends BaseForward {

    public transient JSONObject json;

    @JsonField(name = "label")
    public String label;

    @Override
    public void afterParse(JSONObject json) {
        this.json = json;
    }

    public final JSONObject getJson() {
        return json;
    }

    public final String getLabel() {
        return label;
    }
}
