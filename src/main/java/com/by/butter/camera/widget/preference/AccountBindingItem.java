/*
 * A settings row for binding a third-party account. It starts out showing the not-bound text and
 * reads its account type from the layout's Preference attributes. It keeps a bound flag that
 * callers set and read; nothing here changes the shown text when that flag changes.
 */
package com.by.butter.camera.widget.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.by.butter.camera.R;

/**
 * 绑定第三方账号的 Preference
 */
public class AccountBindingItem extends UriPreference {

    public boolean bound;
    public String accountType;

    public AccountBindingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContent(R.string.not_bound);

        // The account type is null when the layout does not set that attribute.
        TypedArray bindTypedArray = context.obtainStyledAttributes(attrs, R.styleable.Preference);
        accountType = bindTypedArray.getString(R.styleable.Preference_prefAccountType);

        bindTypedArray.recycle();
    }

    public boolean isBound() {
        return bound;
    }

    public String getAccountType() {
        return accountType;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        invalidate();
    }

    public void setBound(boolean bound) {
        this.bound = bound;
    }
}
