/*
 * Lets the user change the direction, alignment, line height and letter spacing of the current
 * TemplateLayout from radio groups and step buttons. After inflation the views are bound and
 * listeners attached. syncWithEditor then shows the layout's direction and alignment in the radio
 * groups and points the repeat handler at that layout. A tap on a step button changes the value
 * once and redraws. A long press starts a self-reposting handler message that keeps changing the
 * value in smaller steps until the touch listener sees the finger lift or the gesture cancel.
 * Switching layouts drops any pending repeat.
 */
package com.by.butter.camera.widget.edit.panel;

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
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.lang.ref.WeakReference;

public class TypeSettingPanel extends EditPanel2 {

    /**
     * These fields are filled in during onFinishInflate by ButterKnife.bind, and they are null
     * before that and after unbinding.
     */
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
     * Starts a repeat by posting the button's code with no delay, after which the handler reposts
     * the code itself. Returning true consumes the long press, so the click listener does not also
     * fire when the finger lifts.
     */
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            switch (v.getId()) {
                case R.id.fragment_edit_typeset_line_height_minus_btn:
                    handler.sendEmptyMessage(LayoutHandler.CODE_MINUS_LINE_HEIGHT);
                    break;
                case R.id.fragment_edit_typeset_line_height_plus_btn:
                    handler.sendEmptyMessage(LayoutHandler.CODE_PLUS_LINE_HEIGHT);
                    break;
                case R.id.fragment_edit_typeset_spacing_minus_btn:
                    handler.sendEmptyMessage(LayoutHandler.CODE_MINUS_LETTER_SPACE);
                    break;
                case R.id.fragment_edit_typeset_spacing_plus_btn:
                    handler.sendEmptyMessage(LayoutHandler.CODE_PLUS_LETTER_SPACE);
                    break;
            }
            return true;
        }
    };
    /**
     * One tap steps line height by 0.2 or letter spacing by 1.0; for example, two taps on
     * line-height plus add 0.4. When getLayout returns null nothing changes, and the early return
     * still calls the exit hook so that every enter call is matched.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            TemplateLayout templateLayout = getLayout();
            if (templateLayout == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            switch (v.getId()) {
                case R.id.fragment_edit_typeset_line_height_minus_btn:
                    templateLayout.adjustLineHeight(-0.2f);
                    break;
                case R.id.fragment_edit_typeset_line_height_plus_btn:
                    templateLayout.adjustLineHeight(0.2f);
                    break;
                case R.id.fragment_edit_typeset_spacing_minus_btn:
                    templateLayout.adjustLetterSpacing(-1.0f);
                    break;
                case R.id.fragment_edit_typeset_spacing_plus_btn:
                    templateLayout.adjustLetterSpacing(1.0f);
                    break;
            }
            templateLayout.invalidate();
            NBSActionInstrumentation.onClickEventExit();
        }
    };
    /**
     * Ends a repeat when the gesture ends: on up or cancel, the pending message for the touched
     * button is removed, so no further step runs. Returning false leaves the event to the button,
     * so its click and long-click handling still work.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    switch (v.getId()) {
                        case R.id.fragment_edit_typeset_line_height_minus_btn:
                            handler.removeMessages(LayoutHandler.CODE_MINUS_LINE_HEIGHT);
                            break;
                        case R.id.fragment_edit_typeset_line_height_plus_btn:
                            handler.removeMessages(LayoutHandler.CODE_PLUS_LINE_HEIGHT);
                            break;
                        case R.id.fragment_edit_typeset_spacing_minus_btn:
                            handler.removeMessages(LayoutHandler.CODE_MINUS_LETTER_SPACE);
                            break;
                        case R.id.fragment_edit_typeset_spacing_plus_btn:
                            handler.removeMessages(LayoutHandler.CODE_PLUS_LETTER_SPACE);
                            break;
                    }
                    break;
            }
            return false;
        }
    };
    /**
     * Created with the no-argument Handler constructor, so its messages run on the looper of the
     * thread that constructs the panel.
     */
    private LayoutHandler handler = new LayoutHandler();

    public TypeSettingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come first because initListeners dereferences the bound views.
        ButterKnife.bind(this);
        initListeners();
    }

    @Override
    public void syncWithEditor(ContextualEditor editor) {
        TemplateLayout templateLayout = getLayout();
        if (templateLayout == null) {
            return;
        }

        // The handler is bound before the lock check, so long-press repeats act on this layout
        // even when the radio groups are left unsynced.
        handler.bindLayout(templateLayout);

        // A locked layout leaves both radio groups as they are. Otherwise the child at the parsed
        // index is checked, so the buttons must be direct children in the order horizontal,
        // vertical and left, center, right. Checking a different button fires the group listener,
        // which writes the same value back and invalidates the layout.
        if (templateLayout.isTypesetLocked()) {
            return;
        }

        // sync direction and alignment
        ((RadioButton) mLandVertRadioGroup.getChildAt(parseDirection(templateLayout.getDirection()))).setChecked(true);
        ((RadioButton) mAlignRadioGroup.getChildAt(parseAlignment(templateLayout.getTextAlign()))).setChecked(true);
    }

    /**
     * Maps an alignment string to a radio child index; for example, "center" gives 1. Any other
     * value throws IllegalArgumentException, and a null string throws NullPointerException in the
     * switch.
     */
    private int parseAlignment(String textAlign) {
        switch (textAlign) {
            case "left":
                return 0;
            case "center":
                return 1;
            case "right":
                return 2;
        }
        throw new IllegalArgumentException("unknown alignment value");
    }

    /**
     * Maps "horizontal" to 0 and "vertical" to 1, matching the child order of the direction group;
     * any other value throws.
     */
    private int parseDirection(String direction) {
        switch (direction) {
            case "horizontal":
                return 0;
            case "vertical":
                return 1;
        }
        throw new IllegalArgumentException("unknown direction value");
    }

    @Override
    public void onLayoutChanged(TemplateLayout newLayout) {
        super.onLayoutChanged(newLayout);
        // Passing null removes every pending message, so a repeat started on the old layout stops
        // even while its button is still held.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Each radio change writes the chosen value to the layout and redraws it; an id outside the
     * cases still triggers a redraw without any change.
     */
    private void initListeners() {
        mLandVertRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                TemplateLayout templateLayout = getLayout();
                if (templateLayout == null) {
                    return;
                }
                switch (checkedId) {
                    case R.id.fragment_edit_typeset_land:
                        templateLayout.setDirection("horizontal");
                        break;
                    case R.id.fragment_edit_typeset_vert:
                        templateLayout.setDirection("vertical");
                        break;
                }
                templateLayout.invalidate();
            }
        });

        mAlignRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                TemplateLayout templateLayout = getLayout();
                if (templateLayout == null) {
                    return;
                }
                switch (checkedId) {
                    case R.id.fragment_edit_typeset_align_left:
                        templateLayout.setTextAlign("left");
                        break;
                    case R.id.fragment_edit_typeset_align_center:
                        templateLayout.setTextAlign("center");
                        break;
                    case R.id.fragment_edit_typeset_align_right:
                        templateLayout.setTextAlign("right");
                        break;
                }
                templateLayout.invalidate();
            }
        });

        // The four step buttons share these listeners, which tell them apart by view id. Click
        // handles a single step, long click starts a repeat and touch stops it.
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

    // Repeats the adjustment every 500 ms while a button is held down.
    private static class LayoutHandler extends Handler {

        /**
         * Each button and direction has its own code, which lets the touch listener remove only
         * the repeat for the released button.
         */
        public static final int CODE_MINUS_LINE_HEIGHT = 9;
        public static final int CODE_PLUS_LINE_HEIGHT = 10;
        public static final int CODE_MINUS_LETTER_SPACE = 11;
        public static final int CODE_PLUS_LETTER_SPACE = 12;

        /**
         * Held weakly so that a pending message does not keep a discarded layout alive; messages
         * for a collected layout are dropped.
         */
        private WeakReference<TemplateLayout> layoutRef;

        public void bindLayout(TemplateLayout templateLayout) {
            this.layoutRef = new WeakReference<>(templateLayout);
        }

        /**
         * Each message applies one small step and reposts the same code 500 ms later. Holding
         * line-height plus for about 1.2 s after the long press fires gives steps at 0, 500 and
         * 1000 ms, 0.3 in total, while letter spacing moves 0.4 per step. The chain stops only
         * when the message is removed.
         */
        @Override
        public void handleMessage(Message msg) {
            // No message has any effect before syncWithEditor has bound a layout.
            if (layoutRef == null) {
                return;
            }
            TemplateLayout templateLayout = layoutRef.get();
            if (templateLayout == null) {
                return;
            }
            switch (msg.what) {
                case CODE_MINUS_LINE_HEIGHT:
                    templateLayout.adjustLineHeight(-0.1f);
                    sendEmptyMessageDelayed(CODE_MINUS_LINE_HEIGHT, 500L);
                    break;
                case CODE_PLUS_LINE_HEIGHT:
                    templateLayout.adjustLineHeight(0.1f);
                    sendEmptyMessageDelayed(CODE_PLUS_LINE_HEIGHT, 500L);
                    break;
                case CODE_MINUS_LETTER_SPACE:
                    templateLayout.adjustLetterSpacing(-0.4f);
                    sendEmptyMessageDelayed(CODE_MINUS_LETTER_SPACE, 500L);
                    break;
                case CODE_PLUS_LETTER_SPACE:
                    templateLayout.adjustLetterSpacing(0.4f);
                    sendEmptyMessageDelayed(CODE_PLUS_LETTER_SPACE, 500L);
                    break;
            }
            // Redraws after every handled message, including one with an unknown code.
            templateLayout.invalidate();
        }
    }
}
