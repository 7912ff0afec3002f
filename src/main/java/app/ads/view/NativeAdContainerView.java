/*
 * Abstract ConstraintLayout base for native ad views. Subclasses fill themselves from a
 * NativeAdInfo in bindNativeAd and can look up their children through a lazily created cache that
 * maps ids to views.
 */
package app.ads.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.nativeinfo.NativeAdInfo;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public abstract class NativeAdContainerView extends ConstraintLayout {
    /**
     * Empty override, so calls to setVisibility leave this view's visibility as it is.
     */
    @Override
    public void setVisibility(int visibility) {
        // nothing to do
    }

    /**
     * 将原生广告数据绑定到视图上
     */
    public abstract void bindNativeAd(@NotNull NativeAdInfo nativeAdInfo);

    public HashMap viewCache;

    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        // A cached null counts as a miss, so an id with no matching view is searched again on
        // every call.
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public NativeAdContainerView(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
    }
}
