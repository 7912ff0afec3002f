/*
 * Immutable holder that pairs an adjustment value with an optional title and two optional
 * listeners, one for seek events and one for panel events, so that one EditItem carries everything
 * an adjustment panel entry needs. The constructor stores the four references as given, and each
 * getter returns its field unchanged.
 */
package app.edit.brush.panel;

import app.makeup.adjustment.AdjustmentValue;

import com.by.butter.camera.widget.edit.panel.EditPanel;
import com.by.butter.camera.widget.edit.panel.SeekPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdjustmentItem implements EditItem {
    @NotNull
    public final AdjustmentValue adjustmentValue;
    @Nullable
    public final String title;
    @Nullable
    public final SeekPanel.OnSeekListener seekListener;
    @Nullable
    public final EditPanel.PanelListener editListener;

    /**
     * Only adjustmentValue is declared non-null; the title and both listeners may be passed as
     * null and are stored that way.
     */
    public AdjustmentItem(@NotNull AdjustmentValue adjustmentValue, @Nullable String title, @Nullable SeekPanel.OnSeekListener seekListener, @Nullable EditPanel.PanelListener editListener) {
        super();
        this.adjustmentValue = adjustmentValue;
        this.title = title;
        this.seekListener = seekListener;
        this.editListener = editListener;

    }

    @NotNull
    public final AdjustmentValue getAdjustmentValue() {
        return adjustmentValue;
    }

    @Nullable
    public final String getTitle() {
        return title;
    }

    @Nullable
    public final EditPanel.PanelListener getEditListener() {
        return editListener;
    }

    @Nullable
    public final SeekPanel.OnSeekListener getSeekListener() {
        return seekListener;
    }


}
