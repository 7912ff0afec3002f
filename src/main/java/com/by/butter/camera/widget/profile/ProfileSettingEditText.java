/*
 * A labeled text input for a profile setting, inflated with a title, an edit field and a small
 * hint line. init reads optional styled attributes for the title, placeholder, length limit, line
 * count and a counter flag. The counter runs only when both the flag and a limit are set; a text
 * watcher and a focus listener then keep the hint line showing how many characters remain. The
 * text accessors pass straight through to the edit field.
 */
package com.by.butter.camera.widget.profile;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.butter.camera.R;

public class ProfileSettingEditText extends LinearLayout {
    public TextView titleView;
    public EditText contentView;
    public TextView hintView;

    /**
     * Integer.MAX_VALUE means no limit; it is both the starting value and the attribute default.
     */
    public int maxLength = Integer.MAX_VALUE;
    public boolean showCounter;
    public String limitFormat;

    public ProfileSettingEditText(Context context) {
        super(context);
        init(null, context);
    }

    public ProfileSettingEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, context);
    }

    public ProfileSettingEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ProfileSettingEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs, context);
    }

    private void init(AttributeSet attrs, Context context) {
        LayoutInflater.from(context).inflate(R.layout.edit_text_profile_setting, this, true);
        titleView = (TextView) findViewById(R.id.title);
        contentView = (EditText) findViewById(R.id.content);
        hintView = (TextView) findViewById(R.id.hint);
        // Loaded outside the attribute check, so updateCounter has a format string in every
        // constructor path.
        limitFormat = context.getString(R.string.length_limit);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProfileSetting);

            showCounter = typedArray.getBoolean(R.styleable.ProfileSetting_settingShowCounter, false);

            String title = typedArray.getString(R.styleable.ProfileSetting_settingTitle);
            titleView.setText(title);

            String hint = typedArray.getString(R.styleable.ProfileSetting_settingHint);
            contentView.setHint(hint);

            maxLength = typedArray.getInt(R.styleable.ProfileSetting_settingMaxLength, Integer.MAX_VALUE);
            if (maxLength != Integer.MAX_VALUE) {
                // setFilters replaces any input filters the field already had with this single
                // length filter.
                contentView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            }

            int lines = typedArray.getInt(R.styleable.ProfileSetting_settingLines, Integer.MAX_VALUE);
            if (lines != Integer.MAX_VALUE) {
                contentView.setLines(lines);
                // Turning off horizontal scrolling lets the text wrap across the fixed number of
                // lines.
                contentView.setHorizontallyScrolling(false);
            }
            typedArray.recycle();
        }

        // Without an attribute set, as with the one-argument constructor, showCounter stays false
        // and the hint line is removed.
        if (showCounter && maxLength != Integer.MAX_VALUE) {
            // INVISIBLE keeps the hint line's space until focus, unlike the GONE used when no
            // counter is wanted.
            hintView.setVisibility(INVISIBLE);
            contentView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateCounter();
                }
            });
            contentView.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        hintView.setVisibility(VISIBLE);
                        // Also refreshes the count on focus, because no text change may have
                        // happened yet.
                        updateCounter();
                    } else {
                        hintView.setVisibility(INVISIBLE);
                    }
                }
            });
        } else {
            hintView.setVisibility(GONE);
        }
    }

    private void updateCounter() {
        String content = contentView.getText().toString();
        // Example: a limit of 20 and the text hello leave 15, which is formatted into the
        // length-limit string.
        int remain = maxLength - content.length();
        hintView.setText(String.format(limitFormat, remain));
    }

    public String getText() {
        return contentView.getText().toString();
    }

    public void setText(String s) {
        contentView.setText(s);
    }

    public final void setText(int resId) {
        contentView.setText(resId);
    }
}
