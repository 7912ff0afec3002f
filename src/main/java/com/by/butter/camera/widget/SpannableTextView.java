/*
 * Shows a list of text segments as one styled string, where each segment can carry its own color,
 * typeface style and tap URI. The text of all segments is joined first, a FontManager typeface
 * span covers the whole string, and then each segment's spans are placed over its own character
 * range. Link segments can be tapped because LinkMovementMethod is installed each time text is
 * set, and a tap opens the segment's URI through IntentUtils with the constructor's Context.
 */
package com.by.butter.camera.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;

import com.by.butter.camera.entity.SpannableTextContent;
import com.by.butter.camera.utils.IntentUtils;
import com.by.butter.camera.util.Logger;
import app.font.StringUtils;
import app.font.FontManager;
import com.by.butter.camera.widget.styled.ButterTextView;

import java.util.List;

public class SpannableTextView extends ButterTextView {

    private static final String TAG = "SpannableTextView";
    private Context context;

    public SpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * A null list leaves the current text unchanged.
     */
    public void setText(List<SpannableTextContent> textContents) {
        if (textContents != null) {
            StringBuilder sb = new StringBuilder();
            for (SpannableTextContent content : textContents) {
                // Null contents are skipped here and counted as empty in the second loop, so both
                // passes agree on the offsets.
                if (content.getContent() != null) {
                    sb.append(content.getContent());
                }
            }
            SpannableString spannableString = new SpannableString(sb.toString());
            spannableString.setSpan(new FontManager.TextTypefaceSpan(), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int start = 0;
            for (SpannableTextContent content : textContents) {
                boolean haveUri = !StringUtils.isEmpty(content.getActionUri());
                String text = content.getContent();
                if (text == null) {
                    text = "";
                }
                // Segments take consecutive ranges: for "Hi " and "there", the first covers 0 to 3
                // and the second 3 to 8.
                int end = start + text.length();
                int nextStart = start + text.length();
                if (haveUri) {
                    spannableString.setSpan(new LinkSpan(content.getActionUri()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                Integer color = content.getColor();
                if (color == null) {
                    // Without a color, the segment falls back to this view's default text color,
                    // so every segment gets an explicit color span.
                    color = getTextColors().getDefaultColor();
                }
                spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(content.getStyle()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = nextStart;
            }
            setMovementMethod(LinkMovementMethod.getInstance());
            // The argument is a CharSequence, so this call resolves to TextView's setText and does
            // not recurse into the list overload.
            setText(spannableString);
        }
    }

    private class LinkSpan extends ClickableSpan {

        private String url;

        public LinkSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {

            // Opens the URI the same way the other widgets do, and logs the error when no activity
            // can handle it.
            try {
                Uri uri = Uri.parse(url);
                Intent intent = IntentUtils.createIntent(uri);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Logger.logError(TAG, e);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Keeps ClickableSpan's drawing but removes the underline it adds.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

}
