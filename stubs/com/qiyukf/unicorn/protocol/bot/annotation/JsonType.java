// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served by any registry): names the
// bot template type that a bot model class stands for.
package com.qiyukf.unicorn.protocol.bot.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JsonType {
    String name();
}
