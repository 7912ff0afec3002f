/*
 * Joins NativeAD.NativeAdListener and Disposable into one type and adds no members.
 */
package app.ads.nativead;

import com.by.butter.camera.entity.Disposable;
import com.qq.e.ads.nativ.NativeAD;

public interface NativeAdListener extends NativeAD.NativeAdListener, Disposable {
}
