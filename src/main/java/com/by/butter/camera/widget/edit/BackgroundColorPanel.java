/*
 * Shows a horizontal strip of color swatches and passes the chosen background color between the
 * host and a ColorSwatches.SwatchAdapter. The select listener and the initial color may be set
 * before or after inflation. Each setter stores its value in a field and also hands it to the
 * adapter when one exists. onFinishInflate then creates the adapter and applies whatever was
 * stored. Palettes come from loaded privileges, and the back key closes the panel while it is
 * shown.
 */
package com.by.butter.camera.widget.edit;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.privilege.ColorGroup;
import com.by.butter.camera.entity.privilege.Privileges;

import org.jetbrains.annotations.NotNull;

/**
 * BackgroundColorPanel 用于图片背景颜色变化
 */
public class BackgroundColorPanel extends EffectPanel implements BackHandler {

    private ColorSwatches.SwatchAdapter swatchAdapter;
    private ColorSwatches.SwatchSelectListener colorCheckedListener;
    /**
     * Holds the last color passed to setInitialColor, which is WHITE until then. It is not updated
     * when the user picks another swatch.
     */
    private ColorGroup initialColor = ColorGroup.WHITE;

    public BackgroundColorPanel(@NotNull final Context context, @NotNull final AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorCheckedChangeListener(final ColorSwatches.SwatchSelectListener colorCheckedListener) {
        this.colorCheckedListener = colorCheckedListener;
        if (swatchAdapter != null) {
            swatchAdapter.setSelectListener(colorCheckedListener);
        }
    }

    @Override
    protected void onPrivilegesLoaded(final Privileges privileges) {
        // Palettes reach the swatches only after onFinishInflate has created the adapter.
        if (swatchAdapter != null) {
            swatchAdapter.setPalettes(privileges.getPalettes());
        }
    }

    /**
     * 设置初始底色高亮
     */
    public void setInitialColor(final ColorGroup color) {
        this.initialColor = color;
        if (swatchAdapter != null && color != null) {
            swatchAdapter.setSelected(color);
        }
    }

    public ColorGroup getInitialColor() {
        return initialColor;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        final RecyclerView swatches = findViewById(R.id.swatches);
        swatches.setOverScrollMode(OVER_SCROLL_NEVER);
        swatchAdapter = new ColorSwatches.SwatchAdapter();
        // Applying the stored color and listener here covers setters that ran before inflation.
        swatchAdapter.setSelected(initialColor);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        swatches.setLayoutManager(layoutManager);
        swatches.setAdapter(swatchAdapter);
        swatchAdapter.setSelectListener(colorCheckedListener);
    }

    @Override
    public boolean onBackPressed() {
        // Returning true tells the caller that dismissing the panel consumed the back press; false
        // lets the press fall through.
        if (isShowing()) {
            onClickDismiss();
            return true;
        }
        return false;
    }
}
