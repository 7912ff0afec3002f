// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served by any registry): marks the
// classes that BotEntityParser fills from the bot's JSON messages.
package com.qiyukf.unicorn.protocol.bot;

public interface BotEntity {
}
