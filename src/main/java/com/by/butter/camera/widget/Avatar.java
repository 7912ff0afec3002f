/*
 * Shows a user's avatar as a circle with a placeholder colour, set up once inflation finishes. XML
 * attributes decide whether taps are handled and what is passed to setDecodedAsStaticImage.
 * setImageWithUid records the uid that the click handler uses to route a profile intent, while
 * setImage clears it so later taps do nothing. A tap does nothing whenever the stored uid is
 * empty.
 */
package com.by.butter.camera.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.styled.ButterDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.config.AppIntents;
import app.router.RouterKt;
import com.facebook.drawee.generic.RoundingParams;

import timber.log.Timber;

@NBSInstrumented
public class Avatar extends ButterDraweeView implements View.OnClickListener {

    public String uid;

    public Avatar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.Avatar);
        // viewable defaults to false and needTag to true when the attribute is absent; the
        // TypedArray is recycled once both are read.
        boolean viewable = attributes.getBoolean(R.styleable.Avatar_viewable, false);
        boolean needTag = attributes.getBoolean(R.styleable.Avatar_needTag, true);
        attributes.recycle();
        if (viewable) {
            setOnClickListener(this);
        }
        setDecodedAsStaticImage(needTag);
    }

    public void setImageWithUid(String url, String uid) {
        // The uid is stored before the URL check, so an empty URL keeps the previous image but a
        // tap opens the new uid's profile.
        this.uid = uid;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        setImageUri(url);
    }

    public void setImage( String url) {
        this.uid = null;
        setImageUri(url);
    }

    public void setViewable(boolean viewable) {
        if (viewable) {
            setOnClickListener(this);
        } else {
            // Turning this off only clears clickability and keeps the listener; a later
            // setViewable(true) re-registers it, which makes the view clickable again.
            setClickable(false);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setScaleType(ImageView.ScaleType.FIT_XY);

        // The placeholder and circular rounding are applied to the Drawee hierarchy after
        // inflation, so every avatar gets them whatever its XML says.
        getHierarchy().setPlaceholderImage(R.color.image_placeholder);
        getHierarchy().setRoundingParams(RoundingParams.asCircle());
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Each return path calls onClickEventExit so it stays paired with the enter call above.
        if (TextUtils.isEmpty(uid)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        Timber.d("onClick, uid %s", uid);
        final Intent intent = AppIntents.profileIntent(uid);
        RouterKt.route(getContext(), intent);
        NBSActionInstrumentation.onClickEventExit();
    }
}
