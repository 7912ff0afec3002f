/*
 * Applies text direction, alignment, line spacing and word spacing to the TemplateLayout returned
 * by getLayout. Radio groups set direction and alignment. The four plus and minus buttons adjust
 * spacing once per tap, or repeatedly through RepeatHandler while held after a long press, and a
 * touch listener stops the repeat when the finger lifts or the gesture is cancelled. stopDownloads
 * points the handler at the layout and syncs the radio buttons with it, and hasSelectedGroup
 * clears pending repeats. onFinishInflate binds the views before attaching listeners.
 */
package com.by.butter.camera.widget.edit.contextualeditor;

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

import app.editor.contextual.EditorPanel;

import java.lang.ref.WeakReference;

public class TypeSettingPanel extends EditorPanel {

    @BindView(R.id.fragment_edit_typeset_land_vert_rg)
    public RadioGroup mLandVertRadioGroup;
    @BindView(R.id.fragment_edit_typeset_align_rg)
    public RadioGroup mAlignRadioGroup;
    @BindView(R.id.fragment_edit_typeset_line_height_minus_btn)
    public ImageButton mLineHeightMinusBtn;
    @BindView(R.id.fragment_edit_typeset_line_height_plus_btn)
    public ImageButton mLineHeightPlusBtn;
    @BindView(R.id.fragment_edit_typeset_spacing_minus_btn)
    public ImageButton mSpacingMinusBtn;
    @BindView(R.id.fragment_edit_typeset_spacing_plus_btn)
    public ImageButton mSpacingPlusBtn;

    /**
     * A long press starts the loop with an immediate message, and the handler then re-posts the
     * same code itself. Returning true consumes the long press, so the click does not also fire
     * when the finger lifts.
     */
    public View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            NBSActionInstrumentation.onLongClickEventEnter(v, this);
            switch (v.getId()) {
                case R.id.fragment_edit_typeset_line_height_minus_btn:
                    repeatHandler.sendEmptyMessage(RepeatHandler.LINE_HEIGHT_MINUS_MessageCode);
                    break;
                case R.id.fragment_edit_typeset_line_height_plus_btn:
                    repeatHandler.sendEmptyMessage(RepeatHandler.LINE_HEIGHT_PLUS_MessageCode);
                    break;
                case R.id.fragment_edit_typeset_spacing_minus_btn:
                    repeatHandler.sendEmptyMessage(RepeatHandler.SPACING_MINUS_MessageCode);
                    break;
                case R.id.fragment_edit_typeset_spacing_plus_btn:
                    repeatHandler.sendEmptyMessage(RepeatHandler.SPACING_PLUS_MessageCode);
                    break;
            }
            NBSActionInstrumentation.onLongClickEventExit();
            return true;
        }
    };

    /**
     * A tap changes line spacing by 0.2 and word spacing by 1.0, larger steps than the repeat
     * loop's 0.1 and 0.4; with no layout it does nothing.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            TemplateLayout layout = getLayout();
            if (layout == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            switch (v.getId()) {
                case R.id.fragment_edit_typeset_line_height_minus_btn:
                    layout.adjustLineSpacing(-0.2f);
                    break;
                case R.id.fragment_edit_typeset_line_height_plus_btn:
                    layout.adjustLineSpacing(0.2f);
                    break;
                case R.id.fragment_edit_typeset_spacing_minus_btn:
                    layout.adjustWordSpacing(-1.0f);
                    break;
                case R.id.fragment_edit_typeset_spacing_plus_btn:
                    layout.adjustWordSpacing(1.0f);
                    break;
            }
            layout.invalidate();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Cancels only the touched button's repeat code, on up or cancel. Returning false leaves the
     * event to the button, so its click and long-click handling still run.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            final int action = event.getAction();
            if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP
                    || (action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_CANCEL) {
                switch (v.getId()) {
                    case R.id.fragment_edit_typeset_line_height_minus_btn:
                        repeatHandler.removeMessages(RepeatHandler.LINE_HEIGHT_MINUS_MessageCode);
                        break;
                    case R.id.fragment_edit_typeset_line_height_plus_btn:
                        repeatHandler.removeMessages(RepeatHandler.LINE_HEIGHT_PLUS_MessageCode);
                        break;
                    case R.id.fragment_edit_typeset_spacing_minus_btn:
                        repeatHandler.removeMessages(RepeatHandler.SPACING_MINUS_MessageCode);
                        break;
                    case R.id.fragment_edit_typeset_spacing_plus_btn:
                        repeatHandler.removeMessages(RepeatHandler.SPACING_PLUS_MessageCode);
                        break;
                }
            }
            return false;
        }
    };

    // Repeats the spacing adjustments every 500 ms while a button is held down.
    public static class RepeatHandler extends Handler {
        /**
         * These codes are the what values that handleMessage re-posts, so removeMessages with one
         * code stops only that button's loop.
         */
        private static final int LINE_HEIGHT_MINUS_MessageCode = 9;
        private static final int LINE_HEIGHT_PLUS_MessageCode = 10;
        private static final int SPACING_MINUS_MessageCode = 11;
        private static final int SPACING_PLUS_MessageCode = 12;

        /**
         * Weak, so pending messages do not keep a discarded layout reachable; once it is
         * collected, handleMessage returns without re-posting and the loop ends.
         */
        public WeakReference<TemplateLayout> layoutRef;

        public void bindLayout(TemplateLayout layout) {
            this.layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void handleMessage(Message msg) {
            // Until bindLayout has run, messages are dropped, so a long press before then has no
            // effect.
            if (layoutRef == null) return;

            TemplateLayout layout = layoutRef.get();
            if (layout == null) {
                return;
            }

            // Each case makes one adjustment and posts its own code again, so the loop continues
            // until removeMessages or removeCallbacksAndMessages clears it.
            switch (msg.what) {
                case LINE_HEIGHT_MINUS_MessageCode:
                    layout.adjustLineSpacing(-0.1f);
                    sendEmptyMessageDelayed(LINE_HEIGHT_MINUS_MessageCode, 500);
                    break;
                case LINE_HEIGHT_PLUS_MessageCode:
                    layout.adjustLineSpacing(0.1f);
                    sendEmptyMessageDelayed(LINE_HEIGHT_PLUS_MessageCode, 500);
                    break;
                case SPACING_MINUS_MessageCode:
                    layout.adjustWordSpacing(-0.4f);
                    sendEmptyMessageDelayed(SPACING_MINUS_MessageCode, 500);
                    break;
                case SPACING_PLUS_MessageCode:
                    layout.adjustWordSpacing(0.4f);
                    sendEmptyMessageDelayed(SPACING_PLUS_MessageCode, 500);
                    break;
            }

            layout.invalidate();
        }
    }

    /**
     * Built with Handler's no-argument constructor, so it runs on the looper of the thread that
     * constructs the panel.
     */
    public RepeatHandler repeatHandler = new RepeatHandler();

    public TypeSettingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns early without a layout. Otherwise it points the repeat handler at the layout and,
     * when the layout is not editing, checks the radio buttons matching its direction and
     * alignment. Checking a different button fires the group listeners, which write the same value
     * back and invalidate the layout.
     */
    @Override
    public void stopDownloads() {
        TemplateLayout layout = getLayout();
        if (layout == null) {
            return;
        }
        repeatHandler.bindLayout(layout);
        if (!layout.isEditing()) {
            ((RadioButton) mLandVertRadioGroup.getChildAt(
                    directionToIndex(layout.getDirection())
            )).setChecked(true);
            ((RadioButton) mAlignRadioGroup.getChildAt(
                    alignmentToIndex(layout.getTextAlign())
            )).setChecked(true);
        }
    }

    @Override
    public void hasSelectedGroup() {
        super.hasSelectedGroup();
        // A null token removes every pending message, which stops any running repeat loop.
        repeatHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Views must be bound before setupListeners, which dereferences them.
        ButterKnife.bind(this);
        setupListeners();
    }

    private void setupListeners() {
        // Maps the checked radio id to the direction string the layout expects; an id matching
        // neither case still invalidates the layout.
        mLandVertRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                TemplateLayout layout = getLayout();
                if (layout == null) return;
                switch (checkedId) {
                    case R.id.fragment_edit_typeset_land:
                        layout.setDirection("horizontal");
                        break;
                    case R.id.fragment_edit_typeset_vert:
                        layout.setDirection("vertical");
                        break;
                }
                layout.invalidate();
            }
        });

        mAlignRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                TemplateLayout layout = getLayout();
                if (layout == null) return;
                switch (checkedId) {
                    case R.id.fragment_edit_typeset_align_left:
                        layout.setTextAlign("left");
                        break;
                    case R.id.fragment_edit_typeset_align_center:
                        layout.setTextAlign("center");
                        break;
                    case R.id.fragment_edit_typeset_align_right:
                        layout.setTextAlign("right");
                        break;
                }
                layout.invalidate();
            }
        });

        // Each spacing button gets all three listeners: click for single steps, long click to
        // start repeating, and touch to stop.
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
     * Returns the radio button's position in the group, horizontal first and then vertical. Any
     * other string throws IllegalArgumentException, and a null string throws NullPointerException
     * from the string switch.
     */
    private int directionToIndex(String direction) {
        switch (direction) {
            case "horizontal":
                return 0;
            case "vertical":
                return 1;
            default:
                throw new IllegalArgumentException("unknown direction value");
        }
    }

    /**
     * Left, center and right map to children 0, 1 and 2 of the alignment group; anything else
     * throws IllegalArgumentException.
     */
    private int alignmentToIndex(String alignment) {
        switch (alignment) {
            case "left":
                return 0;
            case "center":
                return 1;
            case "right":
                return 2;
            default:
                throw new IllegalArgumentException("unknown alignment value");
        }
    }

}
