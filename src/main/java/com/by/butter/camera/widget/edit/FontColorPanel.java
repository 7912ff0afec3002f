/*
 * Edit panel with three buttons that switch the chosen template layout's text shadow, stroke and
 * background, keeping each button's icon in step with the current state. After inflation the
 * buttons are bound and share one click listener, which picks the cycle or toggle method by view
 * id. Each of those methods reads the layout's current state, writes the next state, sets the
 * level of the button's top compound drawable and redraws the layout. The background and stroke
 * toggles get a boolean result; on false they show a snackbar pointing to the color shop instead
 * of redrawing. refresh() reads the state back so the icons and color picker match the layout.
 */
package com.by.butter.camera.widget.edit;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.Template;
import com.by.butter.camera.util.display.ArgbColors;
import com.by.butter.camera.util.intent.IntentFactory;
import com.by.butter.camera.widget.template.TemplateLayout;

public class FontColorPanel extends BasePanel {

    /**
     * The level of this button's top compound drawable mirrors the shadow type: 0, 1 or 2.
     */
    @BindView(R.id.fragment_edit_shadow)
    Button mShadowButton;

    @BindView(R.id.fragment_edit_stroke)
    Button mStrokeButton;

    @BindView(R.id.fragment_edit_background)
    Button mBackgroundButton;

    public FontColorPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come before bindClickListeners, because that method dereferences the three
        // button fields and they stay null until ButterKnife fills them.
        ButterKnife.bind(this);
        bindClickListeners();
    }

    private void bindClickListeners() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves all three buttons and the view id picks the action; any
                // other id does nothing.
                switch (v.getId()) {
                    case R.id.fragment_edit_shadow:
                        cycleShadow();
                        break;
                    case R.id.fragment_edit_background:
                        toggleBackground();
                        break;
                    case R.id.fragment_edit_stroke:
                        toggleStroke();
                        break;
                }
            }
        };

        mShadowButton.setOnClickListener(listener);
        mStrokeButton.setOnClickListener(listener);
        mBackgroundButton.setOnClickListener(listener);
    }

    /**
     * Index 1 of getCompoundDrawables() is the top drawable, where level 1 shows on and level 0
     * shows off. The icon changes only when setTextBackground returns true. A false result leaves
     * the icon unchanged and shows the no-color snackbar without a redraw.
     */
    private void toggleBackground() {
        TemplateLayout templateLayout = getLayout();
        // With no layout there is nothing to edit, and returning here also means
        // showNoColorSnackbar is never reached with a null anchor.
        if (templateLayout == null) {
            return;
        }
        boolean experimentalGroup;
        if (!templateLayout.isTextBackgroundEnabled()) {
            experimentalGroup = templateLayout.setTextBackground(true, adjustmentGroup);
            if (experimentalGroup) {
                mBackgroundButton.getCompoundDrawables()[1].setLevel(1);
            }
        } else {
            experimentalGroup = templateLayout.setTextBackground(false, adjustmentGroup);
            if (experimentalGroup) {
                mBackgroundButton.getCompoundDrawables()[1].setLevel(0);
            }
        }
        if (!experimentalGroup) {
            showNoColorSnackbar();
        } else {
            templateLayout.invalidate();
        }
    }

    /**
     * A relative stroke width of exactly 0 counts as off. Off becomes 0.08 and any other width
     * becomes 0, so a width of 0.05 is switched off by one tap. The icon update and the redraw
     * follow the same success rule as toggleBackground.
     */
    private void toggleStroke() {
        TemplateLayout templateLayout = getLayout();
        if (templateLayout == null) {
            return;
        }
        boolean experimentalGroup;
        if (templateLayout.getRelativeStrokeWidth() == 0) {
            experimentalGroup = templateLayout.setStrokeWidth(0.08f, adjustmentGroup);
            if (experimentalGroup) {
                mStrokeButton.getCompoundDrawables()[1].setLevel(1);
            }

        } else {
            experimentalGroup = templateLayout.setStrokeWidth(0.0f, adjustmentGroup);
            if (experimentalGroup) {
                mStrokeButton.getCompoundDrawables()[1].setLevel(0);
            }
        }
        if (!experimentalGroup) {
            showNoColorSnackbar();
        } else {
            templateLayout.invalidate();
        }
    }

    /**
     * From type 0 this applies the first shadow layer with icon level 1, from type 1 the second
     * layer with level 2, and from type 2 the default layer with level 0. An unknown type also
     * falls back to the default layer and level 0. There is no success check, so every call that
     * gets past the null check redraws.
     */
    private void cycleShadow() {
        TemplateLayout templateLayout = getLayout();
        if (templateLayout == null) {
            return;
        }
        switch (templateLayout.getShadowType()) {
            case 0:
                templateLayout.setShadowLayer(ArgbColors.getFirstShadowLayer(getContext()));
                mShadowButton.getCompoundDrawables()[1].setLevel(1);
                break;
            case 1:
                templateLayout.setShadowLayer(ArgbColors.getSecondShadowLayer(getContext()));
                mShadowButton.getCompoundDrawables()[1].setLevel(2);
                break;
            case 2:
                templateLayout.setShadowLayer(ArgbColors.getDefaultShadowLayer(getContext()));
                mShadowButton.getCompoundDrawables()[1].setLevel(0);
                break;
            default:
                templateLayout.setShadowLayer(ArgbColors.getDefaultShadowLayer(getContext()));
                mShadowButton.getCompoundDrawables()[1].setLevel(0);
        }
        templateLayout.invalidate();
    }

    /**
     * Shows a long snackbar with the no-color message, anchored on the template layout; its action
     * opens the color shop activity.
     */
    private void showNoColorSnackbar() {
        View.OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(IntentFactory.colorShopIntent());
            }
        };

        Snackbar snackbar =
                Snackbar.make(getLayout(), getResources().getString(R.string.no_color), Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.tap_to_get, clickListener)
                .f(getResources().getColor(R.color.yellow));
        View view = snackbar.c();
        view.setBackgroundColor(getResources().getColor(R.color.snack_bar_background));
        snackbar.d();
    }

    /**
     * Both checks are needed because refresh reads several values from the chosen template.
     */
    private static boolean hasTemplate(TemplateLayout layout) {
        return layout != null && layout.getChosenTemplate() != null;
    }

    /**
     * Label templates report their text color and shapes their shape color; any other template
     * kind gets color 0 and shadow mode 0. The shadow icon level equals the mode for modes 0 to 2,
     * and any other mode shows as level 0.
     */
    @Override
    public void refresh() {
        super.refresh();
        TemplateLayout layout = getLayout();
        if (hasTemplate(layout)) {
            int textColor;
            int shadowMode;
            if (Template.isLabel(layout.getChosenTemplate())) {
                textColor = layout.getTextColor();
                shadowMode = layout.getShadowType();
            } else if (Template.isShape(layout.getChosenTemplate())) {
                textColor = layout.getShapeColor();
                shadowMode = layout.getShadowType();
            } else {
                textColor = 0;
                shadowMode = 0;
            }
            colorPicker.setSelectedColor(textColor);

            switch (shadowMode) {
                case 0:
                    mShadowButton.getCompoundDrawables()[1].setLevel(0);
                    break;
                case 1:
                    mShadowButton.getCompoundDrawables()[1].setLevel(1);
                    break;
                case 2:
                    mShadowButton.getCompoundDrawables()[1].setLevel(2);
                    break;
                default:
                    mShadowButton.getCompoundDrawables()[1].setLevel(0);
            }

            Template template = layout.getChosenTemplate();
            // These two icons are read from the template itself, while the toggles read the
            // layout. Stroke shows as on for any non-zero relative width.
            if (!template.isTextBackgroundEnabled()) {
                mBackgroundButton.getCompoundDrawables()[1].setLevel(0);
            } else {
                mBackgroundButton.getCompoundDrawables()[1].setLevel(1);
            }

            if (template.getRelativeStrokeWidth() == 0) {
                mStrokeButton.getCompoundDrawables()[1].setLevel(0);
            } else {
                mStrokeButton.getCompoundDrawables()[1].setLevel(1);
            }
        }
    }
}
