/*
 * Lets the user pick a shadow style for the selected label or shape and shows its current color
 * and shadow. After inflation the radio group's listener maps each checked button to a shadow
 * layer that is applied to the layout and redrawn. refreshFromLayout runs the other way, copying
 * the layout's color and shadow type into the picker and radio group.
 */
package com.by.butter.camera.widget.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.Template;
import com.by.butter.camera.util.color.ArgbColors;
import com.by.butter.camera.widget.template.TemplateLayout;

public class ShapeColorPanel extends BasePanel {

    @BindView(R.id.fragment_edit_modify_shadow_rg)
    RadioGroup mShadowRadioGroup;

    public ShapeColorPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        setupShadowListener();
    }

    private void setupShadowListener() {
        mShadowRadioGroup.setOnCheckedChangeListener(
            new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    final TemplateLayout layout = getLayout();
                    if (layout != null) {
                        // The normal layer is the default, so an id outside the three cases still
                        // applies the normal shadow.
                        Object[] shadowLayer = ArgbColors.getNormalShadowLayer(getContext());
                        switch (checkedId) {
                            case R.id.fragment_edit_shadow_normal:
                                shadowLayer = ArgbColors.getNormalShadowLayer(getContext());
                                break;
                            case R.id.fragment_edit_shadow_soft:
                                shadowLayer = ArgbColors.getSoftShadowLayer(getContext());
                                break;
                            case R.id.fragment_edit_shadow_hard:
                                shadowLayer = ArgbColors.getHardShadowLayer(getContext());
                                break;
                        }
                        // invalidate forces a redraw so the new shadow shows at once.
                        layout.setShadowLayer(shadowLayer);
                        layout.invalidate();
                    }
                }
            });
    }

    @Override
    public void refreshFromLayout() {
        super.refreshFromLayout();
        final TemplateLayout layout = getLayout();
        if (layout != null && !layout.isSelectionEmpty()) {
            // A selection that is neither a label nor a shape keeps color 0 and shadow 0, so the
            // first radio button is checked.
            int color = 0;
            int shadow = 0;
            if (Template.isLabel(layout.getChosenTemplate())) {
                color = layout.getTextColor();
                shadow = layout.getShadowType();
            } else if (Template.isShape(layout.getChosenTemplate())) {
                color = layout.getShapeColor();
                shadow = layout.getShadowType();
            }
            // The shadow type is used as a child index of the radio group, so types must run from
            // 0 up to one less than the number of buttons, in the same order. Checking a different
            // button also fires the listener above, which reapplies that shadow to the layout.
            colorPicker.setSelectedColor(color);
            ((RadioButton) mShadowRadioGroup.getChildAt(shadow)).setChecked(true);
        }
    }
}
