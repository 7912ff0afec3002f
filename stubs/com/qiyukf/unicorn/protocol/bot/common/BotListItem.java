// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served by any registry): a common
// element of the bot templates; the app reads none of its fields.
package com.qiyukf.unicorn.protocol.bot.common;

import com.qiyukf.unicorn.protocol.bot.BotEntity;

public class BotListItem implements BotEntity {
}
