/*
 * Holds a bot message that shows a label above a list of text entries, each carrying an action.
 * The outer class and its nested item type expose their JSON-tagged public fields through final
 * getters and do no processing of their own. The getters return the stored references, so a null
 * or empty list arrives as is.
 */
package com.qiyukf.unicorn.bot.model;

import com.qiyukf.unicorn.message.attachment.custom.bot.forward.BaseForward;
import com.qiyukf.unicorn.protocol.bot.BotEntity;
import com.qiyukf.unicorn.protocol.bot.annotation.JsonField;
import com.qiyukf.unicorn.protocol.bot.annotation.JsonType;

import java.util.List;

/**
 * 机器人视图：带Action的文本列表
 */
@JsonType(name = "action_list")
public class BotActionList extends BaseForward {

    @JsonField(name = "label")
    public String label;

    @JsonField(name = "list")
    public List<BotActionItem> items;

    public final String getLabel() {
        return label;
    }

    public final List<BotActionItem> getItems() {
        return items;
    }

    public static final class BotActionItem implements BotEntity {

        /**
         * Tagged with the JSON name p_name, not name.
         */
        @JsonField(name = "p_name")
        public String name;

        @JsonField(name = "type")
        public String type;

        @JsonField(name = "target")
        public String target;

        @JsonField(name = "params")
        public String params;

        public final String getName() {
            return name;
        }

        public final String getType() {
            return type;
        }

        public final String getTarget() {
            return target;
        }

        public final String getParams() {
            return params;
        }
    }
}
