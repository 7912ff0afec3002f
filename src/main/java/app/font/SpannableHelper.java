/*
 * Colours every run of text that starts at a '#' or '@' and ends before the next space or newline,
 * either on a given Spannable or on a TextView's text. The colour is read from resources once and
 * kept in a static field that all calls share.
 */
package app.font;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.by.butter.camera.R;

public class SpannableHelper {
    /**
     * Cached span colour. A value of 0 means it has not been loaded yet, so the next call reads it
     * from resources.
     */
    public static int highlightColor;


    /**
     * 查找以@或#开头、到空格或换行为止的文字，涂上颜色
     */
    public static void highlightTags(Context context, Spannable spannable) {
        if (spannable == null) {
            return;
        }
        String content = spannable.toString();
        if (StringUtils.isEmpty(content)) {
            return;
        }

        if (highlightColor == 0) {
            highlightColor = context.getResources().getColor(R.color.textYellow_on_white);
        }

        int start = -1;
        int end;
        boolean open = false;
        char c;
        // Scan example for "hi #cat @dog": the '#' at index 3 opens a run and the space at index 7
        // closes it, giving span [3,7). The '@' at index 8 then opens another run. A '#' or '@'
        // inside an open run does not restart it, and tabs or punctuation do not end it.
        for (int i = 0; i < content.length(); i++) {
            c = content.charAt(i);
            if (c == '#' || c == '@') {
                if (!open) {
                    open = true;
                    start = i;
                }
            } else if (c == ' ' || c == '\n') {
                if (open) {
                    end = i;
                    spannable.setSpan(new ForegroundColorSpan(highlightColor), start, end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    open = false;
                }
            }
        }
        // A run still open at the end, here "@dog", is coloured up to the end of the text, giving
        // [8,12).
        if (open) {
            end = content.length();
            spannable.setSpan(new ForegroundColorSpan(highlightColor), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

    }


    public static void setHighlightedText(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        SpannableString spannableString = new SpannableString(text);
        highlightTags(textView.getContext(), spannableString);
        textView.setText(spannableString);
    }

}
