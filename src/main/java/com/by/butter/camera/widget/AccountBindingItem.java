/*
 * Builds one tappable row for an account binding. The constructor inflates the row layout into
 * itself, fills the name, logo and account type from XML attributes, sets the status to the
 * not-bound text and prepares a grey stroke paint for a bottom divider. The bound flag, the status
 * text and the account type are kept apart, so a caller that changes binding state must call
 * setBound and setStatus separately.
 */
package com.by.butter.camera.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.by.butter.camera.R;

public class AccountBindingItem extends RelativeLayout {
    private TextView statusView;
    private String accountType;
    private Paint linePaint;
    private boolean bound;

    public AccountBindingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated children join this layout and the findViewById
        // calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.account_binding_item, this, true);
        TextView name = (TextView) findViewById(R.id.display_name);
        ImageView logo = (ImageView) findViewById(R.id.logo);
        statusView = (TextView) findViewById(R.id.status);
        statusView.setText(R.string.not_bound);
        // A missing attribute yields resource id 0, and the account type lookup then throws.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.AccountBindingItem);
        name.setText(t.getResourceId(R.styleable.AccountBindingItem_bindingName, 0));
        logo.setImageResource(t.getResourceId(R.styleable.AccountBindingItem_bindingLogo, 0));
        this.accountType = getResources().getString(t.getResourceId(R.styleable.AccountBindingItem_bindingAccountType, 0));
        t.recycle();
        int lineWidth = getResources().getDimensionPixelSize(R.dimen.account_binding_divider_width);
        linePaint = new Paint();
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(getResources().getColor(R.color.linegray));

        // Layouts skip onDraw by default; without this the divider in onDraw would never be drawn.
        setWillNotDraw(false);
        setClickable(true);
        setFocusable(true);
        setBackgroundResource(R.drawable.selector_bind_account_bg);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the bottom edge, at y equal to the height, and runs the full
        // width.
        canvas.drawLine(0, getHeight(), getWidth(), getHeight(), linePaint);
    }

    public boolean isBound() {
        return bound;
    }

    public void setStatus(String status) {
        statusView.setText(status);
    }

    public void setStatus(int resId) {
        statusView.setText(resId);
    }

    /**
     * Only stores the flag; the status text shown to the user stays as last set.
     */
    public void setBound(boolean bound) {
        this.bound = bound;
    }

    public String getAccountType() {
        return accountType;
    }
}
