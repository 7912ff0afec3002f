/*
 * Holds a bot pair list: a label and rows of left/right pairs that reuse the detail view's pair
 * type, so each pair exposes both of its values through getValues. The class only stores
 * JSON-tagged fields and returns them through getters.
 */
package com.qiyukf.unicorn.bot.model;

import com.qiyukf.unicorn.message.attachment.custom.bot.forward.BaseForward;
import com.qiyukf.unicorn.protocol.bot.annotation.JsonField;
import com.qiyukf.unicorn.protocol.bot.annotation.JsonType;

import java.util.List;

@JsonType(name = "pair")
public class BotPairList extends BaseForward {

    @JsonField(name = "label")
    public String label;

    @JsonField(name = "list")
    public List<List<BotDetailView.BotDetailSection.BotDetailPair>> rows;

    public final String getLabel() {
        return label;
    }

    public final List<List<BotDetailView.BotDetailSection.BotDetailPair>> getRows() {
        return rows;
    }
}
