/*
 * Pairs a view id and a drawable with the EditAction run when the item is used. Two convenience
 * constructors wrap a layout resource in an InflateLayoutAction or an intent supplier in an
 * IntentLaunchAction, and all three end up in the primary constructor. All fields are final.
 */
package app.editor.contextual;

import android.content.Intent;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class EditPanelItem {

    public final int viewId;

    public final int getDrawableRes() {
        return this.drawableRes;
    }

    @NotNull
    public final EditAction getAction() {
        return this.action;
    }

    public final int getViewId() {
        return this.viewId;
    }

    public final int drawableRes;
    @NotNull
    public final EditAction action;

    public EditPanelItem(@IdRes int viewId, @DrawableRes int drawableRes, @NotNull EditAction action) {
        super();
        this.viewId = viewId;
        this.drawableRes = drawableRes;
        this.action = action;
    }

    /**
     * The layout id is only stored in the InflateLayoutAction here; nothing is inflated at
     * construction.
     */
    public EditPanelItem(@IdRes int viewId, @DrawableRes int drawableRes, @LayoutRes int layoutRes) {
        this(viewId, drawableRes, (EditAction) (new InflateLayoutAction(layoutRes)));
    }

    /**
     * The block is not invoked here; IntentLaunchAction calls it each time the action is
     * performed.
     */
    public EditPanelItem(@IdRes int viewId, @DrawableRes int drawableRes, @NotNull Function0<? extends Intent> intentBlock) {
        this(viewId, drawableRes, (EditAction) (new IntentLaunchAction(intentBlock)));
    }
}
