/*
 * A row made of a 32dp MembershipAvatar and a name that fills the remaining width. bind sets the
 * user, bolds the keyword at the index UrlUtils.indexOfIgnoreCase finds, and records whether this
 * is the last row. onDraw then draws a bottom divider on every row except the last.
 */
package com.by.butter.camera.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.butter.camera.entity.user.User;

import app.font.UrlUtils;

/**
 * One row of the mention suggestions: the user's avatar and name, with the typed keyword in bold;
 * a line separates it from the next row.
 */
public class UserSuggestionItemView extends LinearLayout {

    private final MembershipAvatar avatarView;
    private final TextView nameView;
    private final Paint dividerPaint = new Paint();
    private boolean last;

    public UserSuggestionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // LinearLayout skips onDraw unless told otherwise, and the divider is drawn there.
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        int padding = Math.round(12 * density);
        setPadding(padding, padding / 2, padding, padding / 2);
        int avatarSize = Math.round(32 * density);
        avatarView = new MembershipAvatar(context, null);
        addView(avatarView, new LayoutParams(avatarSize, avatarSize));
        nameView = new TextView(context);
        nameView.setPadding(padding, 0, 0, 0);
        // Zero width with weight 1 gives the name all the space left after the avatar.
        addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        dividerPaint.setColor(0x1F000000);
        // The divider is half a dp, rounded and never under 1px: density 3 gives round(1.5)=2, and
        // density 0.75 gives 0, raised to 1.
        dividerPaint.setStrokeWidth(Math.max(1, Math.round(density / 2)));
    }

    public void bind(String keyword, User user, boolean isLast) {
        avatarView.bindUser(user);
        // A null name is shown as empty text.
        String name = user.getName() == null ? "" : user.getName();
        SpannableString text = new SpannableString(name);
        int start = UrlUtils.indexOfIgnoreCase(name, keyword);
        // A negative index or a null or empty keyword leaves the name unstyled; an index of 1 with
        // keyword "li" bolds characters 1 to 3.
        if (start >= 0 && keyword != null && !keyword.isEmpty()) {
            text.setSpan(new StyleSpan(Typeface.BOLD), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        nameView.setText(text);
        last = isLast;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!last) {
            // Placing the stroke half its width above the bottom keeps the line inside the view;
            // it runs from the left padding to the right edge.
            float y = getHeight() - dividerPaint.getStrokeWidth() / 2;
            canvas.drawLine(getPaddingLeft(), y, getWidth(), y, dividerPaint);
        }
    }
}
