/*
 * Hosts a bottom sheet for editing the element or element batch chosen on a TemplateLayout.
 * findCollection or getCollection picks an EditorCollection, and bindEditable fills the button bar
 * and panel container from it, keeping button i paired with panel i. Taps, refresh and keyboard
 * requests then select or show panels by that shared index. Buttons and panels come from static
 * weak-reference caches keyed by resource id, so any of them can move between editors. Confirm,
 * dismiss and back hide the sheet and notify the listener, and the hidden callback clears the
 * chosen element on the template layout.
 */
package com.by.butter.camera.widget.edit.panel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.butter.camera.R;
import com.by.butter.camera.behavior.BottomSheetBehaviorEx;
import com.by.butter.camera.display.ScreenUtil;
import com.by.butter.camera.entity.Disposable;
import com.by.butter.camera.entity.Editable;
import com.by.butter.camera.entity.ElementBatch;
import com.by.butter.camera.entity.edit.element.Element;
import com.by.butter.camera.entity.edit.element.ShapeElement;
import com.by.butter.camera.util.LogUtil;
import com.by.butter.camera.widget.edit.EditButton;
import com.by.butter.camera.widget.edit.EditorHost;
import com.by.butter.camera.widget.edit.FontNameController;
import com.by.butter.camera.widget.template.TemplateLayout;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 元素高级编辑器，支持从外部添加EditorCollection
 * 应注意panel其实都是全局共享对象
 */
public class ContextualEditor extends RelativeLayout implements EditorHost {

    private static final String TAG = "ContextualEditor";
    /**
     * One instance per kind, all built in onFinishInflate. getCollection can reach five of them by
     * class, while fontCollection and shapeColorCollection are reached only through findCollection
     * for batches.
     */
    private EditorCollection textCollection;
    private EditorCollection shapeCollection;
    private EditorCollection glyphCollection;
    private EditorCollection bubbleCollection;
    private EditorCollection maskingCollection;
    private EditorCollection fontCollection;
    private EditorCollection shapeColorCollection;

    /**
     * Collection whose buttons and panels are in the containers now. bindEditable compares against
     * it by reference to decide whether to rebuild.
     */
    private EditorCollection currentCollection;
    private EditorListener listener;

    /**
     * The child at index i belongs to the panel at index i in mPanelContainer, and every
     * index-based helper below relies on this.
     */
    @BindView(R.id.button_bar)
    ViewGroup mButtonBar;

    @BindView(R.id.confirm)
    View mConfirm;

    /**
     * Used both as the sheet's peek height and as the full sheet height while a FontPanel is
     * current.
     */
    @BindDimen(R.dimen.contextual_editor_height)
    int mEditorNormalHeight;

    @BindView(R.id.panel_container)
    ViewGroup mPanelContainer;

    /**
     * Null until setTemplateLayout runs. onBottomSheetHidden and panel binding dereference it.
     */
    private TemplateLayout mElementContainer;
    private BottomSheetBehaviorEx bottomSheetBehavior;
    private Editable currentEditable;
    private FontNameController fontNameController;
    /**
     * Last panel made visible by selectPanel. show() in showPanel does not change it.
     */
    private EditPanel2 currentPanel;

    /**
     * Starts at half the screen height, for example 960 px on a 1920 px screen. The initializer
     * runs after the super constructor, so getContext() is already set.
     */
    private int editorHeight = ScreenUtil.getScreenHeight(getContext()) / 2;

    public ContextualEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(EditorListener listener) {
        this.listener = listener;
    }

    /**
     * Children exist only after inflation finishes, so binding and sheet setup happen here rather
     * than in the constructor.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        mConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        textCollection = new TextEditor();
        shapeCollection = new ShapeEditor();
        glyphCollection = new GlyphEditor();
        bubbleCollection = new BubbleEditor();
        maskingCollection = new MaskingEditor();
        shapeColorCollection = new ShapeColorEditor();
        fontCollection = new FontEditor();
        ((CoordinatorLayout.LayoutParams) getLayoutParams()).height = editorHeight;
        initBottomSheet();
    }

    /**
     * The sheet peeks at mEditorNormalHeight, can be hidden, and starts hidden, so nothing shows
     * until a caller changes its state.
     */
    private void initBottomSheet() {
        // Init state as hidden
        bottomSheetBehavior = BottomSheetBehaviorEx.from(ContextualEditor.this);
        bottomSheetBehavior.setPeekHeight(mEditorNormalHeight);
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehaviorEx.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                LogUtil.debug(TAG, "bottom sheet behavior, on state changed: " + newState);
                // Only the hidden state triggers cleanup. Collapsed, expanded and dragging states
                // are just logged.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    onBottomSheetHidden();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                LogUtil.debug(TAG, "bottom sheet behavior, on slide: slideOffset " + slideOffset);
                // Callback on bottom sheet's sliding.
            }
        });
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

    }

    /**
     * Until this is called, setFontBold and setFontName do nothing.
     */
    public void setFontNameView(TextView fontName) {
        fontNameController = new FontNameController(fontName);
    }

    /**
     * Ignored before onFinishInflate has created the behavior. setExpandable below follows the
     * same rule.
     */
    public void setBehaviorState(int state) {
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(state);
        }
    }

    public void setExpandable(boolean expandable) {
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setExpandable(expandable);
        }
    }

    /**
     * Resizes the sheet for the current panel before collapsing it. A FontPanel gets
     * mEditorNormalHeight and anything else gets half the screen height. Unlike applyPanelLayout,
     * this also stores the result in editorHeight.
     */
    public void collapse() {
        if (bottomSheetBehavior == null) {
            return;
        }
        if (currentPanel instanceof FontPanel) {
            editorHeight = mEditorNormalHeight;
        } else {
            editorHeight = ScreenUtil.getScreenHeight(getContext()) / 2;
        }
        ((CoordinatorLayout.LayoutParams) getLayoutParams()).height = editorHeight;
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Clears the template layout's chosen element so no element stays highlighted once the editor
     * is gone. It needs setTemplateLayout to have been called.
     */
    private void onBottomSheetHidden() {
        mElementContainer.setChosenElement(null);
        mElementContainer.refreshSelection();
        mElementContainer.invalidate();
    }

    /**
     * The listener gets onConfirm first. dismiss then sends onDismiss, but only if the sheet was
     * not already hidden.
     */
    public void confirm() {
        if (currentPanel != null) {
            currentPanel.deselect();
        }
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    /**
     * Whenever the user acts on an element, an expanded sheet drops back to collapsed. The
     * listener reads bottomSheetBehavior, so it must not fire before onFinishInflate.
     */
    public void setTemplateLayout(TemplateLayout mElementContainer) {
        this.mElementContainer = mElementContainer;
        this.mElementContainer.setElementActionListener(new TemplateLayout.ElementActionListener() {
            @Override
            public void onElementAction() {
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });
    }

    /**
     * Matches on exact class equality, so a subclass of these editors returns null. FontEditor and
     * ShapeColorEditor have no branch here and also return null, with a warning.
     */
    @Nullable
    public EditorCollection getCollection(Class<? extends EditorCollection> clazz) {
        EditorCollection collection;
        if (clazz == TextEditor.class) {
            collection = textCollection;
        } else if (clazz == ShapeEditor.class) {
            collection = shapeCollection;
        } else if (clazz == GlyphEditor.class) {
            collection = glyphCollection;
        } else if (clazz == BubbleEditor.class) {
            collection = bubbleCollection;
        } else if (clazz == MaskingEditor.class) {
            collection = maskingCollection;
        } else {
            collection = null;
            LogUtil.warn(TAG, "missing editor collection:" + clazz);
        }
        return collection;
    }

    /**
     * Order matters: labels win first, then shapes split by isColorful (colorful ones go to
     * glyphCollection, plain ones to shapeCollection), then bubbles. Any other element returns
     * null without a warning. For a batch, only a LABEL or SHAPE dominant category maps to a
     * collection. A null editable fails both instanceof checks and takes the warning branch.
     */
    @Nullable
    public EditorCollection findCollection(Editable editable) {
        EditorCollection editorCollection = null;
        if (editable instanceof Element) {
            Element element = (Element) editable;
            if (element.isLabel()) {
                editorCollection = textCollection;
            } else if (element.isShape() && ((ShapeElement) element).isColorful()) {
                editorCollection = glyphCollection;
            } else if (element.isShape() && !((ShapeElement) element).isColorful()) {
                editorCollection = shapeCollection;
            } else if (element.isBubble()) {
                editorCollection = bubbleCollection;
            }
        } else if (editable instanceof ElementBatch) {
            ElementBatch batch = (ElementBatch) editable;
            ElementBatch.DominantCategory dominantCategory = batch.dominantCategory;

            if (dominantCategory == ElementBatch.DominantCategory.LABEL) {
                editorCollection = fontCollection;
            } else if (dominantCategory == ElementBatch.DominantCategory.SHAPE) {
                editorCollection = shapeColorCollection;
            }
        } else {
            LogUtil.warn(TAG, "no suitable editor for :" + editable);
        }
        return editorCollection;
    }

    /**
     * Returns true when the containers were rebuilt. Returns false when the same collection was
     * passed and only the current panel was rebound to the new editable. A collection that differs
     * from the current one must be non-null, since its id arrays are read.
     */
    public boolean bindEditable(Editable editable, EditorCollection collection) {
        // Stored before the comparison so that the refresh path also binds the new editable.
        currentEditable = editable;
        if (currentCollection != collection) {
            currentCollection = collection;
        } else {
            refresh(false);
            return false;
        }

        // Both containers are emptied together so that button and panel indexes stay aligned.
        mButtonBar.removeAllViews();
        mPanelContainer.removeAllViews();

        // A tap on a selectable panel's button makes that panel current and resizes the sheet for
        // it. Other panels are shown through show() and leave the current selection alone.
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = mButtonBar.indexOfChild(v);
                if (shouldToggleOnTap(index)) {
                    selectPanel(index);
                    if (currentPanel != null) {
                        applyPanelLayout(currentPanel);
                    }

                } else {
                    showPanel(index);
                }
            }
        };

        // getButton may hand back a cached view that was in another bar. It detaches that view
        // first so addView can take it.
        for (int buttonId : collection.getButtonIds()) {
            View button = EditorCollection.getButton(getContext(), buttonId);
            button.setOnClickListener(listener);
            mButtonBar.addView(button);
        }

        // Each panel gets the shared behavior so that it can drive the sheet itself.
        for (int layoutId : collection.getLayoutIds()) {
            EditPanel2 panel = EditorCollection.getPanel(getContext(), this, layoutId);
            panel.setBehavior(bottomSheetBehavior);
            mPanelContainer.addView(panel);
        }

        // For example, a TextEditor opens with index 1, the font grid panel, rather than the
        // keyboard.
        selectPanel(collection.getDefaultIndex());
        return true;
    }

    /**
     * 通用的panel布局，在底部，从底部滑出
     */

    private void applyPanelLayout(@NonNull EditPanel2 panel) {
        int height;
        if (panel instanceof FontPanel) {
            height = mEditorNormalHeight;
        } else {
            height = ScreenUtil.getScreenHeight(getContext()) / 2;
        }
        ((CoordinatorLayout.LayoutParams) getLayoutParams()).height = height;
        if (panel instanceof ShapeBrushPanel) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottomSheetBehavior.setExpandable(false);
        } else if (panel instanceof ShapePanel) {
            bottomSheetBehavior.setExpandable(true);
        }
    }

    /**
     * The range is checked against the button count, but the panel container is read, which relies
     * on both holding the same number of children. An index of -1 gives false, so the click falls
     * through to showPanel, which ignores it.
     */
    private boolean shouldToggleOnTap(int buttonIndex) {
        if (buttonIndex >= 0 && buttonIndex < mButtonBar.getChildCount()) {
            EditPanel2 panel = (EditPanel2) mPanelContainer.getChildAt(buttonIndex);
            return panel.isSelectable();
        }
        return false;
    }

    /**
     * Lets the panel act on the editable without changing which button is highlighted or which
     * panel is visible.
     */
    private void showPanel(int index) {
        if (index >= 0 && index < mButtonBar.getChildCount()) {
            EditPanel2 panel = (EditPanel2) mPanelContainer.getChildAt(index);
            panel.show(mElementContainer, currentEditable);
        }
    }

    /**
     * An out-of-range index changes nothing. Otherwise every highlight is cleared, since
     * background 0 removes the drawable. All panels are then hidden and deselected before the
     * target is shown and bound, so at most one panel stays visible.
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

            for (int i = 0; i < mPanelContainer.getChildCount(); i++) {
                EditPanel2 panel = (EditPanel2) mPanelContainer.getChildAt(i);
                if (panel.getVisibility() != View.GONE) {
                    panel.setVisibility(View.GONE);
                }
                if (panel.isSelected()) {
                    panel.deselect();
                }
            }
            EditPanel2 panel = (EditPanel2) mPanelContainer.getChildAt(index);
            panel.setVisibility(View.VISIBLE);
            panel.bind(this, mElementContainer, currentEditable);
            currentPanel = panel;
        }
    }

    /**
     * Acts only when the current collection's first button is the keyboard, as in TextEditor and
     * BubbleEditor. It shows panel 0 without selecting it.
     */
    public void showKeyboard() {
        if (currentCollection != null && currentCollection.getButtonIds()[0] == R.id.contextual_editor_panel_keyboard) {
            showPanel(0);
        }
    }

    /**
     * With invisibleOnly true, nothing happens while the sheet is hidden or not yet set up. With
     * false, the current panel is always rebound. If no panel was ever selected, the collection's
     * default index is selected instead.
     */
    public void refresh(boolean invisibleOnly) {
        if (invisibleOnly && (bottomSheetBehavior == null || bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN)) {
            return;
        }
        if (currentPanel != null) {
            currentPanel.bind(this, mElementContainer, currentEditable);
        } else if (currentCollection != null) {
            selectPanel(currentCollection.getDefaultIndex());
        }
    }

    /**
     * Returns early when the sheet is already hidden, so onDismiss fires at most once per showing.
     * Setting the hidden state then reaches the callback from initBottomSheet, which clears the
     * element selection.
     */
    public void dismiss() {
        if (bottomSheetBehavior == null || bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            return;
        }
        LogUtil.info(TAG, "dismiss editor");
        if (currentPanel != null && currentPanel.isSelected()) {
            currentPanel.deselect();
        }
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * Always reports the back press as consumed, even when the sheet was already hidden.
     */
    @Override
    public boolean onBackPressed() {
        dismiss();
        return true;
    }

    public void setFontBold(boolean isFontBold) {
        if (fontNameController != null) {
            fontNameController.setBold(isFontBold);
        }
    }

    public void setFontName(String fontName) {
        if (fontNameController != null) {
            fontNameController.setFontName(fontName);
        }
    }

    /**
     * Six buttons paired by position with six layouts. The default index 1 opens the font grid.
     */
    public static class TextEditor extends EditorCollection {
        @Override
        public int[] getButtonIds() {
            return new int[]{
                    R.id.contextual_editor_panel_keyboard,
                    R.id.contextual_editor_panel_font,
                    R.id.contextual_editor_panel_color,
                    R.id.contextual_editor_panel_typesetting,
                    R.id.contextual_editor_panel_add_text,
                    R.id.contextual_editor_panel_font_management,
            };
        }

        @Override
        public int[] getLayoutIds() {
            return new int[]{
                    R.layout.edit_panel_keyboard,
                    R.layout.edit_panel_font_grid,
                    R.layout.edit_panel_font_color,
                    R.layout.edit_panel_typesetting,
                    R.layout.edit_panel_add_text,
                    R.layout.edit_panel_font_management,
            };
        }

        @Override
        public boolean isExpandable() {
            return false;
        }

        @Override
        public int getDefaultIndex() {
            return 1;
        }
    }

    /**
     * Used for plain, non-colorful shapes. The glyph panel at index 0 is the default.
     */
    public static class ShapeEditor extends EditorCollection {
        @Override
        public int[] getButtonIds() {
            return new int[]{
                    R.id.contextual_editor_panel_glyph,
                    R.id.contextual_editor_panel_color,
                    R.id.contextual_editor_panel_glyph_shop,
                    R.id.contextual_editor_panel_shape_management,
            };
        }

        @Override
        public int[] getLayoutIds() {
            return new int[]{
                    R.layout.edit_panel_glyph,
                    R.layout.edit_panel_shape_color,
                    R.layout.edit_panel_glyph_shop,
                    R.layout.edit_panel_shape_management,
            };
        }

        @Override
        public boolean isExpandable() {
            return true;
        }

        @Override
        public int getDefaultIndex() {
            return 0;
        }
    }

    /**
     * Used for colorful shapes, which get only the glyph and glyph shop panels.
     */
    public static class GlyphEditor extends EditorCollection {
        @Override
        public int[] getButtonIds() {
            return new int[]{
                    R.id.contextual_editor_panel_glyph,
                    R.id.contextual_editor_panel_glyph_shop,
            };
        }

        @Override
        public int[] getLayoutIds() {
            return new int[]{
                    R.layout.edit_panel_glyph,
                    R.layout.edit_panel_glyph_shop,
            };
        }

        @Override
        public boolean isExpandable() {
            return true;
        }

        @Override
        public int getDefaultIndex() {
            return 0;
        }
    }

    /**
     * Used for batches led by labels. It offers the text panels without a keyboard and opens on
     * the font grid.
     */
    public static class FontEditor extends EditorCollection {
        @Override
        public int[] getButtonIds() {
            return new int[]{
                    R.id.contextual_editor_panel_font,
                    R.id.contextual_editor_panel_color,
                    R.id.contextual_editor_panel_typesetting,
            };
        }

        @Override
        public int[] getLayoutIds() {
            return new int[]{
                    R.layout.edit_panel_font_grid,
                    R.layout.edit_panel_font_color,
                    R.layout.edit_panel_typesetting,
            };
        }

        @Override
        public boolean isExpandable() {
            return false;
        }

        @Override
        public int getDefaultIndex() {
            return 0;
        }
    }

    /**
     * Used for batches led by shapes, which get only the shape color panel.
     */
    public static class ShapeColorEditor extends EditorCollection {
        @Override
        public int[] getButtonIds() {
            return new int[]{
                    R.id.contextual_editor_panel_color,
            };
        }

        @Override
        public int[] getLayoutIds() {
            return new int[]{
                    R.layout.edit_panel_shape_color,
            };
        }

        @Override
        public boolean isExpandable() {
            return true;
        }

        @Override
        public int getDefaultIndex() {
            return 0;
        }
    }

    /**
     * The keyboard sits at index 0 so showKeyboard can open it, while index 1, the bubble panel,
     * is shown first.
     */
    public static class BubbleEditor extends EditorCollection {
        @Override
        public int[] getButtonIds() {
            return new int[]{
                    R.id.contextual_editor_panel_keyboard,
                    R.id.contextual_editor_panel_textbox,
            };
        }

        @Override
        public int[] getLayoutIds() {
            return new int[]{
                    R.layout.edit_panel_keyboard,
                    R.layout.edit_panel_bubble,
            };
        }

        @Override
        public boolean isExpandable() {
            return false;
        }

        @Override
        public int getDefaultIndex() {
            return 1;
        }
    }

    /**
     * Reached only through getCollection(MaskingEditor.class), because findCollection never
     * returns it.
     */
    public static class MaskingEditor extends EditorCollection {
        @Override
        public int[] getButtonIds() {
            return new int[]{
                    R.id.contextual_editor_panel_masking,
            };
        }

        @Override
        public int[] getLayoutIds() {
            return new int[]{
                    R.layout.edit_panel_masking,
            };
        }

        @Override
        public boolean isExpandable() {
            return false;
        }

        @Override
        public int getDefaultIndex() {
            return 0;
        }
    }

    /**
     * onConfirm comes from confirm. onDismiss comes from dismiss, and only when the sheet was not
     * already hidden.
     */
    public interface EditorListener {
        void onConfirm();

        void onDismiss();
    }

    public interface Expandable {
        boolean isExpandable();
    }

    /**
     * Defines editor collection as a combination of panels and buttons.
     */
    public abstract static class EditorCollection implements Expandable {

        // Library of inflated panels and decorated buttons
        private static Map<Integer, WeakReference<EditPanel2>> panelCache = new HashMap<>();
        /**
         * Keys are button ids and layout ids. The maps are static, so every ContextualEditor
         * shares the same view instances, and a view can sit in only one parent at a time. Weak
         * references let a view be collected once nothing else holds it.
         */
        private static Map<Integer, WeakReference<View>> buttonCache = new HashMap<>();
        /**
         * createButton unboxes the looked-up value, so a button id missing from this table throws
         * a NullPointerException.
         */
        private static Map<Integer, Integer> iconByButtonId = new HashMap<>();

        static {
            iconByButtonId.put(R.id.contextual_editor_panel_keyboard, R.drawable.edit_obj_menu_keyboard);
            iconByButtonId.put(R.id.contextual_editor_panel_font, R.drawable.edit_obj_menu_font);
            iconByButtonId.put(R.id.contextual_editor_panel_typesetting, R.drawable.edit_obj_menu_typesetting);
            iconByButtonId.put(R.id.contextual_editor_panel_color, R.drawable.edit_obj_menu_color);
            iconByButtonId.put(R.id.contextual_editor_panel_glyph, R.drawable.edit_obj_menu_shape);
            iconByButtonId.put(R.id.contextual_editor_panel_textbox, R.drawable.edit_obj_menu_bubble);
            iconByButtonId.put(R.id.contextual_editor_panel_glyph_shop, R.drawable.edit_obj_menu_shop);
            iconByButtonId.put(R.id.contextual_editor_panel_font_management, R.drawable.edit_obj_menu_management);
            iconByButtonId.put(R.id.contextual_editor_panel_shape_management, R.drawable.edit_obj_menu_management);
            iconByButtonId.put(R.id.contextual_editor_panel_add_text, R.drawable.edit_obj_menu_addtext);
            iconByButtonId.put(R.id.contextual_editor_panel_masking, R.drawable.edit_obj_mask);
        }

        /**
         * Android throws when a view that already has a parent is added elsewhere. A cached button
         * is therefore removed from its old parent before it is returned.
         */
        static View getButton(Context context, int buttonId) {
            // Create only if not exists
            WeakReference<View> ref = buttonCache.get(buttonId);
            if (ref == null || ref.get() == null) {
                View button = createButton(context, buttonId);
                buttonCache.put(buttonId, new WeakReference<>(button));
                return button;
            }

            View button = ref.get();
            if (button.getParent() != null) {
                ((ViewGroup) button.getParent()).removeView(button);
            }
            return button;
        }

        /**
         * With attachToRoot false, the parent only supplies layout params during inflation. A
         * panel from the cache keeps the context it was first inflated with.
         */
        static EditPanel2 getPanel(Context context, ViewGroup parent, int layoutId) {
            WeakReference<EditPanel2> ref = panelCache.get(layoutId);
            if (ref == null || ref.get() == null) {
                EditPanel2 panel = (EditPanel2) LayoutInflater.from(context).inflate(layoutId, parent, false);
                panelCache.put(layoutId, new WeakReference<>(panel));
                return panel;
            }

            EditPanel2 panel = ref.get();
            if (panel.getParent() != null) {
                ((ViewGroup) panel.getParent()).removeView(panel);
            }
            return panel;
        }

        /**
         * Calls release on every live cached panel that is Disposable. Cache entries stay in
         * place, so a released panel can still be handed out by getPanel.
         */
        public static void releasePanels() {
            for (Map.Entry<Integer, WeakReference<EditPanel2>> entry : panelCache.entrySet()) {
                WeakReference<EditPanel2> ref = entry.getValue();
                if (ref != null && ref.get() != null) {
                    EditPanel2 panel = ref.get();
                    if (panel instanceof Disposable) {
                        ((Disposable) panel).release();
                    }
                }
            }
        }

        /**
         * Sizes and margin come from the given context, but the view is built on the application
         * context. The view id is set to buttonId so it matches its cache key.
         */
        private static View createButton(Context context, int buttonId) {
            Context appContext = context.getApplicationContext();
            int width = ScreenUtil.getDimensionPixelSize(context, R.dimen.contextual_edit_button_width);
            int height = ScreenUtil.getDimensionPixelSize(context, R.dimen.contextual_edit_button_height);
            int margin = ScreenUtil.getDimensionPixelOffset(context, R.dimen.contextual_edit_button_right_margin);

            EditButton button = new EditButton(appContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
            lp.rightMargin = margin;
            button.setLayoutParams(lp);
            button.setImageResource(iconByButtonId.get(buttonId));
            button.setId(buttonId);
            return button;
        }

        /**
         * Order sets the order of the button bar. It must have the same length and order as
         * getLayoutIds, because panels are matched to buttons by index.
         */
        public abstract int[] getButtonIds();

        public abstract int[] getLayoutIds();

        /**
         * Must fall inside the button range, or selectPanel ignores it and no panel is shown.
         */
        public abstract int getDefaultIndex();
    }
}
