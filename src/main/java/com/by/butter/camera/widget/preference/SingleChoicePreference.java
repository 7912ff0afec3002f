/*
 * A vertical list of options built from layout attributes, where a tick marks the chosen one and
 * the choice is persisted as an int under the preference key. The constructor inflates the title
 * layout; reads the options, default index, title and key; loads the stored index; and appends one
 * option view per entry, with this view as each option's click listener. Both a click and
 * setSelectedIndex go through setViewSelected, which clears the ticks, ticks the chosen option and
 * writes its index back. Option index i is child i + 1, because one non-option child comes before
 * the options.
 */
package com.by.butter.camera.widget.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.config.AppPreferences;

import com.by.butter.camera.R;
import com.by.butter.camera.widget.styled.ButterTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class SingleChoicePreference extends LinearLayout implements View.OnClickListener {

    public int selectedIndex;
    public Context context;
    public String preferenceKey;

    @BindView(R.id.single_choice_title)
    public ButterTextView mTitle;

    public SingleChoicePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.preference_single_choice, this, true);
        ButterKnife.bind(this);
        TypedArray singleChoiceTypedArray = context.obtainStyledAttributes(attrs, R.styleable.Preference);
        CharSequence[] singleChoiceOptions = singleChoiceTypedArray.getTextArray(R.styleable.Preference_prefOptions);
        int defaultValue = singleChoiceTypedArray.getInt(R.styleable.Preference_prefDefaultIndex, 0);
        String title = singleChoiceTypedArray.getString(R.styleable.Preference_prefTitle);
        preferenceKey = singleChoiceTypedArray.getString(R.styleable.Preference_prefKey);
        singleChoiceTypedArray.recycle();
        mTitle.setText(title);
        // The stored value takes precedence over the layout default. An index outside the option
        // range leaves every option unticked; for example, a stored 5 with three options.
        selectedIndex = AppPreferences.getInt(preferenceKey, defaultValue);
        if (singleChoiceOptions != null && singleChoiceOptions.length > 0) {
            for (int i = 0; i < singleChoiceOptions.length; i++) {
                // Each option receives the parent's attribute set, so attributes on the
                // preference's own tag also reach the option's FrameLayout constructor.
                SingleChoiceOption option = new SingleChoiceOption(context, attrs);
                option.setContent(singleChoiceOptions[i].toString());
                if (i == selectedIndex) {
                    option.setSelected(true);
                } else {
                    option.setSelected(false);
                }
                // Only the last option hides its separator line.
                if (i == singleChoiceOptions.length - 1) {
                    option.setLineVisible(false);
                }
                option.setOnClickListener(this);
                addView(option);
            }
        }
    }

    private void setViewSelected(View view) {
        // Starts at 1 to skip the non-option first child.
        for (int i = 1; i < getChildCount(); i++) {
            View optionView = getChildAt(i);
            if (optionView instanceof SingleChoiceOption) {
                ((SingleChoiceOption) optionView).setSelected(false);
            }
            ((SingleChoiceOption) view).setSelected(true);
        }
        // Child position minus one gives the option index: the child at position 2 stores 1. The
        // value is saved right away, so each click is persisted.
        selectedIndex = indexOfChild(view) - 1;
        AppPreferences.putInt(preferenceKey, selectedIndex);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        setViewSelected(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // Option i is looked up as child i + 1, matching the offset used in setViewSelected.
        setViewSelected((SingleChoiceOption) getChildAt(this.selectedIndex + 1));
    }

    public static class SingleChoiceOption extends FrameLayout {

        public boolean selected;

        @BindView(R.id.options_content)
        public ButterTextView mContent;

        @BindView(R.id.options_tick)
        public View mTick;

        @BindView(R.id.options_line)
        public View mLine;

        public SingleChoiceOption(Context context, AttributeSet attrs) {
            super(context, attrs);
            LayoutInflater.from(context).inflate(R.layout.preference_single_choice_option, this, true);
            ButterKnife.bind(this);
        }

        public void setLineVisible(boolean visible) {
            if (!visible) {
                mLine.setVisibility(GONE);
            } else {
                mLine.setVisibility(VISIBLE);
            }
        }

        public void setContent(String content) {
            mContent.setText(content);
        }

        @Override
        public void setSelected(boolean selected) {
            this.selected = selected;
            // INVISIBLE, unlike GONE, keeps the tick's space in the layout whether or not it is
            // shown.
            mTick.setVisibility(this.selected ? VISIBLE : INVISIBLE);
        }
    }
}
