/*
 * Connects an EditFragment to its inflated layout. The constructor looks up each view by id and
 * stores it in a field of the fragment, attaches debounced click handlers that forward to the
 * fragment's back, next and reset methods, and reads the thumbnail size from resources. unbind
 * undoes this by nulling the same fields and detaching the listeners, and it may run only once per
 * binding. The constructor must run once the layout exists and before the fragment reads these
 * fields; after unbind they are null again.
 */
package com.by.butter.camera.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.by.butter.camera.R;
import com.by.butter.camera.widget.CoordinatorLayoutEx;
import com.by.butter.camera.widget.FocusSelectionView;
import com.by.butter.camera.widget.TipsLayout;
import com.by.butter.camera.widget.edit.EditWatermarkView;
import com.by.butter.camera.widget.edit.contextualeditor.ContextualEditor;
import com.by.butter.camera.widget.edit.panel.SimpleEditor;
import com.by.butter.camera.widget.edit.root.RootEditView;
import com.by.butter.camera.widget.edit.root.TemplateCollectionsView;
import com.by.butter.camera.widget.styled.ButterTextView;
import com.by.butter.camera.widget.template.AlignmentLineLayout;
import com.by.butter.camera.widget.template.TemplateLayout;
import com.daldario.kanvas.KanvasView;

/**
 * Binds the views, resources and clicks of EditFragment that its annotations name.
 */
public class EditFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which makes this field the guard against a second unbind.
     */
    private EditFragment target;
    /**
     * These three hold the clickable views so unbind can detach their listeners after the
     * fragment's own fields have been cleared.
     */
    private View viewButtonBack;
    private View viewButtonNext;
    private View viewResetAdjust;

    /**
     * Must be called on the main thread with source as the root of the inflated layout that holds
     * every id below.
     */
    @UiThread
    public EditFragment_ViewBinding(final EditFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException naming the field when source has no
        // view with that id, or when the view is not of the given class.
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.edit_root, "field 'mRoot'", CoordinatorLayoutEx.class);
        target.mAlignmentLineLayout = Utils.findRequiredViewAsType(source, R.id.alignment_line_layout, "field 'mAlignmentLineLayout'", AlignmentLineLayout.class);
        target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'mSurfaceView'", SurfaceView.class);
        // Plain findRequiredView does only the lookup, with no cast to a narrower class.
        target.mPreviewPlaceholder = Utils.findRequiredView(source, R.id.edit_preview_placeholder, "field 'mPreviewPlaceholder'");
        target.mEditWatermarkView = Utils.findRequiredViewAsType(source, R.id.edit_watermark_view, "field 'mEditWatermarkView'", EditWatermarkView.class);
        target.mTemplateLayout = Utils.findRequiredViewAsType(source, R.id.template_layout, "field 'mTemplateLayout'", TemplateLayout.class);
        target.mEditor = Utils.findRequiredViewAsType(source, R.id.contextual_editor, "field 'mEditor'", ContextualEditor.class);
        target.mSimpleEditor = Utils.findRequiredViewAsType(source, R.id.simple_editor, "field 'mSimpleEditor'", SimpleEditor.class);
        target.mTipsLayout = Utils.findRequiredViewAsType(source, R.id.tips_layout, "field 'mTipsLayout'", TipsLayout.class);
        target.mTemplateCollectionsView = Utils.findRequiredViewAsType(source, R.id.template_collections, "field 'mTemplateCollectionsView'", TemplateCollectionsView.class);
        target.mButtonBack = Utils.findRequiredViewAsType(source, R.id.button_back, "field 'mButtonBack'", ImageView.class);
        target.mButtonNext = Utils.findRequiredView(source, R.id.button_next, "field 'mButtonNext'");
        target.mSurfaceViewPlaceholder = Utils.findRequiredViewAsType(source, R.id.surface_view_placeholder, "field 'mSurfaceViewPlaceholder'", ImageView.class);
        target.mRootEditView = Utils.findRequiredViewAsType(source, R.id.root_edit_view, "field 'mRootEditView'", RootEditView.class);
        target.mUndo = Utils.findRequiredView(source, R.id.undo, "field 'mUndo'");
        target.mKanvasView = Utils.findRequiredViewAsType(source, R.id.stroke_drawn_view, "field 'mKanvasView'", KanvasView.class);
        target.mStrokeScale = Utils.findRequiredViewAsType(source, R.id.stroke_scale, "field 'mStrokeScale'", ButterTextView.class);
        target.mFocusSelection = Utils.findRequiredViewAsType(source, R.id.focus_selection, "field 'mFocusSelection'", FocusSelectionView.class);
        target.mStrokePaintGroupList = Utils.findRequiredViewAsType(source, R.id.stroke_paint_group_list, "field 'mStrokePaintGroupList'", RecyclerView.class);
        target.mTemplateContainer = Utils.findRequiredViewAsType(source, R.id.template_container, "field 'mTemplateContainer'", ViewGroup.class);
        target.mTemplatePreviewView = Utils.findRequiredViewAsType(source, R.id.template_preview, "field 'mTemplatePreviewView'", ImageView.class);
        target.mFontName = Utils.findRequiredViewAsType(source, R.id.font_name, "field 'mFontName'", ButterTextView.class);
        target.mAdditionalButtonsContainer = Utils.findRequiredView(source, R.id.additional_buttons_container, "field 'mAdditionalButtonsContainer'");
        target.mResetAdjustButton = Utils.findRequiredView(source, R.id.reset_adjust, "field 'mResetAdjustButton'");
        // This is the same view as mButtonBack, looked up again and kept here so its listener can
        // be removed in unbind after mButtonBack is nulled.
        viewButtonBack = Utils.findRequiredView(source, R.id.button_back, "method 'onClickedBack'");
        // The debouncing listener folds rapid repeated taps into one call, so onClickedBack does
        // not run twice for a double tap.
        viewButtonBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Uses the target captured by the constructor, not this.target, so the call still
                // reaches the fragment between bind and unbind without a null check.
                target.onClickedBack();
            }
        });
        // Same view as mButtonNext, held separately for the listener removal in unbind.
        viewButtonNext = Utils.findRequiredView(source, R.id.button_next, "method 'onClickedNext'");
        viewButtonNext.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedNext();
            }
        });
        // Same view as mResetAdjustButton, held separately for the same reason.
        viewResetAdjust = Utils.findRequiredView(source, R.id.reset_adjust, "method 'resetAdjust'");
        viewResetAdjust.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resetAdjust();
            }
        });
        Context context = source.getContext();
        Resources res = context.getResources();
        // getDimensionPixelSize rounds the dimension to whole pixels for the current screen
        // density, so the value can differ between devices.
        target.mThumbnailSize = res.getDimensionPixelSize(R.dimen.edit_fragment_thumbnail_size);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local before the field is cleared, so the nulling below still reaches the
        // fragment.
        EditFragment target = this.target;
        // A second call finds null here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so that if anything below throws, a retry fails at the guard above and
        // does not work on a half-cleared binding.
        this.target = null;
        // Nulling the fields drops the fragment's references into the view tree, so the fragment
        // no longer keeps those views alive once its view is gone.
        target.mRoot = null;
        target.mAlignmentLineLayout = null;
        target.mSurfaceView = null;
        target.mPreviewPlaceholder = null;
        target.mEditWatermarkView = null;
        target.mTemplateLayout = null;
        target.mEditor = null;
        target.mSimpleEditor = null;
        target.mTipsLayout = null;
        target.mTemplateCollectionsView = null;
        target.mButtonBack = null;
        target.mButtonNext = null;
        target.mSurfaceViewPlaceholder = null;
        target.mRootEditView = null;
        target.mUndo = null;
        target.mKanvasView = null;
        target.mStrokeScale = null;
        target.mFocusSelection = null;
        target.mStrokePaintGroupList = null;
        target.mTemplateContainer = null;
        target.mTemplatePreviewView = null;
        target.mFontName = null;
        target.mAdditionalButtonsContainer = null;
        target.mResetAdjustButton = null;
        // Removed through the binding's own references, because target.mButtonBack and the others
        // were already nulled above.
        viewButtonBack.setOnClickListener(null);
        viewButtonBack = null;
        viewButtonNext.setOnClickListener(null);
        viewButtonNext = null;
        viewResetAdjust.setOnClickListener(null);
        viewResetAdjust = null;
    }
}
