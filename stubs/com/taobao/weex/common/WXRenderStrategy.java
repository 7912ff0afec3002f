// Stand-in for the Weex SDK (com.taobao.weex, not served by any registry): its JavaScript engine
// and native renderer can't run here; how a page is rendered.
package com.taobao.weex.common;

public enum WXRenderStrategy {
    APPEND_ONCE
}
