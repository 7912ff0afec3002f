/*
 * A share target button whose icon, label, target package and sharer id come from XML attributes.
 * A click first notifies an optional pre-share callback. It then either shows a share-forbidden
 * error screen or opens SelectPhotoFrameActivity with the current image and sharer id. The error
 * screen appears when ShareChecker forbids sharing and a stored config allows the dialog.
 * ShareLayout sets the image and the callback on installed targets and reads the package to decide
 * which buttons to show.
 */
package com.by.butter.camera.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.butter.camera.R;
import com.by.butter.camera.activity.SelectPhotoFrameActivity;
import com.by.butter.camera.entity.ServiceError;
import com.by.butter.camera.entity.config.app.ShareForbiddenConfig;
import com.by.butter.camera.entity.feed.FeedImage;
import com.by.butter.camera.intent.FeedImageIntents;
import com.by.butter.camera.realm.RealmHelper;
import com.by.butter.camera.util.navigation.UriIntentFactory;
import com.by.butter.camera.util.share.ShareChecker;

public class ShareButton extends LinearLayout implements View.OnClickListener {

    /**
     * Called at the start of every click, before the share checks, whether or not sharing then
     * goes ahead.
     */
    interface PreShareCallback {

        void onPreShare();
    }

    private PreShareCallback callback;

    public void setCallback(PreShareCallback callback) {
        this.callback = callback;
    }

    private FeedImage image = null;

    private String packageName;

    private int sharerId;

    /**
     * Without attributes no package or sharer id is set, so getPackage returns null and the sharer
     * id stays 0.
     */
    public ShareButton(Context context) {
        super(context);
        init(context, null);
    }

    public ShareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.share_button, this, true);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        View logo = findViewById(R.id.logo);
        TextView name = (TextView) findViewById(R.id.name);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.ShareButton);
            // The indices are positions in the ShareButton styleable array: 1 is the logo
            // background, 2 the label, 3 a string resource holding the package name, and 0 the
            // sharer id. A missing label or package attribute yields resource id 0, which setText
            // and getString reject with an exception.
            logo.setBackgroundResource(a.getResourceId(1, 0));
            name.setText(a.getResourceId(2, 0));
            packageName = context.getString(a.getResourceId(3, 0));
            sharerId = a.getResourceId(0, 0);
            a.recycle();
        }
        // Must come after the attributes are read, because the overridden setOnClickListener tags
        // the view with sharerId at this moment.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            callback.onPreShare();
        }

        if (!ShareChecker.INSTANCE.canShare()) {
            final ShareForbiddenConfig config = RealmHelper
                    .findFirst(ShareForbiddenConfig.class);
            if (config != null) {
                // The found config is copied out of Realm before being passed on, so the dialog
                // code works on a detached instance.
                final ShareForbiddenConfig latestConfig = RealmHelper.getInstance().copyFromRealm(config);
                showForbiddenDialog(latestConfig);
            }
        } else if (image != null) {
            final Intent intent = new Intent(getContext(), SelectPhotoFrameActivity.class);

            FeedImageIntents.INSTANCE.putFeedImage(intent, "originp", image);
            intent.putExtra("sharer_id", sharerId);
            getContext().startActivity(intent);
        }
    }

    private void showForbiddenDialog(ShareForbiddenConfig config) {
        // The config decides whether the error is shown; UriIntentFactory turns the error into an
        // intent, which is then launched.
        if (config != null && config.canShowDialog()) {
            ServiceError error = config.getError();
            Intent intent = UriIntentFactory.createIntent(getContext(), error);
            getContext().startActivity(intent);
        }
    }

    public String getPackage() {
        return packageName;
    }

    public void setImage(FeedImage image) {
        this.image = image;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        // Every listener change also stores the current sharerId under the platform_id tag, so
        // anything reading the tag sees the id that was set before this call.
        setTag(R.id.platform_id, sharerId);
    }
}
