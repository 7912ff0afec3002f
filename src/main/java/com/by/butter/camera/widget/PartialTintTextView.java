/*
 * Shows its text with one character range recolored, where the range and the color come from XML
 * attributes. The constructor reads them and replaces the text inflated from XML with a spanned
 * copy.
 */
package com.by.butter.camera.widget;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.core.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.styled.ButterTextView;

public class PartialTintTextView extends ButterTextView {

    private int spanStart;
    private int spanEnd;
    private Context context;

    private int highlightColor;

    public PartialTintTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PartialTintTextView);
        // Start and end are character offsets in the text.
        spanStart = a.getInt(R.styleable.PartialTintTextView_tintStart, 0);
        spanEnd = a.getInt(R.styleable.PartialTintTextView_tintEnd, 0);
        // Without a tintColor attribute, the range falls back to the app's yellow color resource.
        highlightColor = a.getColor(R.styleable.PartialTintTextView_tintColor,
                ContextCompat.getColor(this.context, R.color.yellow));
        a.recycle();

        // Runs after super has applied the XML text, so the span covers that text; text set later
        // through setText is not tinted by this call.
        setText(getSpannableString());
    }

    protected SpannableString getSpannableString() {
        // Converting to a plain string drops any spans already on the text.
        SpannableString string = new SpannableString(getText().toString());
        // An empty or inverted range, including the default 0 to 0, leaves the text uncolored; an
        // end past the text length makes setSpan throw.
        if (spanStart < spanEnd) {

            string.setSpan(new ForegroundColorSpan(highlightColor),
                    spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return string;
    }

}
