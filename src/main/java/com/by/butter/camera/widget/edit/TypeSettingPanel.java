/*
 * Typesetting panel that edits the current template layout's direction, alignment, line height and
 * letter spacing. The radio groups set direction and alignment. Each of the four step buttons
 * applies one large step per tap; while it is long-pressed, RepeatHandler applies a smaller step
 * every 500 ms until the finger lifts or the touch is cancelled. refreshControls points the
 * handler at the current layout and syncs the radio buttons. A layout change drops all pending
 * repeats.
 */
package com.by.butter.camera.widget.edit;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.template.TemplateLayout;

import java.lang.ref.WeakReference;

public class TypeSettingPanel extends EditPanel {

    /**
     * Created in the constructor with no looper argument, so it runs on the looper of the thread
     * that built the panel.
     */
    private RepeatHandler repeatHandler;

    @BindView(R.id.fragment_edit_typeset_land_vert_rg)
    RadioGroup mLandVertRadioGroup;

    @BindView(R.id.fragment_edit_typeset_align_rg)
    RadioGroup mAlignRadioGroup;

    @BindView(R.id.fragment_edit_typeset_line_height_minus_btn)
    ImageButton mLineHeightMinusBtn;

    @BindView(R.id.fragment_edit_typeset_line_height_plus_btn)
    ImageButton mLineHeightPlusBtn;

    @BindView(R.id.fragment_edit_typeset_spacing_minus_btn)
    ImageButton mSpacingMinusBtn;

    @BindView(R.id.fragment_edit_typeset_spacing_plus_btn)
    ImageButton mSpacingPlusBtn;

    /**
     * Starts a repeat loop by sending the button's message once; handleMessage then keeps
     * re-sending it. Returning true marks the long press as handled, so lifting the finger does
     * not also fire the single tap step.
     */
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            switch (v.getId()) {
                case R.id.fragment_edit_typeset_line_height_minus_btn:
                    repeatHandler.sendEmptyMessage(RepeatHandler.MSG_REPEAT_LINE_HEIGHT_MINUS);
                    break;
                case R.id.fragment_edit_typeset_line_height_plus_btn:
                    repeatHandler.sendEmptyMessage(RepeatHandler.MSG_REPEAT_LINE_HEIGHT_PLUS);
                    break;
                case R.id.fragment_edit_typeset_spacing_minus_btn:
                    repeatHandler.sendEmptyMessage(RepeatHandler.MSG_REPEAT_SPACING_MINUS);
                    break;
                case R.id.fragment_edit_typeset_spacing_plus_btn:
                    repeatHandler.sendEmptyMessage(RepeatHandler.MSG_REPEAT_SPACING_PLUS);
                    break;
            }
            return true;
        }
    };

    /**
     * Tap steps: line height changes by ±0.2 and letter spacing by ±1.0, then the layout redraws.
     * Taps do nothing while there is no layout.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TemplateLayout layout = getLayout();
            if (layout != null) {
                switch (v.getId()) {
                    case R.id.fragment_edit_typeset_line_height_minus_btn:
                        layout.changeLineHeight(-0.2f);
                        break;
                    case R.id.fragment_edit_typeset_line_height_plus_btn:
                        layout.changeLineHeight(0.2f);
                        break;
                    case R.id.fragment_edit_typeset_spacing_minus_btn:
                        layout.changeLetterSpacing(-1.0F);
                        break;
                    case R.id.fragment_edit_typeset_spacing_plus_btn:
                        layout.changeLetterSpacing(1.0F);
                        break;
                }
                layout.invalidate();
            }
        }
    };

    /**
     * On finger up or cancel the repeat loop for that button stops. Returning false lets the button still
     * handle clicks and long presses.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Masking off the pointer-index bits lets the comparison match ACTION_UP and
            // ACTION_CANCEL under multi-touch as well.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    switch (v.getId()) {
                        case R.id.fragment_edit_typeset_line_height_minus_btn:
                            repeatHandler.removeMessages(RepeatHandler.MSG_REPEAT_LINE_HEIGHT_MINUS);
                            break;
                        case R.id.fragment_edit_typeset_line_height_plus_btn:
                            repeatHandler.removeMessages(RepeatHandler.MSG_REPEAT_LINE_HEIGHT_PLUS);
                            break;
                        case R.id.fragment_edit_typeset_spacing_minus_btn:
                            repeatHandler.removeMessages(RepeatHandler.MSG_REPEAT_SPACING_MINUS);
                            break;
                        case R.id.fragment_edit_typeset_spacing_plus_btn:
                            repeatHandler.removeMessages(RepeatHandler.MSG_REPEAT_SPACING_PLUS);
                            break;
                    }
                    break;
            }
            return false;
        }
    };

    public TypeSettingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        repeatHandler = new RepeatHandler();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Views must be bound before setupListeners touches them.
        ButterKnife.bind(this);
        setupListeners();
    }

    @Override
    public void refreshControls() {
        TemplateLayout layout = getLayout();
        if (layout != null) {
            repeatHandler.setLayout(layout);

            if (!layout.isTypesettingDisabled()) {
                // If this changes the checked button, the group's listener writes the same value
                // back to the layout and redraws it.
                RadioButton landVertButton = (RadioButton) mLandVertRadioGroup.getChildAt(layout.getDirection());
                landVertButton.setChecked(true);
                RadioButton alignButton = (RadioButton) mAlignRadioGroup.getChildAt(layout.getTextAlign());
                alignButton.setChecked(true);
            }
        }
    }

    @Override
    public void onLayoutChanged(TemplateLayout layout) {
        super.onLayoutChanged(layout);
        repeatHandler.removeCallbacksAndMessages(null);
    }

    private void setupListeners() {
        // The land id maps to 0 and the vert id to 1. These values must match the child order that
        // refreshControls indexes by.
        mLandVertRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                TemplateLayout layout = getLayout();
                if (layout != null) {
                    switch (checkedId) {
                        case R.id.fragment_edit_typeset_land:
                            layout.setDirection(0);
                            break;
                        case R.id.fragment_edit_typeset_vert:
                            layout.setDirection(1);
                            break;
                    }
                    layout.invalidate();
                }
            }
        });
        // Left, center and right map to 0, 1 and 2, which is the child order refreshControls
        // relies on.
        mAlignRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                TemplateLayout layout = getLayout();
                if (layout != null) {
                    switch (checkedId) {
                        case R.id.fragment_edit_typeset_align_left:
                            layout.setTextAlign(0);
                            break;
                        case R.id.fragment_edit_typeset_align_center:
                            layout.setTextAlign(1);
                            break;
                        case R.id.fragment_edit_typeset_align_right:
                            layout.setTextAlign(2);
                            break;
                    }
                    layout.invalidate();
                }
            }
        });
        mLineHeightMinusBtn.setOnClickListener(clickListener);
        mLineHeightPlusBtn.setOnClickListener(clickListener);
        mSpacingMinusBtn.setOnClickListener(clickListener);
        mSpacingPlusBtn.setOnClickListener(clickListener);
        mLineHeightMinusBtn.setOnLongClickListener(longClickListener);
        mLineHeightPlusBtn.setOnLongClickListener(longClickListener);
        mSpacingMinusBtn.setOnLongClickListener(longClickListener);
        mSpacingPlusBtn.setOnLongClickListener(longClickListener);
        mLineHeightMinusBtn.setOnTouchListener(touchListener);
        mLineHeightPlusBtn.setOnTouchListener(touchListener);
        mSpacingMinusBtn.setOnTouchListener(touchListener);
        mSpacingPlusBtn.setOnTouchListener(touchListener);
    }

    /**
     * Each message applies one small step (line height ±0.1, letter spacing ±0.4) and re-posts
     * itself after REPEAT_DURATION. Example: a hold that lasts 1.6 s after the first message gets
     * steps at 0, 500, 1000 and 1500 ms, for +0.4 line height. Because the class is static and
     * holds the layout weakly, pending messages keep neither the panel nor the layout alive.
     */
    private static class RepeatHandler extends Handler {
        private static final int MSG_REPEAT_LINE_HEIGHT_MINUS = 9;
        private static final int MSG_REPEAT_LINE_HEIGHT_PLUS = 10;
        private static final int MSG_REPEAT_SPACING_MINUS = 11;
        private static final int MSG_REPEAT_SPACING_PLUS = 12;
        /**
         * Delay in milliseconds between repeated steps.
         */
        private static final int REPEAT_DURATION = 500;

        private WeakReference<TemplateLayout> layoutRef;

        public void setLayout(TemplateLayout layout) {
            this.layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void handleMessage(Message msg) {
            // With no layout set, or one already collected, the message is dropped and not
            // re-posted, which ends the loop.
            if (layoutRef != null) {
                TemplateLayout layout = layoutRef.get();
                if (layout != null) {
                    switch (msg.what) {
                        case MSG_REPEAT_LINE_HEIGHT_MINUS:
                            layout.changeLineHeight(-0.1f);
                            sendEmptyMessageDelayed(MSG_REPEAT_LINE_HEIGHT_MINUS, REPEAT_DURATION);
                            break;
                        case MSG_REPEAT_LINE_HEIGHT_PLUS:
                            layout.changeLineHeight(0.1f);
                            sendEmptyMessageDelayed(MSG_REPEAT_LINE_HEIGHT_PLUS, REPEAT_DURATION);
                            break;
                        case MSG_REPEAT_SPACING_MINUS:
                            layout.changeLetterSpacing(-0.4F);
                            sendEmptyMessageDelayed(MSG_REPEAT_SPACING_MINUS, REPEAT_DURATION);
                            break;
                        case MSG_REPEAT_SPACING_PLUS:
                            layout.changeLetterSpacing(0.4F);
                            sendEmptyMessageDelayed(MSG_REPEAT_SPACING_PLUS, REPEAT_DURATION);
                            break;
                    }
                    layout.invalidate();
                }
            }
        }
    }
}
