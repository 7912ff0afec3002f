// Stand-in for the Weex SDK (com.taobao.weex, not served by any registry): its JavaScript engine
// and native renderer can't run here; marks a module method
// that a page's script may call.
package com.taobao.weex.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JSMethod {
    boolean uiThread() default true;
}
