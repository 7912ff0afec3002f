// Stand-in for the Weex SDK (com.taobao.weex, not served by any registry): its JavaScript engine
// and native renderer can't run here; the base of the native
// modules a page's script would call.
package com.taobao.weex.common;

import com.taobao.weex.WXSDKInstance;

public class WXModule {
    public WXSDKInstance mWXSDKInstance;

    public void onActivityDestroy() {
    }
}
