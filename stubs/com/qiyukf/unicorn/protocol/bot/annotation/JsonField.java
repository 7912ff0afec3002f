// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served by any registry): binds a
// field of a BotEntity to a key of the bot's JSON message.
package com.qiyukf.unicorn.protocol.bot.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonField {
    String name();
}
