// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served by any registry): no ad server is
// reachable here; the app only names the listener type of its native ads.
package com.qq.e.ads.nativ;

public class NativeAD {
    public interface NativeAdListener {
    }
}
