/*
 * Base type for loaded ad items; each one is also a Disposable.
 */
package app.ad;

import com.by.butter.camera.entity.Disposable;

public interface AdItem extends Disposable {
}
