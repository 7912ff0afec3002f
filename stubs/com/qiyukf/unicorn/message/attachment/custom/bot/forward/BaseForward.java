// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served by any registry): the base of
// the bot templates that the bot forwards to the app.
package com.qiyukf.unicorn.message.attachment.custom.bot.forward;

import com.qiyukf.unicorn.message.attachment.custom.bot.base.CustomAttachmentBase;

public abstract class BaseForward extends CustomAttachmentBase {
}
