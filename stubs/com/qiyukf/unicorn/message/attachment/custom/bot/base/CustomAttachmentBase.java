// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served by any registry): the base of
// the bot message attachments. BotEntityParser fills its annotated fields and then calls
// afterParse with the message's JSON.
package com.qiyukf.unicorn.message.attachment.custom.bot.base;

import com.qiyukf.unicorn.protocol.bot.BotEntity;
import com.qiyukf.unicorn.protocol.bot.annotation.JsonField;

import org.json.JSONObject;

public abstract class CustomAttachmentBase implements BotEntity {
    @JsonField(name = "id")
    public String id;

    public String getId() {
        return id;
    }

    public void afterParse(JSONObject json) {
    }
}
