/*
 * Hosts a tab bar and a panel container that show the editing panels suited to the item being
 * edited. A caller picks a collection with findCollectionFor or findCollectionByType, then calls
 * bindEditable, which rebuilds the tabs and panels only when the collection changes and otherwise
 * just rebinds the open panel. Each collection lists button ids and panel layouts as two parallel
 * arrays, so the tab at index i controls the panel at index i. Buttons and panels come from static
 * weak-reference caches keyed by resource id, so the same views are detached and re-added across
 * rebuilds. The confirm button dismisses the current panel and then notifies the listener.
 */
package com.by.butter.camera.widget.edit;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.Editable;
import com.by.butter.camera.entity.Template;
import com.by.butter.camera.entity.TemplateBatch;
import com.by.butter.camera.util.Logger;
import com.by.butter.camera.widget.edit.ContextualEditor.OnConfirmedListener;
import com.by.butter.camera.widget.template.TemplateLayout;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 可根据当前编辑目标弹出不同编辑面板的编辑器。
 */
public class ContextualEditor extends RelativeLayout {

    private static final String TAG = "ContextualEditor";
    @BindView(R.id.button_bar)
    ViewGroup mButtonBar;
    @BindView(R.id.confirm)
    View mConfirm;
    @BindView(R.id.panel_container)
    ViewGroup mPanelContainer;
    /**
     * Panel last made visible by selectPanel; null until the first bindEditable with a new
     * collection has selected a valid tab.
     */
    private EditPanel currentPanel;

    private TemplateLayout templateLayout;

    /**
     * One instance of each collection, created in onFinishInflate; bindEditable compares
     * collections by identity, so callers must pass these same instances to avoid needless
     * rebuilds.
     */
    private EditorCollection textEditor;
    private EditorCollection coloredGlyphEditor;
    private EditorCollection glyphEditor;
    private EditorCollection bubbleEditor;
    private EditorCollection maskEditor;

    private EditorCollection fontEditor;
    private EditorCollection colorEditor;

    /**
     * Collection whose buttons and panels are currently in the bar and container; null before the
     * first bind.
     */
    private EditorCollection currentCollection;

    /**
     * Item handed to every panel on bind or reselect; replaced on each bindEditable call, even
     * when the collection is unchanged.
     */
    private Editable editable;

    private OnConfirmedListener confirmedListener;

    public void setOnConfirmedListener(OnConfirmedListener confirmedListener) {
        this.confirmedListener = confirmedListener;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // Dismiss runs before onConfirmed, so the listener sees the panel already closed; with no
        // panel shown only the listener fires.
        mConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentPanel != null) {
                    currentPanel.dismiss();
                }
                if (confirmedListener != null){
                    confirmedListener.onConfirmed();
                }
            }
        });

        // Collections exist only after inflation, so both find methods return null if called
        // before onFinishInflate.
        textEditor = new TextEditor();
        coloredGlyphEditor = new ColoredGlyphEditor();
        glyphEditor = new GlyphEditor();
        bubbleEditor = new BubbleEditor();
        maskEditor = new MaskEditor();
        colorEditor = new ColorEditor();
        fontEditor = new FontEditor();
    }

    public ContextualEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTemplateLayout(TemplateLayout templateLayout) {
        this.templateLayout = templateLayout;
    }

    @Nullable
    public EditorCollection findCollectionByType(Class<? extends EditorCollection> type) {
        EditorCollection result = null;

        if (type == TextEditor.class) {
            result = textEditor;
        } else if (type == ColoredGlyphEditor.class) {
            result = coloredGlyphEditor;
        } else if (type == GlyphEditor.class) {
            result = glyphEditor;
        } else if (type == BubbleEditor.class) {
            result = bubbleEditor;
        } else if (type == MaskEditor.class) {
            result = maskEditor;
        } else {
            Logger.log(TAG, "missing editor collection:" + type);
        }

        return result;
    }

    @Nullable
    public EditorCollection findCollectionFor(Editable editable) {

        EditorCollection result = null;
        if (editable instanceof Template) {
            Template template = (Template) editable;
            if (template.isLabel()) {
                result = textEditor;
            } else if (template.isShape() && template.isColorful()) {
                // A colorful shape maps to glyphEditor, whose tabs have no color panel; a
                // non-colorful shape maps to coloredGlyphEditor, which adds the shape color tab.
                result = glyphEditor;
            } else if (template.isShape() && !template.isColorful()) {
                result = coloredGlyphEditor;
            } else if (template.isBubble()) {
                result = bubbleEditor;
            }
        } else if (editable instanceof TemplateBatch) {
            TemplateBatch.DominantCategory dominant = ((TemplateBatch) editable).dominantCategory;
            if (dominant == TemplateBatch.DominantCategory.LABEL) {
                result = fontEditor;
            } else if (dominant == TemplateBatch.DominantCategory.SHAPE) {
                result = colorEditor;
            }
        } else {
            Logger.log(TAG, "no suitable editor for :" + editable);
        }

        return result;
    }

    /**
     * Returns true when the tabs were rebuilt for a new collection and false when the open panel
     * was only rebound with the new item.
     */
    public boolean bindEditable(Editable editable, EditorCollection collection) {
        this.editable = editable;
        if (currentCollection != collection) {
            int currentButtonID = -1;
            // The id must be read before the views are removed below, because the tab index is
            // found from the panel's position in the container and that position is gone once the
            // container is cleared.
            if (currentPanel != null && mPanelContainer.indexOfChild(currentPanel) != -1) {
                // save the selected tab
                currentButtonID = mButtonBar.getChildAt(mPanelContainer.indexOfChild(currentPanel))
                                            .getId();
            }

            // the editor has changed
            currentCollection = collection;
            // Clearing both groups keeps the button and panel indexes aligned when the new ones
            // are added in matching order.
            mButtonBar.removeAllViews();
            mPanelContainer.removeAllViews();

            OnClickListener buttonClickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // selecting a different tab in the same panel

                    int index = mButtonBar.indexOfChild(v);
                    // A tab whose panel is still editing is switched to through selectPanel;
                    // otherwise the panel at that index is asked to reselect the current item
                    // without changing which tab is highlighted.
                    if (isPanelEditing(index)) {
                        selectPanel(index);
                    } else {
                        showPanel(index);
                    }
                }
            };

            // Cached buttons are reused by id, so a button shared by two collections, such as the
            // color tab, is the same view moved between bars.
            for (int resId : collection.getButtonIds()) {
                View button = EditorCollection.getButton(getContext(), resId);
                button.setOnClickListener(buttonClickListener);
                mButtonBar.addView(button);
            }

            // Panels are added in the same order as the buttons, which lets one index address both
            // groups everywhere below.
            for (int i : collection.getPanelLayoutIds()) {
                mPanelContainer.addView(EditorCollection.getPanel(getContext(), this, i));
            }

            // Keeps the same kind of tab open across collections when possible. Example: text
            // editor with the font tab (index 1) open, then a label batch binds the font editor;
            // the font id is found at index 0 there and that tab is selected. Switching instead to
            // the bubble editor finds no font button and falls back to its default index 1.
            View previousSelected = mButtonBar.findViewById(currentButtonID);
            if (previousSelected != null) {
                int index = mButtonBar.indexOfChild(previousSelected);
                selectPanel(index);
            } else {
                // specify which panel is the default choice
                selectPanel(collection.getDefaultButtonIndex());
            }

            return true;
        } else {

            // Same collection: only the current panel is rebound to the new editable, and the
            // selected tab is kept.
            refreshPanel();

            return false;
        }
    }

    /**
     * The index is bounded by the button count, which equals the panel count for every collection;
     * an out-of-range index counts as not editing.
     */
    private boolean isPanelEditing(int index) {
        if (index >= 0 && index < mButtonBar.getChildCount()) {
            return ((EditPanel) mPanelContainer.getChildAt(index)).isEditing();
        } else {
            return false;
        }
    }

    /**
     * Reselect only; visibility, tab highlight and currentPanel are left as they were.
     */
    private void showPanel(int index) {
        if (index >= 0 && index < mButtonBar.getChildCount()) {
            EditPanel p = (EditPanel) mPanelContainer.getChildAt(index);
            p.reselect(templateLayout, editable);
        }
    }

    /**
     * Out-of-range indexes are ignored and leave currentPanel unchanged. Otherwise the single
     * highlighted tab moves to index, every panel is hidden, selected panels are dismissed, and
     * only the chosen panel is shown, bound and recorded.
     */
    private void selectPanel(int index) {
        if (index >= 0 && index < mButtonBar.getChildCount()) {
            for (int i = 0; i < mButtonBar.getChildCount(); i++) {
                View button = mButtonBar.getChildAt(i);
                if (button.isSelected()) {
                    button.setSelected(false);
                    button.setBackgroundResource(0);
                }
            }
            mButtonBar.getChildAt(index).setSelected(true);
            mButtonBar.getChildAt(index).setBackgroundResource(R.drawable.yellow_round);
            // Hiding and dismissing all panels, including the one about to be shown, ensures it is
            // bound fresh below.
            for (int i = 0; i < mPanelContainer.getChildCount(); i++) {
                EditPanel childAt = (EditPanel) mPanelContainer.getChildAt(i);
                if (childAt.getVisibility() != View.GONE) {
                    childAt.setVisibility(View.GONE);
                }
                if (childAt.isSelected()) {
                    childAt.dismiss();
                }
            }

            EditPanel panel = (EditPanel) mPanelContainer.getChildAt(index);
            panel.setVisibility(View.VISIBLE);
            // Binding happens after the panel is made visible.
            panel.bind(templateLayout, editable);
            currentPanel = panel;
        }
    }

    /**
     * Acts only when the first tab of the current collection is the keyboard, which holds for the
     * text and bubble editors; for other collections, or before any bind, nothing happens.
     */
    public void showKeyboardPanel() {
        if (currentCollection != null
            && currentCollection.getButtonIds()[0] == R.id.contextual_editor_panel_keyboard) {
            showPanel(0);
        }
    }

    /**
     * Assumes a panel has already been selected; it is reached only when bindEditable sees the
     * same collection again.
     */
    private void refreshPanel() {
        this.currentPanel.bind(templateLayout, editable);
    }

    /**
     * Dismisses only a panel that reports itself selected; calling it with no panel or an
     * unselected one does nothing.
     */
    public void dismissPanel() {
        if (currentPanel != null && currentPanel.isSelected()) {
            currentPanel.dismiss();
        }
    }

    public interface OnConfirmedListener {
        void onConfirmed();
    }

    public interface PanelMarker {

    }

    /**
     * Describes one set of tabs through three abstract methods and holds the static view caches
     * shared by every collection.
     */
    public abstract static class EditorCollection implements PanelMarker {

        /**
         * Static and keyed by resource id, so a cached view outlives any single editor; weak
         * references let the views be collected once no layout holds them, after which they are
         * rebuilt on demand.
         */
        private static Map<Integer, WeakReference<EditPanel>> panelCache = new HashMap<>();
        private static Map<Integer, WeakReference<View>> buttonCache = new HashMap<>();
        /**
         * Icon for each button id; every id returned by getButtonIds must have an entry, because
         * createButton unboxes the looked-up value.
         */
        private static Map<Integer, Integer> iconResources = new HashMap<>();

        static {
            iconResources.put(R.id.contextual_editor_panel_keyboard, R.drawable.edit_obj_menu_keyboard);

            iconResources.put(R.id.contextual_editor_panel_font, R.drawable.edit_obj_menu_font);
            iconResources.put(R.id.contextual_editor_panel_typesetting, R.drawable.edit_obj_menu_typesetting);
            iconResources.put(R.id.contextual_editor_panel_color, R.drawable.edit_obj_menu_color);

            iconResources.put(R.id.contextual_editor_panel_glyph, R.drawable.edit_obj_menu_shape);
            iconResources.put(R.id.contextual_editor_panel_textbox, R.drawable.edit_obj_menu_bubble);

            iconResources.put(R.id.contextual_editor_panel_glyph_shop, R.drawable.edit_obj_menu_shop);
            iconResources.put(R.id.contextual_editor_panel_font_shop, R.drawable.edit_obj_menu_shop);
            iconResources.put(R.id.contextual_editor_panel_add_text, R.drawable.edit_obj_menu_addtext);

            iconResources.put(R.id.contextual_editor_panel_masking, R.drawable.edit_obj_mask);
        }

        /**
         * Returns the cached button for resId when it is still alive, otherwise builds and caches
         * a new one.
         */
        public static View getButton(Context context, int resId) {
            WeakReference<View> button = buttonCache.get(resId);
            View result = null;
            if (button == null || button.get() == null) {
                result = createButton(context, resId);
                buttonCache.put(resId, new WeakReference<>(result));
            } else {
                result = buttonCache.get(resId).get();
                // A view can have only one parent, so a reused button is removed from its previous
                // bar before the caller adds it again.
                if (result.getParent() != null) {
                    ViewGroup oldParent = (ViewGroup) result.getParent();
                    oldParent.removeView(result);
                }
            }
            return result;
        }

        /**
         * Returns the cached panel for layout id i or inflates a new one; the layout root must be
         * an EditPanel because of the cast below.
         */
        public static View getPanel(Context context, ViewGroup pager, int i) {
            WeakReference<EditPanel> panel = panelCache.get(i);
            View result = null;
            if (panel == null || panel.get() == null) {
                // The container is passed only to produce matching layout params; attachToRoot is
                // false and bindEditable adds the view itself.
                result = LayoutInflater.from(context).inflate(i, pager, false);
                panelCache.put(i, new WeakReference<>((EditPanel) result));
            } else {
                result = panelCache.get(i).get();
                if (result.getParent() != null) {
                    ViewGroup oldParent = (ViewGroup) panelCache.get(i).get().getParent();
                    oldParent.removeView(result);
                }
            }
            return result;
        }

        /**
         * Builds an image button sized by dimension resources, with a right margin, the mapped
         * icon, and resId as its view id so that bindEditable can find it again by id.
         */
        private static View createButton(Context context, int resId) {
            Context app = context.getApplicationContext();
            int width = context.getResources()
                               .getDimensionPixelSize(R.dimen.contextual_edit_button_width);
            int height = context.getResources()
                                .getDimensionPixelSize(R.dimen.contextual_edit_button_height);
            int rightMargin = context.getResources()
                                     .getDimensionPixelOffset(R.dimen.contextual_edit_button_right_margin);
            // Built on the application context, so the statically cached button keeps no reference
            // to the context passed in.
            EditButton button = new EditButton(app);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            params.rightMargin = rightMargin;
            button.setLayoutParams(params);
            // The button's id is the resId key, which is what the previous-tab lookup in
            // bindEditable matches on.
            button.setImageResource(iconResources.get(resId));
            button.setId(resId);
            return button;
        }

        // default focused panel when no focus set previously
        public abstract int getDefaultButtonIndex();

        /**
         * Must have the same length and order as getPanelLayoutIds; each collection below returns
         * equal-length arrays.
         */
        public abstract int[] getButtonIds();

        public abstract int[] getPanelLayoutIds();
    }

    /**
     * Six tabs; the default index 1 opens the font panel.
     */
    public static class TextEditor extends EditorCollection {
        @Override
        public int getDefaultButtonIndex() {
            return 1;
        }

        @Override
        public int[] getButtonIds() {
            return new int[]{
                    R.id.contextual_editor_panel_keyboard,
                    R.id.contextual_editor_panel_font,
                    R.id.contextual_editor_panel_color,
                    R.id.contextual_editor_panel_typesetting,
                    R.id.contextual_editor_panel_font_shop,
                    R.id.contextual_editor_panel_add_text
            };
        }

        @Override
        public int[] getPanelLayoutIds() {
            return new int[]{
                    R.layout.edit_panel_keyboard,
                    R.layout.edit_panel_font,
                    R.layout.edit_panel_font_color,
                    R.layout.edit_panel_typesetting,
                    R.layout.edit_panel_font_shop,
                    R.layout.edit_panel_add_text
            };
        }
    }

    public static class FontEditor extends EditorCollection {
        @Override
        public int getDefaultButtonIndex() {
            return 0;
        }

        @Override
        public int[] getButtonIds() {
            return new int[]{
                    R.id.contextual_editor_panel_font,
                    R.id.contextual_editor_panel_color,
                    R.id.contextual_editor_panel_typesetting
            };
        }

        @Override
        public int[] getPanelLayoutIds() {
            return new int[]{
                    R.layout.edit_panel_font,
                    R.layout.edit_panel_font_color,
                    R.layout.edit_panel_typesetting
            };
        }
    }

    /**
     * Two tabs; the default index 1 opens the bubble panel rather than the keyboard.
     */
    public static class BubbleEditor extends EditorCollection {
        @Override
        public int getDefaultButtonIndex() {
            return 1;
        }

        @Override
        public int[] getButtonIds() {
            return new int[]{
                    R.id.contextual_editor_panel_keyboard,
                    R.id.contextual_editor_panel_textbox
            };
        }

        @Override
        public int[] getPanelLayoutIds() {
            return new int[]{
                    R.layout.edit_panel_keyboard,
                    R.layout.edit_panel_bubble
            };
        }
    }

    public static class GlyphEditor extends EditorCollection {
        @Override
        public int getDefaultButtonIndex() {
            return 0;
        }

        @Override
        public int[] getButtonIds() {
            return new int[]{
                    R.id.contextual_editor_panel_glyph,
                    R.id.contextual_editor_panel_glyph_shop
            };
        }

        @Override
        public int[] getPanelLayoutIds() {
            return new int[]{
                    R.layout.edit_panel_glyph,
                    R.layout.edit_panel_glyph_shop
            };
        }
    }

    /**
     * Three tabs; the middle one edits the shape color.
     */
    public static class ColoredGlyphEditor extends EditorCollection {
        @Override
        public int getDefaultButtonIndex() {
            return 0;
        }

        @Override
        public int[] getButtonIds() {
            return new int[]{
                    R.id.contextual_editor_panel_glyph,
                    R.id.contextual_editor_panel_color,
                    R.id.contextual_editor_panel_glyph_shop
            };
        }

        @Override
        public int[] getPanelLayoutIds() {
            return new int[]{
                    R.layout.edit_panel_glyph,
                    R.layout.edit_panel_shape_color,
                    R.layout.edit_panel_glyph_shop
            };
        }
    }

    /**
     * Single color tab used for a batch whose dominant category is shape.
     */
    public static class ColorEditor extends EditorCollection {
        @Override
        public int getDefaultButtonIndex() {
            return 0;
        }

        @Override
        public int[] getButtonIds() {
            return new int[]{
                    R.id.contextual_editor_panel_color
            };
        }

        @Override
        public int[] getPanelLayoutIds() {
            return new int[]{
                    R.layout.edit_panel_shape_color
            };
        }
    }

    public static class MaskEditor extends EditorCollection {

        @Override
        public int getDefaultButtonIndex() {
            return 0;
        }

        @Override
        public int[] getButtonIds() {
            return new int[]{
                    R.id.contextual_editor_panel_masking
            };
        }

        @Override
        public int[] getPanelLayoutIds() {
            return new int[]{
                    R.layout.edit_panel_masking
            };
        }
    }
}
