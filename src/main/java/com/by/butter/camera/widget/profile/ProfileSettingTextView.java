/*
 * A read-only counterpart of the profile setting input. It inflates a layout with title, content
 * and hint text views, and fills the title and hint once at construction. Only the content view is
 * kept as a field; getText and setText read and write it, and the resource-id form resolves the
 * string first.
 */
package com.by.butter.camera.widget.profile;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.by.butter.camera.R;

public class ProfileSettingTextView extends RelativeLayout {
    public TextView contentView;

    public ProfileSettingTextView(Context context) {
        super(context);
        init(null, context);
    }

    public ProfileSettingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, context);
    }

    public ProfileSettingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ProfileSettingTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs, context);
    }

    private void init(AttributeSet attrs, Context context) {
        LayoutInflater.from(context).inflate(R.layout.text_view_profile_setting, this, true);
        // Title and hint are looked up only inside init, because nothing after construction
        // changes them.
        contentView = (TextView) findViewById(R.id.content);

        // When the view is built from code with no attribute set, the title and hint keep whatever
        // text the inflated layout gives them.
        if (attrs != null) {
            // These use the same ProfileSetting attributes as the edit text: the title and the
            // hint.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProfileSetting);

            String title = typedArray.getString(R.styleable.ProfileSetting_settingTitle);
            ((TextView) findViewById(R.id.title)).setText(title);

            String hint = typedArray.getString(R.styleable.ProfileSetting_settingHint);
            ((TextView) findViewById(R.id.hint)).setText(hint);


            typedArray.recycle();
        }
    }

    public String getText() {
        return contentView.getText().toString();
    }

    public void setText(CharSequence text) {
        contentView.setText(text);
    }

    public void setText(int resId) {
        // The id is resolved through getResources, so an id that is not a string resource throws.
        contentView.setText(getResources().getString(resId));
    }
}
