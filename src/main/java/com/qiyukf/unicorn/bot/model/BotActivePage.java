/*
 * Holds a bot message made of an image reference, a content string and one nested action carrying
 * a label and a URL. Both classes only store JSON-tagged public fields and hand them back through
 * final getters.
 */
package com.qiyukf.unicorn.bot.model;

import com.qiyukf.unicorn.message.attachment.custom.bot.forward.BaseForward;
import com.qiyukf.unicorn.protocol.bot.BotEntity;
import com.qiyukf.unicorn.protocol.bot.annotation.JsonField;
import com.qiyukf.unicorn.protocol.bot.annotation.JsonType;

@JsonType(name = "active_page")
public class BotActivePage extends BaseForward {
    @JsonField(name = "img")
    public String image;
    @JsonField(name = "content")
    public String content;
    @JsonField(name = "action")
    public BotActivePageAction action;

    public final String getImage() {
        return image;
    }

    public final String getContent() {
        return content;
    }

    public final BotActivePageAction getAction() {
        return action;
    }

    /**
     * Nested action object, reached only through getAction; it is a separate object that stays
     * null if it is not filled.
     */
    public static final class BotActivePageAction implements BotEntity {
        @JsonField(name = "label")
        public String label;
        @JsonField(name = "url")
        public String url;

        public final String getLabel() {
            return label;
        }

        public final String getUrl() {
            return url;
        }
    }
}
