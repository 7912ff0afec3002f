/*
 * Drives the mask-editing tools of the template layout. Entering the panel switches the layout
 * into mask mode and leaving switches it back, posting a MaskModeEvent with 1 or 0 respectively.
 * Four tool buttons act as a single-choice group selecting a hard or soft eraser or pen; two
 * buttons zoom, and one restores the mask. While attached to a window the panel listens for
 * ZoomStateEvent to keep the zoom buttons' enabled state in step with the layout. Every action is
 * skipped when the panel has no layout.
 */
package com.by.butter.camera.widget.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.by.butter.camera.R;
import com.by.butter.camera.eventbus.EventBus;
import com.by.butter.camera.eventbus.event.MaskModeEvent;
import com.by.butter.camera.eventbus.event.ZoomStateEvent;
import com.by.butter.camera.widget.template.TemplateLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MaskPanel extends EditPanel {
    /**
     * The order and membership of this array define the tool group: clicking any listed button
     * deselects all of them before selecting the clicked one.
     */
    private int[] toolButtonIds = new int[]{
            R.id.eraser_hard,
            R.id.eraser_soft,
            R.id.pen_hard,
            R.id.pen_soft
    };
    private View zoomInButton;
    private View zoomOutButton;

    public MaskPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Registration is tied to attachment so events stop arriving once the view leaves the window.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZoomStateEvent event) {
        final TemplateLayout layout = getLayout();
        if (layout != null) {
            zoomInButton.setEnabled(layout.canZoomIn());
            zoomOutButton.setEnabled(layout.canZoomOut());
        }
    }

    @Override
    public void onExit() {
        final TemplateLayout layout = getLayout();
        if (layout != null) {
            layout.exitMaskMode();
            EventBus.post(new MaskModeEvent(0));
        }
    }

    @Override
    public void onEnter(TemplateLayout layout) {
        if (layout != null) {
            layout.enterMaskMode();
            EventBus.post(new MaskModeEvent(1));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        final View.OnClickListener toolListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final TemplateLayout layout = getLayout();
                if (layout != null) {
                    for (int id : toolButtonIds) {
                        findViewById(id).setSelected(false);
                    }
                    v.setSelected(true);
                    switch (v.getId()) {
                        case R.id.eraser_hard:
                            layout.useHardEraser();
                            break;
                        case R.id.eraser_soft:
                            layout.useSoftEraser();
                            break;
                        case R.id.pen_hard:
                            layout.useHardPen();
                            break;
                        case R.id.pen_soft:
                            layout.useSoftPen();
                            break;
                    }
                }
            }
        };

        for (int id : toolButtonIds) {
            findViewById(id).setOnClickListener(toolListener);
        }

        // The hard eraser starts highlighted; only the button's selected state is set here.
        findViewById(R.id.eraser_hard).setSelected(true);

        View.OnClickListener zoomListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final TemplateLayout layout = getLayout();
                if (layout != null) {
                    switch (v.getId()) {
                        case R.id.zoom_in:
                            layout.zoomIn();
                            break;
                        case R.id.zoom_out:
                            layout.zoomOut();
                            break;
                    }
                }
            }
        };

        zoomInButton = findViewById(R.id.zoom_in);
        zoomOutButton = findViewById(R.id.zoom_out);
        zoomInButton.setOnClickListener(zoomListener);
        zoomOutButton.setOnClickListener(zoomListener);
        // Zoom out starts disabled until a ZoomStateEvent reports the layout's limits, while zoom
        // in starts enabled.
        zoomOutButton.setEnabled(false);

        findViewById(R.id.restore).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final TemplateLayout layout = getLayout();
                if (layout != null) {
                    layout.restoreMask();
                }
            }
        });
    }
}
