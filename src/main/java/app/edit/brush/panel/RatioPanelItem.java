/*
 * Immutable EditItem carrying a non-null ratio together with an optional ratio-selection listener
 * and an optional panel listener. The constructor stores all three references as given, and each
 * getter returns its field without copying or checking it.
 */
package app.edit.brush.panel;

import com.by.butter.camera.entity.Ratio;
import com.by.butter.camera.widget.edit.panel.AspectRatioSelectionPanel;
import com.by.butter.camera.widget.edit.panel.EditPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RatioPanelItem implements EditItem {
    @NotNull
    public final Ratio ratio;
    @Nullable
    public final AspectRatioSelectionPanel.RatioSelectListener ratioSelectionListener;
    @Nullable
    public final EditPanel.PanelListener editListener;

    /**
     * Either listener may be null, so code that reads them through the getters must handle a
     * missing callback.
     */
    public RatioPanelItem(@NotNull Ratio ratio, @Nullable AspectRatioSelectionPanel.RatioSelectListener ratioSelectionListener, @Nullable EditPanel.PanelListener editListener) {
        super();
        this.ratio = ratio;
        this.ratioSelectionListener = ratioSelectionListener;
        this.editListener = editListener;

    }

    @Nullable
    public final EditPanel.PanelListener getEditListener() {
        return editListener;
    }

    @Nullable
    public final AspectRatioSelectionPanel.RatioSelectListener getRatioSelectionListener() {
        return ratioSelectionListener;
    }

    @NotNull
    public final Ratio getRatio() {
        return ratio;
    }
}
