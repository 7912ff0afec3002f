/*
 * Shows one feed ad slot, loading its content through an AdController and inflating a layout that
 * fits the ad type and the column span. bindData creates or reuses a controller for the bound
 * item, then either rebuilds the view from content already loaded or starts a load. A successful
 * load marks the item as bound in a Realm transaction, so a later bind takes the rebuild path. A
 * failed load clears that mark and shows a fallback image when the item provides one. Each layout
 * builder replaces the view's children, so the slot holds one ad view at a time.
 */
package com.by.butter.camera.widget.feed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.by.butter.camera.R;
import com.by.butter.camera.ad.AdController;
import com.by.butter.camera.ad.AdControllerFactory;
import com.by.butter.camera.ad.content.AdContent;
import com.by.butter.camera.ad.content.IconAdContent;
import com.by.butter.camera.ad.content.ImageAdContent;
import com.by.butter.camera.entity.FeedAd;
import com.by.butter.camera.realm.RealmConfigs;
import com.by.butter.camera.util.Logger;
import com.by.butter.camera.utils.IntentUtils;
import com.by.butter.camera.utils.analytics.Analytics;
import com.by.butter.camera.utils.analytics.AnalyticsEvent;
import com.by.butter.camera.widget.styled.ButterDraweeView;

import io.realm.Realm;

public class FeedAdView extends FeedItemView<FeedAd> {

    private static final String TAG = "FeedAdView";
    /**
     * Controller for adControllerItem; it is replaced whenever a different item, compared by
     * equals, is bound.
     */
    private AdController adController;
    private FeedAd adControllerItem;

    public FeedAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    @Override
    public void bindData() {
        Logger.log(TAG, "START feed object bind status:" + item.hasBind() + ",id:" + item.hashCode());

        // The controller is made once per item; on later binds it is reset only when the item was
        // never marked bound and no content has arrived.
        if (adController == null || !item.equals(adControllerItem)) {
            adController = AdControllerFactory.create(getContext(), item);
            adControllerItem = item;
        } else if (!item.hasBind() && adController.getAdContent() == null) {
            Logger.log(TAG, "hasn't bind and no ad content");
            adController.reset();
        }

        if (adController == null) {
            Logger.log(TAG, "ad controller created by factory failed.");
        } else {
            // An item already marked bound with content in hand is redrawn from that content
            // without loading again.
            if (item.hasBind() && adController.getAdContent() != null) {
                Logger.log(TAG, "REBIND ad content");
                View adView = createAdView(adController.getAdContent());
                adController.attachContent(adView);
            } else if (!adController.isLoaded()) {
                Logger.log(TAG, "BEGIN to load ad content, has bind:" + item.hasBind() + ",id:" + item.hashCode() + ",has ad content:" + adController.getAdContent());

                Analytics.trackEvent(AnalyticsEvent.AdTracking.EVENT, AnalyticsEvent.AdTracking.KEY_AD, adController.getAdId(), AnalyticsEvent.AdTracking.KEY_LOAD_STATE, AnalyticsEvent.AdTracking.LOAD_START);

                adController.load(new AdController.AdLoadListener() {
                    @Override
                    public void onSuccess() {
                        Logger.log(TAG, "SUCCEED to load ad content");
                        // The success path builds no view here; it only records the bound state
                        // and tracks the event.
                        setFeedObjectImpressed(true);
                        Analytics.trackEvent(AnalyticsEvent.AdTracking.EVENT, AnalyticsEvent.AdTracking.KEY_AD, adController.getAdId(), AnalyticsEvent.AdTracking.KEY_LOAD_STATE, AnalyticsEvent.AdTracking.LOAD_SUCCESS);
                    }

                    @Override
                    public void onFailure() {
                        Logger.log(TAG, "FAILED to load ad content");
                        setFeedObjectImpressed(false);
                        showFallbackAd();
                        Analytics.trackEvent(AnalyticsEvent.AdTracking.EVENT, AnalyticsEvent.AdTracking.KEY_AD, adController.getAdId(), AnalyticsEvent.AdTracking.KEY_LOAD_STATE, AnalyticsEvent.AdTracking.LOAD_FAILURE);
                    }
                });
            }
        }
    }

    private void setFeedObjectImpressed(boolean isImpressed) {
        // Writes only when the stored flag differs, opening a Realm from the default configuration
        // for one transaction and closing it afterwards.
        if (item.hasBind() != isImpressed) {
            Realm realm = Realm.getInstance(RealmConfigs.getDefaultConfiguration());
            realm.beginTransaction();
            item.setHasBind(isImpressed);
            realm.commitTransaction();
            realm.close();
            Logger.log(TAG, "SETTING feed bind status:" + item.hasBind() + ", id:" + item.hashCode());
        }
    }

    /**
     * Builds and installs the view for the loaded content. Icon content uses the narrow layout
     * when the span is 1 and a wide layout otherwise; any type other than 0 or 1 returns null and
     * leaves the children unchanged.
     */
    private View createAdView(AdContent adContent) {
        // type 1: icon content, type 0: image content
        if (adContent.getType() == 1) {
            if (getSpan() == 1) {
                return createIconAdView((IconAdContent) adContent);
            } else {
                return createScreenshotAdView((IconAdContent) adContent);
            }
        } else if (adContent.getType() == 0) {
            return createImageAdView((ImageAdContent) adContent);
        }
        return null;
    }

    private View createIconAdView(IconAdContent adContent) {
        // Inflated with attachToRoot false, then added through setContent so any earlier ad view
        // is removed first.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ad_content_narrow_icon, this, false);
        setContent(view);
        ButterDraweeView iconView = (ButterDraweeView) view.findViewById(R.id.ad_image);
        TextView titleView = (TextView) view.findViewById(R.id.ad_title);
        ButterDraweeView bgView = (ButterDraweeView) view.findViewById(R.id.ad_background);

        // The background image comes from the feed item, not from the ad content.
        bgView.setImageURI(item.getBackgroundImageUrl());
        iconView.setImageURI(adContent.getIconUrl());
        titleView.setText(adContent.getTitle());

        return view;
    }

    private View createScreenshotAdView(IconAdContent adContent) {
        View view;
        String uri;
        // prefer screenshot image
        if (!TextUtils.isEmpty(adContent.getScreenshotUrl())) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.ad_content_wide_screenshot, this, false);
            uri = adContent.getScreenshotUrl();
        } else {
            view = LayoutInflater.from(getContext()).inflate(R.layout.ad_content_wide_icon, this, false);
            uri = adContent.getIconUrl();
        }
        setContent(view);
        ButterDraweeView iconView = (ButterDraweeView) view.findViewById(R.id.ad_image);
        TextView titleView = (TextView) view.findViewById(R.id.ad_title);
        ButterDraweeView bgView = (ButterDraweeView) view.findViewById(R.id.ad_background);
        bgView.setImageURI(item.getBackgroundImageUrl());
        iconView.setImageURI(uri);
        titleView.setText(adContent.getTitle());
        return view;
    }

    private View createImageAdView(ImageAdContent adContent) {
        // Without an image URL nothing is inflated and null is returned.
        if (adContent.getImageUrl() != null) {
            return createFullImageView(adContent.getImageUrl(), null);
        }
        return null;
    }

    private void showFallbackAd() {
        // Both the fallback image and its action URI must be present; otherwise the slot keeps
        // whatever it already showed.
        if (item.getFallbackImageUrl() != null && item.getFallbackActionUri() != null) {
            createFullImageView(item.getFallbackImageUrl(), item.getFallbackActionUri());
        }
    }

    private void setContent(View view) {
        if (getChildCount() > 0) {
            removeAllViews();
        }
        addView(view);
    }

    /**
     * With a null actionUrl the image gets no click listener. Otherwise a tap parses actionUrl as
     * a URI and starts the intent built from it.
     */
    private View createFullImageView(String imageUrl, final String actionUrl) {
        ButterDraweeView view = (ButterDraweeView) LayoutInflater.from(getContext()).inflate(R.layout.ad_content_full_image, this, false);
        setContent(view);
        view.setImageURI(imageUrl);
        if (actionUrl != null) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = IntentUtils.getUriIntent(Uri.parse(actionUrl));
                    getContext().startActivity(intent);

                }
            });
        }
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h;
        // A span of 1 gives a square slot; wider spans use 0.36 of the width, truncated, so a
        // width of 1080 gives 388. The height is forced with EXACTLY, ignoring the parent's height
        // spec.
        if (getSpan() == 1) {
            h = View.MeasureSpec.getSize(widthMeasureSpec);
        } else {
            // height is 0.36 of the width
            h = (int) (View.MeasureSpec.getSize(widthMeasureSpec) * 0.36);
        }
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
    }
}
