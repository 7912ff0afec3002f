/*
 * Builds the main tab bar from the main_navigation_tabs string array, with one equal-width
 * TextView per label, plus a camera item in the middle of the row that gets no tab color list.
 * tabs holds only the labelled tabs, not the camera, so a tab's index and its child position
 * differ past the middle. Tapping a new tab goes through setSelected, which highlights it and
 * notifies onItemSelectedListener. Tapping the selected tab reports a reselect instead, and the
 * camera item only calls its own listener.
 */
package com.by.butter.camera.widget.navigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.butter.camera.R;

/**
 * Bottom bar of the main screen: the main tabs, with the camera button in the middle of the row.
 */
public class MainNavigationLayout extends LinearLayout {

    public interface CameraClickListener {
        void onCameraClick();
    }

    private final TextView[] tabs;
    /**
     * -1 until the first setSelected, so no tab is highlighted and the first tap on any tab counts
     * as a change.
     */
    private int selected = -1;
    private NavigationLayoutListeners.OnItemSelectedListener onItemSelectedListener;
    private NavigationLayoutListeners.OnItemReSelectedListener onItemReSelectedListener;
    private CameraClickListener cameraClickListener;

    public MainNavigationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp in pixels, used above and below each item: a density of 3.0 gives 36 px.
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        String[] labels = getResources().getStringArray(R.array.main_navigation_tabs);
        ColorStateList colors = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{0xFF000000, 0xFF999999});
        tabs = new TextView[labels.length];
        for (int i = 0; i < labels.length; i++) {
            // The camera goes before the tab at half the label count. With 4 labels the row is
            // tab0, tab1, camera, tab2, tab3; with 5 labels the camera also lands before tab2.
            // With no labels the loop never runs, so no camera is added.
            if (i == labels.length / 2) {
                TextView camera = createItem(context, getResources().getString(R.string.shortcut_camera), padding);
                camera.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cameraClickListener != null) {
                            cameraClickListener.onCameraClick();
                        }
                    }
                });
                addView(camera);
            }
            // Copied to a final local so each listener keeps its own tab index.
            final int index = i;
            tabs[i] = createItem(context, labels[i], padding);
            tabs[i].setTextColor(colors);
            tabs[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The comparison with selected happens at tap time, and it decides between a
                    // reselect and a new selection.
                    if (index == selected) {
                        if (onItemReSelectedListener != null) {
                            onItemReSelectedListener.onItemReSelected(index);
                        }
                    } else {
                        setSelected(index);
                    }
                }
            });
            addView(tabs[i]);
        }
    }

    private static TextView createItem(Context context, String label, int padding) {
        TextView item = new TextView(context);
        item.setText(label);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        item.setPadding(0, padding, 0, padding);
        item.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return item;
    }

    /**
     * Selects the tab at the index and tells the selection listener when the tab changes.
     */
    public void setSelected(int index) {
        // Out-of-range indexes and the current selection are ignored, so the listener is told only
        // when the selection really changes.
        if (index < 0 || index >= tabs.length || index == selected) {
            return;
        }
        selected = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        // Calls from code notify the listener too, not only taps.
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(index);
        }
    }

    public int getSelected() {
        return selected;
    }

    public void setOnItemSelectedListener(NavigationLayoutListeners.OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setOnItemReSelectedListener(NavigationLayoutListeners.OnItemReSelectedListener listener) {
        this.onItemReSelectedListener = listener;
    }

    public void setOnClickMainCameraListener(CameraClickListener listener) {
        this.cameraClickListener = listener;
    }
}
