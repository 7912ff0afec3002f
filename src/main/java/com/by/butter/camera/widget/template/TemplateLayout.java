/*
 * Implements an Android editing view for a template's elements: it keeps them in an ElementCanvas,
 * draws each kind (labels, bubbles, shapes, stroke images) in onDraw, and turns touches into
 * choice, drag, pinch-scale, rotation, tap and long-press actions. Nearly every user edit first
 * pushes a full snapshot of the elements onto a bounded undo stack, then goes through
 * elementChanged, which refreshes the element's bounds, drops its cached corners, marks the mask
 * buffer dirty and redraws. Style setters act on targets(): the batch selection when one exists,
 * else the chosen element. While mask mode is on, a MaskDrawer takes over touch, and
 * renderToExportBitmap replays the same element drawing scaled to an output bitmap.
 */
package com.by.butter.camera.widget.template;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.DrawFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.Editable;
import com.by.butter.camera.entity.ElementBatch;
import com.by.butter.camera.entity.edit.AlignmentGroup;
import com.by.butter.camera.entity.edit.AlignmentLine;
import com.by.butter.camera.entity.edit.Template;
import com.by.butter.camera.entity.edit.bubble.Bubble;
import com.by.butter.camera.entity.edit.bubble.Region;
import com.by.butter.camera.entity.edit.brush.Brush;
import com.by.butter.camera.entity.edit.brush.SolidColorBrush;
import com.by.butter.camera.entity.edit.element.BubbleElement;
import com.by.butter.camera.entity.edit.element.Element;
import com.by.butter.camera.entity.edit.element.LabelElement;
import com.by.butter.camera.entity.edit.element.LiteElement;
import com.by.butter.camera.entity.edit.element.ShapeElement;
import com.by.butter.camera.entity.edit.element.StrokeElement;
import com.by.butter.camera.entity.edit.element.TextElement;
import com.by.butter.camera.entity.privilege.BrushGroup;
import com.by.butter.camera.event.UndoStatusEvent;
import com.by.butter.camera.widget.template.auxiliary.MaskDrawer;
import com.github.sahasbhop.apngview.ApngDrawable;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.edit.brush.ElementPopup;
import app.edit.bubble.draw.BubbleRenderer;
import app.event.EventBusUtils;
import app.feed.edit.canvas.ElementCanvas;

/**
 * The editor canvas: holds the elements of a template (through {@link ElementCanvas}), draws them,
 * chooses an element by touch, moves, scales and rotates the chosen one, keeps an undo stack of
 * element snapshots and renders the elements into export bitmaps. Element geometry is kept in the
 * elements themselves, normalized against the canvas width ({@link #getContainerWidth()}).
 */
public class TemplateLayout extends FrameLayout implements BubbleElement.PlaceholderCallback {

    /**
     * Names of the fixed-width line shapes added so far; ElementCanvas paints their stroke in the
     * fill colour, since a line has no fill of its own.
     */
    public static final Set<String> FIXED_ELEMENT_IDS = new HashSet<>();

    /**
     * Upper bound on kept snapshots; pushUndo drops the oldest beyond it, so at most twenty
     * changes can be undone.
     */
    private static final int MAX_UNDO_STEPS = 20;
    /**
     * Opacity moves in tenths: stepOpacity maps a percentage of 10 to alpha 255 and 1 to alpha 26
     * (25.5 rounded), so these steps never fade an element fully out.
     */
    private static final int MAX_OPACITY_PERCENTAGE = 10;
    private static final int MIN_OPACITY_PERCENTAGE = 1;

    /**
     * Called from notifyChosenChanged after a choice made by touch, by duplication, or by
     * addElement outside loading; setChosenElement and undo change the choice without calling it.
     */
    public interface ChosenChangedListener {
        /** The chosen element, an {@link ElementBatch} of the selected ones, or null. */
        void onChosenChanged(@Nullable Editable editable);
    }

    /**
     * Fired only from onTap, and only when no batch selection is active.
     */
    public interface EditListener {
        /** The chosen text or bubble was tapped again. */
        void onEditRequested();
    }

    public interface LongPressListener {
        /** A long press outside every element started; {@link #onReleased()} follows on lift. */
        void onPressed();

        /**
         * Sent on finger lift or when the gesture is cancelled, and only after onPressed was sent
         * for the same press.
         */
        void onReleased();
    }

    public interface AlignmentListener {
        /** A mask of the AlignmentLineLayout ALIGN_ flags the dragged element snaps to (0 for none). */
        void onAlignmentChanged(int alignment);

        /**
         * Sent from endGesture when a snap was reported or a drag took place, so any shown guides
         * can be cleared.
         */
        void onAlignmentReset();
    }

    public interface ElementActionListener {
        /** A drag, pinch or rotation of the chosen element begins. */
        void onElementActionStart();
    }

    /**
     * Told after the mask drawer's zoom changes, both from zoomIn and zoomOut and when the drawer
     * reports the end of a transform.
     */
    public interface MaskScaleListener {
        void onMaskScaleChanged();
    }

    /**
     * Holds the element list, visibility, paints, fonts and drawing caches; built by
     * createElementManager, which the constructor calls.
     */
    protected ElementCanvas elementCanvas;
    protected final MaskDrawer maskDrawer = new MaskDrawer();
    /**
     * The element that drags and pinches move and that the style getters read; with a batch
     * selection it is the batch's last element.
     */
    protected LiteElement chosenElement;
    /** The elements of a batch selection; empty unless several elements are edited together. */
    protected final List<LiteElement> selectedElements = new ArrayList<>();
    /** Rotated frame corners (8 floats) of each element, dropped whenever the element changes. */
    protected final Map<LiteElement, float[]> cachedCorners = new HashMap<>();
    /**
     * Scratch matrix for scaling, corner and hit-test math; each use starts with setScale or
     * setRotate, so no earlier transform carries over.
     */
    protected final Matrix tempMatrix = new Matrix();
    /**
     * Smallest side in pixels (24 dp) that scaling down may reach, and the size hit testing pads
     * thin elements up to.
     */
    protected float minElementSize;
    /** Subclasses set this to draw the elements that are not being edited from {@link #maskBitmap}. */
    protected boolean hasMaskBuffer;
    /**
     * Canvas-sized buffer, recreated on every canvas resize while hasMaskBuffer is set; maskCanvas
     * draws into it.
     */
    protected Bitmap maskBitmap;
    protected Canvas maskCanvas;
    /**
     * Raised by markMaskDirty after changes to the elements, their order or the choice; this class
     * only raises it and never clears it.
     */
    protected boolean maskDirty = true;
    /**
     * True while the chosen element follows a one-finger drag; it brightens the centre guides and
     * makes endGesture send onAlignmentReset.
     */
    protected boolean dragging;
    protected boolean auxLineVisible;
    /**
     * Turns on anti-aliasing and bitmap filtering for element drawing, on screen and in exports
     * alike.
     */
    protected final DrawFilter drawFilter =
            new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /** Set when a gesture changed an element; a gesture that changed nothing leaves no undo step. */
    protected boolean elementsChanged;

    /**
     * Newest snapshot on top (push and pop); each entry is a full list of cloned elements,
     * including elements hidden for a missing privilege.
     */
    private final Deque<List<LiteElement>> undoStack = new ArrayDeque<>();
    /**
     * Decoded stroke images keyed by element, filled lazily by strokeBitmap and dropped on load or
     * removal.
     */
    private final Map<LiteElement, Bitmap> strokeBitmaps = new HashMap<>();
    private final BubbleRenderer bubbleRenderer = new BubbleRenderer();
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint auxPaint = new Paint();
    private final Path framePath = new Path();
    /**
     * Snap lines: the element groups hold the moving element's start, middle and end, the canvas
     * groups the canvas's middle and end; moveElement lets the element groups adjust each move
     * against the canvas ones.
     */
    private final AlignmentGroup elementColumns;
    private final AlignmentGroup elementRows;
    private final AlignmentGroup canvasColumns;
    private final AlignmentGroup canvasRows;

    /**
     * Zero until setCanvasSize succeeds; while it is zero, new elements are not fitted and the
     * export render draws nothing.
     */
    private int canvasWidth;
    private int canvasHeight;
    /**
     * Passed to the element canvas when elements are added and fonts applied or refreshed.
     */
    private String templateId;
    private Uri sourceUri;
    /**
     * False by default: touches go unhandled and no selection frame is drawn until
     * setEditable(true).
     */
    private boolean editable;
    private boolean supportBatchMode;
    private boolean elementLayoutEnabled = true;
    /**
     * True only while renderToExportBitmap draws; isAccurateMode lets drawing code tell an export
     * render from a screen one.
     */
    private boolean accurateMode;
    /**
     * While true, addElement skips its undo step and its choice and listener side effects; set
     * around bulk loads and duplication.
     */
    private boolean loading;
    /**
     * Guards the frame ticker so it is posted once and stops reposting after stopFrameTicker.
     */
    private boolean tickerRunning;

    private ChosenChangedListener chosenChangedListener;
    private EditListener editListener;
    private LongPressListener longPressListener;
    private AlignmentListener alignmentListener;
    private ElementActionListener elementActionListener;
    private MaskScaleListener maskScaleListener;

    // Touch state
    private final float touchSlop;
    /**
     * Element under the finger at ACTION_DOWN, kept for the whole gesture; null when the press
     * started on empty canvas.
     */
    private LiteElement touchedElement;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    /**
     * Set once the finger passes the touch slop or a pinch begins; a lift without it counts as a
     * tap.
     */
    private boolean moved;
    /**
     * Makes startGesture run once per gesture, so a whole drag or pinch is one undo step.
     */
    private boolean gestureStarted;
    private boolean pinching;
    private boolean longPressed;
    /**
     * Set when a long press begins on empty canvas, so the release is reported to the long-press
     * listener only then.
     */
    private boolean pressedOutside;
    /**
     * Finger distance and angle at the previous pinch event; each move scales and rotates by the
     * change since then, so the steps compound.
     */
    private float pinchDistance;
    private float pinchAngle;
    /**
     * Last snap mask reported, so the alignment listener hears only changes.
     */
    private int alignmentMask;

    /**
     * Posted at ACTION_DOWN for the long-press timeout and removed on lift, slop movement, a
     * second finger or cancel; once it runs, the lift brings no tap and moves no element.
     */
    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            longPressed = true;
            onLongPress(touchedElement, downX, downY);
        }
    };

    /**
     * Redraws every 40 ms, about 25 frames a second, while animated shapes are shown; the
     * tickerRunning check makes a post already queued before a stop do nothing.
     */
    private final Runnable frameTicker = new Runnable() {
        @Override
        public void run() {
            if (!tickerRunning) {
                return;
            }
            invalidate();
            postDelayed(this, 40);
        }
    };

    public TemplateLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw unless this is turned off.
        setWillNotDraw(false);
        // The mask erases with DST_OUT: drawn in a layer of its own, it cuts only the elements.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // Sizes below are in dp scaled by density: at a density of 3 the minimum element side is
        // 72 px and the frame dashes are 12 px on and 9 px off.
        float density = context.getResources().getDisplayMetrics().density;
        minElementSize = 24 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(density);
        framePaint.setColor(Color.WHITE);
        framePaint.setPathEffect(new DashPathEffect(new float[]{4 * density, 3 * density}, 0));
        // A faint dark shadow keeps the white dashes visible over light pictures.
        framePaint.setShadowLayer(2, 0, 0, 0x40000000);
        auxPaint.setStrokeWidth(density);
        auxPaint.setColor(0x80FFFFFF);
        elementColumns = new AlignmentGroup(context, AlignmentLine.DIRECTION_HORIZONTAL);
        elementRows = new AlignmentGroup(context, AlignmentLine.DIRECTION_VERTICAL);
        canvasColumns = new AlignmentGroup(context, AlignmentLine.DIRECTION_HORIZONTAL);
        canvasRows = new AlignmentGroup(context, AlignmentLine.DIRECTION_VERTICAL);
        maskDrawer.init(context);
        // Ends of mask transforms report a new zoom; content moves only need a redraw.
        maskDrawer.setMaskEditingListener(new MaskDrawer.MaskEditingListener() {
            @Override
            public void onTransformEnd() {
                notifyMaskScale();
            }

            @Override
            public void onContentPositionChanged() {
                invalidate();
            }
        });
        // Runs from the constructor, so an override in a subclass executes before that subclass's
        // own field initializers.
        createElementManager();
    }

    /** Creates {@link #elementCanvas}; subclasses give it their own paint factory. */
    public void createElementManager() {
        elementCanvas = new ElementCanvas(getContext());
    }

    // ---------------------------------------------------------------- canvas and template

    /**
     * Sizes the canvas the elements are laid out on. Element geometry follows the width, so every
     * element keeps its place relative to it. Returns whether the size changed.
     */
    public boolean setCanvasSize(int width, int height) {
        // Non-positive and unchanged sizes are rejected, so repeated layout passes neither rebuild
        // the buffer nor relay out elements.
        if (width <= 0 || height <= 0 || (width == canvasWidth && height == canvasHeight)) {
            return false;
        }
        canvasWidth = width;
        canvasHeight = height;
        // Integer halves: a width of 1081 puts the middle line at 540.
        canvasColumns.setMiddleLine(width / 2);
        canvasColumns.setEndLine(width);
        canvasRows.setMiddleLine(height / 2);
        canvasRows.setEndLine(height);
        elementCanvas.setContainerLayoutWidth(width);
        // Element frames are derived from their stored geometry and the container width, so after
        // the width changes each frame is derived again and pushed to the canvas bounds.
        for (LiteElement element : elementCanvas.getElements()) {
            element.setContainerLayoutWidth(width);
            elementCanvas.setBounds(element, element.convertToRect());
        }
        // Rotated corners depend on the frames just changed, so every cached set is stale.
        cachedCorners.clear();
        maskDrawer.onSetCanvasDimension(width, height);
        if (hasMaskBuffer) {
            // The old buffer is recycled before a new one replaces it, freeing its pixels at once.
            if (maskBitmap != null) {
                maskBitmap.recycle();
            }
            maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            maskCanvas = new Canvas(maskBitmap);
        }
        markMaskDirty();
        return true;
    }

    public int getContainerWidth() {
        return canvasWidth;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first real size sets the canvas; once it is set, later view resizes leave it to
        // explicit setCanvasSize calls.
        if (canvasWidth == 0 || canvasHeight == 0) {
            setCanvasSize(w, h);
        }
    }

    /** Shows the template's elements (copies, so the template itself is left as it was). */
    public void setTemplate(@Nullable Template template) {
        templateId = template == null ? null : template.getId();
        List<LiteElement> copies = new ArrayList<>();
        List<LiteElement> elements = template == null ? null : template.getElements();
        if (elements != null) {
            for (LiteElement element : elements) {
                copies.add(element.clone());
            }
        }
        // The choice is cleared before the load, and no chosen-changed listener is called here.
        chosenElement = null;
        selectedElements.clear();
        loadElements(copies);
    }

    /** The id of the template shown, or null. */
    @Nullable
    public String getChosenImageId() {
        return templateId;
    }

    public void setSourceUri(Uri sourceUri) {
        this.sourceUri = sourceUri;
    }

    /** Replaces every element with the given ones, bottom first. */
    public void loadElements(List<LiteElement> elements) {
        loading = true;
        // The finally block resets loading even when an add throws, so later adds still push undo
        // steps.
        try {
            elementCanvas.clear();
            cachedCorners.clear();
            strokeBitmaps.clear();
            for (LiteElement element : elements) {
                addElement(element, false, false);
            }
        } finally {
            loading = false;
        }
        // A replaced list may no longer hold the chosen element; a stale choice is dropped instead
        // of pointing at an element that is not drawn.
        if (chosenElement != null && !elementCanvas.getElements().contains(chosenElement)) {
            chosenElement = null;
        }
        // Batch members missing from the new list leave the selection.
        selectedElements.retainAll(elementCanvas.getElements());
        markMaskDirty();
        updateFrameTicker();
        invalidate();
    }

    /**
     * Copies of the elements, bottom first: every element with includeStateData, otherwise only
     * the ones drawn (elements hidden for a missing privilege stay out).
     */
    public List<LiteElement> getElementsSnapshot(boolean includeStateData) {
        // The visible list leaves out elements hidden for a missing privilege; the full list keeps
        // them, which undo snapshots rely on.
        List<LiteElement> source = includeStateData ? elementCanvas.getElements() : elementCanvas.getVisibleElements();
        List<LiteElement> snapshot = new ArrayList<>(source.size());
        for (LiteElement element : source) {
            snapshot.add(element.clone());
        }
        return snapshot;
    }

    /** Elements of a newer privilege state become drawable again and are laid out anew. */
    public void relayoutElements() {
        // After the trial state refresh, every frame is derived again and its corners dropped,
        // since newly drawable elements need bounds.
        elementCanvas.refreshTrialElements();
        for (LiteElement element : elementCanvas.getElements()) {
            elementCanvas.setBounds(element, element.convertToRect());
        }
        cachedCorners.clear();
        markMaskDirty();
        updateFrameTicker();
        invalidate();
    }

    // ---------------------------------------------------------------- adding and removing

    /**
     * Adds an element on top. With smartSize an element without a size gets one (a label is
     * measured from its text) and one without a place is centred. The new element becomes the
     * chosen one and the chosen-changed listener hears of it; outside loading the addition is an
     * undo step of its own. The third argument (active, as LabelTemplateLayout names it) is not read.
     */
    public boolean addElement(LiteElement element, boolean smartSize, boolean active) {
        // The snapshot is taken before any change, so undo returns to the list without this
        // element.
        if (!loading) {
            pushUndo();
        }
        element.setContainerLayoutWidth(canvasWidth);
        // The set is static and only grows, so names stay recorded across templates and instances
        // of this view.
        if (element instanceof ShapeElement && ((ShapeElement) element).isLegacyFixedWidth()) {
            FIXED_ELEMENT_IDS.add(((ShapeElement) element).getShapeName());
        }
        if (element instanceof BubbleElement) {
            ((BubbleElement) element).setBubblePlaceholderCallback(this);
        }
        // Added before sizing, since fitNewElement reads the paint the element canvas provides for
        // this element.
        elementCanvas.addElement(element, templateId);
        // Skipped while the canvas has no width, as every fitted size would come out zero.
        if (smartSize && canvasWidth > 0) {
            fitNewElement(element);
        }
        elementCanvas.setBounds(element, element.convertToRect());
        // During a load none of the new elements becomes chosen and no listener is told.
        if (!loading) {
            chosenElement = element;
            selectedElements.clear();
            markMaskDirty();
            updateFrameTicker();
            notifyChosenChanged();
        }
        return true;
    }

    private void fitNewElement(LiteElement element) {
        // On a 1080 × 1920 canvas a text without a font size gets one whose line is 108 px tall,
        // and its frame is sized to the measured text; a non-text element with an empty frame
        // becomes 360 × 360; a frame at the origin is then centred, so 360 × 360 moves to (360,
        // 780). A null frame leaves the element as it is.
        RectF frame = element.convertToRect();
        if (frame == null) {
            return;
        }
        if (element instanceof TextElement) {
            TextElement text = (TextElement) element;
            Paint paint = elementCanvas.getPaint(element);
            // The typeface and paint settings must be applied before the probe, since line height
            // depends on the font.
            if (paint != null && text.getFontSize() <= 0) {
                applyTextStyle(text, paint);
                text.setFontSize(findFontSizeForHeight(paint, canvasWidth / 10f));
            }
            // Without a paint the text gets a zero-size frame.
            float[] size = paint == null ? new float[]{0, 0} : measureText(text.getFontSize(), paint, text);
            frame.right = frame.left + size[0];
            frame.bottom = frame.top + size[1];
        } else if (frame.width() <= 0 || frame.height() <= 0) {
            float side = canvasWidth / 3f;
            frame.right = frame.left + side;
            frame.bottom = frame.top + side;
        }
        // The origin counts as no place given, so an element placed exactly at the top-left corner
        // is centred too.
        if (frame.left == 0 && frame.top == 0) {
            frame.offsetTo((canvasWidth - frame.width()) / 2, (canvasHeight - frame.height()) / 2);
        }
        element.setFrame(frame);
    }

    /** Deletes an element the user removed; the deletion can be undone. */
    public void deleteElement(@Nullable LiteElement element, boolean animated) {
        // Unknown or null elements return before pushUndo, so they leave no empty undo step.
        if (element == null || !elementCanvas.getElements().contains(element)) {
            return;
        }
        pushUndo();
        removeElement(element, animated);
    }

    /** Takes an element off the canvas; animated removals fade the canvas back in. */
    public void removeElement(LiteElement element, boolean animated) {
        // Unlike deleteElement this pushes no undo step; it also clears the element from the
        // choice, the batch and both caches.
        elementCanvas.removeElement(element);
        cachedCorners.remove(element);
        strokeBitmaps.remove(element);
        selectedElements.remove(element);
        if (chosenElement == element) {
            chosenElement = null;
        }
        markMaskDirty();
        updateFrameTicker();
        // The whole view, not the element, jumps to half opacity and fades back to full over 150
        // ms.
        if (animated) {
            setAlpha(0.5f);
            animate().alpha(1f).setDuration(150).start();
        }
        invalidate();
    }

    /** Another part of the editor changed the element: its caches are built again. */
    public void updateElement(@Nullable LiteElement element) {
        if (element == null || !elementCanvas.getElements().contains(element)) {
            return;
        }
        // The drawing cache is marked dirty so the element is rendered anew rather than from its
        // old cached look.
        element.setDrawingCacheDirty(true);
        if (element instanceof TextElement) {
            // Texts may have changed font, so the fonts of that family are refreshed for this
            // template before redrawing.
            elementCanvas.refreshFonts(((TextElement) element).getFontName(), templateId);
        }
        elementChanged(element);
    }

    /** Puts the replacement where the target was, in the same drawing order. */
    public void replaceElement(@Nullable LiteElement target, @Nullable LiteElement replacement) {
        // The list is edited as a copy and reloaded whole, rebuilding every cache; whether the
        // target was chosen is read before loadElements, which drops a chosen element that is no
        // longer present.
        List<LiteElement> elements = new ArrayList<>(elementCanvas.getElements());
        int index = elements.indexOf(target);
        if (index < 0 || replacement == null) {
            return;
        }
        pushUndo();
        elements.set(index, replacement);
        boolean chosen = chosenElement == target;
        loadElements(elements);
        if (chosen) {
            // The replacement becomes chosen again without calling the chosen-changed listener.
            chosenElement = replacement;
        }
    }

    /** Copies the chosen element (or every selected one) a little aside; the copies are chosen. */
    public void duplicateSelection() {
        List<LiteElement> sources = new ArrayList<>(targets());
        if (sources.isEmpty()) {
            return;
        }
        // One undo step covers all copies; the adds run with loading set, which also keeps each
        // add from choosing its copy or pushing its own step.
        pushUndo();
        // On a 1080 px canvas each copy sits 54 px right of and below its source.
        float offset = canvasWidth / 20f;
        List<LiteElement> copies = new ArrayList<>();
        loading = true;
        try {
            for (LiteElement source : sources) {
                LiteElement copy = source.clone();
                copy.clearId();
                RectF frame = source.convertToRect();
                frame.offset(offset, offset);
                copy.setFrame(frame);
                addElement(copy, false, false);
                copies.add(copy);
            }
        } finally {
            loading = false;
        }
        // A single copy becomes the chosen element; several become the batch with the last copy
        // chosen.
        chooseByUser(copies.size() == 1 ? copies.get(0) : null, copies.size() > 1 ? copies : null);
    }

    public void raiseChosenElement() {
        if (chosenElement == null) {
            return;
        }
        pushUndo();
        // Drawing order changes without a frame change, so only the buffer and the view are
        // refreshed, not the element's caches.
        elementCanvas.bringToFront(chosenElement);
        markMaskDirty();
        invalidate();
    }

    public void lowerChosenElement() {
        if (chosenElement == null) {
            return;
        }
        pushUndo();
        elementCanvas.sendToBack(chosenElement);
        markMaskDirty();
        invalidate();
    }

    /** Mirrors the chosen element left to right. */
    public void flipChosen() {
        // Returns before pushUndo for elements that cannot flip, so no empty undo step is left.
        if (!(chosenElement instanceof Element) || !chosenElement.getFlipable()) {
            return;
        }
        pushUndo();
        Element element = (Element) chosenElement;
        boolean vertical = element.isFlippedVertically();
        // Toggles the horizontal flag and keeps the vertical one: none becomes horizontal and
        // back, vertical becomes both and back.
        if (element.isFlippedHorizontally()) {
            element.setFlip(vertical ? LiteElement.FLIP_VERTICAL : LiteElement.FLIP_NONE);
        } else {
            element.setFlip(vertical ? LiteElement.FLIP_BOTH : LiteElement.FLIP_HORIZONTAL);
        }
        elementChanged(element);
    }

    // ---------------------------------------------------------------- choice and selection

    @Nullable
    public LiteElement getChosenElement() {
        return chosenElement;
    }

    /** Chooses an element without telling the listener. */
    public void setChosenElement(@Nullable LiteElement element) {
        // No redraw is requested here; the frame follows on the next draw.
        chosenElement = element;
        selectedElements.clear();
        markMaskDirty();
    }

    public void clearSelection() {
        selectedElements.clear();
        markMaskDirty();
    }

    /** Whether several elements are being edited together. */
    public boolean isEditing() {
        return !selectedElements.isEmpty();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        // Turning editing off ends any gesture in progress, so a drag or long press cannot outlive
        // it.
        if (!editable) {
            cancelGesture();
        }
    }

    public void setSupportBatchMode(boolean supportBatchMode) {
        this.supportBatchMode = supportBatchMode;
    }

    /** While disabled, touches leave the elements alone. */
    public void setElementLayoutEnabled(boolean enabled) {
        elementLayoutEnabled = enabled;
        if (!enabled) {
            cancelGesture();
        }
    }

    /**
     * Either a single element or a batch; with a batch the batch's last element becomes chosen,
     * whatever element was passed.
     */
    private void chooseByUser(@Nullable LiteElement element, @Nullable List<LiteElement> batch) {
        chosenElement = element;
        selectedElements.clear();
        if (batch != null) {
            selectedElements.addAll(batch);
            chosenElement = batch.get(batch.size() - 1);
        }
        markMaskDirty();
        invalidate();
        notifyChosenChanged();
    }

    private void notifyChosenChanged() {
        if (chosenChangedListener == null) {
            return;
        }
        // A batch of one is reported as the plain chosen element.
        if (selectedElements.size() > 1) {
            chosenChangedListener.onChosenChanged(new ElementBatch(new ArrayList<>(selectedElements)));
        } else {
            chosenChangedListener.onChosenChanged(chosenElement);
        }
    }

    /** The elements a style change applies to: the selection, else the chosen element. */
    private List<LiteElement> targets() {
        if (!selectedElements.isEmpty()) {
            // The selection list itself is returned, not a copy, so changes to the selection show
            // through to callers.
            return selectedElements;
        }
        return chosenElement == null ? Collections.<LiteElement>emptyList() : Collections.singletonList(chosenElement);
    }

    private List<TextElement> textTargets() {
        List<TextElement> texts = new ArrayList<>();
        for (LiteElement element : targets()) {
            if (element instanceof TextElement) {
                texts.add((TextElement) element);
            }
        }
        return texts;
    }

    // ---------------------------------------------------------------- undo

    private void pushUndo() {
        // Snapshots include hidden elements, so an undo cannot lose elements that are not drawn.
        undoStack.push(getElementsSnapshot(true));
        // Eviction removes from the bottom, the oldest step.
        while (undoStack.size() > MAX_UNDO_STEPS) {
            undoStack.removeLast();
        }
        // Every push posts the undo state, so buttons can enable on the first change.
        postUndoStatus();
    }

    public boolean canUndo() {
        return !undoStack.isEmpty();
    }

    /** Restores the elements as they were before the last change; nothing stays chosen. */
    public void undo() {
        if (undoStack.isEmpty()) {
            return;
        }
        // The popped clones become the live elements themselves; later pushes take fresh snapshots
        // of them.
        List<LiteElement> snapshot = undoStack.pop();
        chosenElement = null;
        selectedElements.clear();
        loadElements(snapshot);
        postUndoStatus();
    }

    public void clearUndoStack() {
        undoStack.clear();
        postUndoStatus();
    }

    private void postUndoStatus() {
        // Posted after every stack change, carrying whether any step is left.
        EventBusUtils.postLocal(new UndoStatusEvent(canUndo()));
    }

    // ---------------------------------------------------------------- styles

    public void setBrush(BrushGroup group) {
        // Texts take the group's foreground, plus its stroke and, for labels, its background when
        // the group has them; shapes take the foreground as fill; other kinds keep their look but
        // still go through elementChanged.
        List<LiteElement> targets = targets();
        if (targets.isEmpty()) {
            return;
        }
        pushUndo();
        for (LiteElement element : targets) {
            if (element instanceof TextElement) {
                TextElement text = (TextElement) element;
                text.setForegroundBrushString(group.getForegroundBrushString());
                if (group.getStrokeBrushString() != null) {
                    text.setStrokeBrushString(group.getStrokeBrushString());
                }
                if (text instanceof LabelElement && group.getBackgroundBrushString() != null) {
                    ((LabelElement) text).setBackgroundBrushString(group.getBackgroundBrushString());
                }
            } else if (element instanceof ShapeElement) {
                ((ShapeElement) element).setFillBrushString(group.getForegroundBrushString());
            }
            elementChanged(element);
        }
    }

    @Nullable
    public Brush getTextBrush() {
        return chosenElement instanceof TextElement ? ((TextElement) chosenElement).getForegroundBrush() : null;
    }

    @Nullable
    public Brush getShapeBrush() {
        return chosenElement instanceof ShapeElement ? ((ShapeElement) chosenElement).getFillBrush() : null;
    }

    /** The owned brush group whose foreground the text shows, or null. */
    @Nullable
    private static BrushGroup groupOf(TextElement text, List<BrushGroup> owned) {
        for (BrushGroup group : owned) {
            // First match wins, compared with equals on the group's foreground, so that foreground
            // must not be null.
            if (group.getForeground().equals(text.getForegroundBrush())) {
                return group;
            }
        }
        return null;
    }

    /**
     * False when no target is a label, so a selection of shapes alone reads as not filled.
     */
    public boolean allLabelsFilled() {
        boolean any = false;
        for (TextElement text : textTargets()) {
            if (text instanceof LabelElement) {
                any = true;
                if (!((LabelElement) text).hasBackground()) {
                    return false;
                }
            }
        }
        return any;
    }

    /**
     * Sets the background style of the labels; a filled background takes the background brush of
     * the owned group of the label's colour, and fails (false) when that group is not owned.
     */
    public boolean applyBackground(String style, List<BrushGroup> owned) {
        List<LabelElement> labels = new ArrayList<>();
        for (TextElement text : textTargets()) {
            if (text instanceof LabelElement) {
                labels.add((LabelElement) text);
            }
        }
        if (labels.isEmpty()) {
            return false;
        }
        // Every label's group is looked up before anything changes, so a missing group for a fill
        // fails the whole call with no undo step and no label touched.
        boolean fill = LabelElement.BACKGROUND_STYLE_FILL.equals(style);
        List<BrushGroup> groups = new ArrayList<>();
        for (LabelElement label : labels) {
            BrushGroup group = groupOf(label, owned);
            if (fill && group == null) {
                return false;
            }
            groups.add(group);
        }
        pushUndo();
        for (int i = 0; i < labels.size(); i++) {
            LabelElement label = labels.get(i);
            label.setBackgroundStyle(style);
            // Switching to a style other than fill keeps the label's current background brush.
            if (fill && groups.get(i).getBackgroundBrushString() != null) {
                label.setBackgroundBrushString(groups.get(i).getBackgroundBrushString());
            }
            elementChanged(label);
        }
        return true;
    }

    /** The stroke width of the chosen text as a share of its font size (0 without a stroke). */
    public float getRelativeStrokeWidth() {
        // A thickness of 6 on a font size of 60 gives 0.1; a text with a non-positive font size
        // gives 0 rather than dividing by it.
        if (!(chosenElement instanceof TextElement)) {
            return 0f;
        }
        TextElement text = (TextElement) chosenElement;
        if (!TextElement.STROKE_STYLE_FILL.equals(text.getStrokeStyle()) || text.getFontSize() <= 0) {
            return 0f;
        }
        return text.getStrokeThickness() / text.getFontSize();
    }

    /**
     * Gives the texts a stroke of relativeWidth times their font size in the stroke brush of the
     * owned group of their colour (0 removes it); fails (false) when that group is not owned.
     */
    public boolean applyStroke(float relativeWidth, List<BrushGroup> owned) {
        // A width of 0.1 on a 60 px text gives a thickness of 6; groups are looked up first, so a
        // missing one fails with no text changed and no undo step.
        List<TextElement> texts = textTargets();
        if (texts.isEmpty()) {
            return false;
        }
        List<BrushGroup> groups = new ArrayList<>();
        for (TextElement text : texts) {
            BrushGroup group = groupOf(text, owned);
            if (relativeWidth > 0 && group == null) {
                return false;
            }
            groups.add(group);
        }
        pushUndo();
        for (int i = 0; i < texts.size(); i++) {
            TextElement text = texts.get(i);
            if (relativeWidth > 0) {
                text.setStrokeStyle(TextElement.STROKE_STYLE_FILL);
                text.setStrokeThickness(text.getFontSize() * relativeWidth);
                // Without a stroke brush in the group, the text keeps its current stroke colour.
                if (groups.get(i).getStrokeBrushString() != null) {
                    text.setStrokeBrushString(groups.get(i).getStrokeBrushString());
                }
            } else {
                text.setStrokeStyle(TextElement.STROKE_STYLE_NONE);
                text.setStrokeThickness(0f);
            }
            elementChanged(text);
        }
        return true;
    }

    public String getShadowStyle() {
        return chosenElement instanceof Element ? ((Element) chosenElement).getShadowStyle() : LiteElement.SHADOW_NONE;
    }

    /** params: radius, x offset, y offset (pixels) and colour, as ViewUtil gives them. */
    public void setShadow(String style, Object[] params) {
        // The colour is written as eight hex digits with alpha first: an int of 0x80000000 becomes
        // "#80000000".
        List<LiteElement> targets = targets();
        if (targets.isEmpty()) {
            return;
        }
        pushUndo();
        for (LiteElement element : targets) {
            // Targets that are not Element are skipped and not passed to elementChanged.
            if (element instanceof Element) {
                Element shadowed = (Element) element;
                shadowed.setShadowStyle(style);
                shadowed.setShadowRadius(((Number) params[0]).floatValue());
                shadowed.setShadowOffsetX(((Number) params[1]).floatValue());
                shadowed.setShadowOffsetY(((Number) params[2]).floatValue());
                shadowed.setShadowBrushString(String.format("#%08X", ((Number) params[3]).intValue()));
                elementChanged(element);
            }
        }
    }

    public boolean canIncreaseOpacity() {
        // True when any target can still brighten, so mixed selections stay adjustable.
        for (LiteElement element : targets()) {
            if (element instanceof Element && ((Element) element).getOpacityPercentage() < MAX_OPACITY_PERCENTAGE) {
                return true;
            }
        }
        return false;
    }

    public boolean canDecreaseOpacity() {
        for (LiteElement element : targets()) {
            if (element instanceof Element && ((Element) element).getOpacityPercentage() > MIN_OPACITY_PERCENTAGE) {
                return true;
            }
        }
        return false;
    }

    /** One tenth more opacity; false when nothing could change. */
    public boolean increaseOpacity() {
        return stepOpacity(1);
    }

    public boolean decreaseOpacity() {
        return stepOpacity(-1);
    }

    private boolean stepOpacity(int step) {
        // Returns before pushUndo when no target can move, so no empty undo step is left.
        if (step > 0 ? !canIncreaseOpacity() : !canDecreaseOpacity()) {
            return false;
        }
        pushUndo();
        for (LiteElement element : targets()) {
            if (element instanceof Element) {
                Element faded = (Element) element;
                // At a percentage of 7, a step of +1 gives 8 and alpha round(8 × 25.5) = 204; a
                // target already at the limit is clamped and stays there while the others move.
                int percentage = Math.max(MIN_OPACITY_PERCENTAGE,
                        Math.min(MAX_OPACITY_PERCENTAGE, faded.getOpacityPercentage() + step));
                faded.setOpacity(Math.round(percentage * 25.5f));
                elementChanged(element);
            }
        }
        return true;
    }

    @Nullable
    public String getCurrentText() {
        return chosenElement instanceof TextElement ? ((TextElement) chosenElement).getText() : null;
    }

    @Nullable
    public String getFontName() {
        return chosenElement instanceof TextElement ? ((TextElement) chosenElement).getFontName() : null;
    }

    /** Sets the font of the texts; a text the user has not written takes the font's default text. */
    public void setTypeface(String fontName) {
        List<TextElement> texts = textTargets();
        if (texts.isEmpty()) {
            return;
        }
        pushUndo();
        for (TextElement text : texts) {
            // The element canvas applies the font itself; texts keep their frames here, and labels
            // refit theirs when drawn.
            elementCanvas.applyFont(text, fontName, templateId);
            elementChanged(text);
        }
    }

    /** A font finished downloading: the texts in it are drawn with it from now on. */
    public void applyImageId(String fontFamilyName) {
        // Refreshes the texts in that family for this template without an undo step, since the
        // user changed nothing.
        elementCanvas.refreshFonts(fontFamilyName, templateId);
        markMaskDirty();
        invalidate();
    }

    /** "horizontal" or "vertical", as the chosen text runs. */
    public String getDirection() {
        if (chosenElement instanceof TextElement
                && ((TextElement) chosenElement).getDirection() == TextElement.DIRECTION_VERTICAL) {
            return "vertical";
        }
        return "horizontal";
    }

    public void setDirection(String direction) {
        // Anything other than "vertical" counts as horizontal; a single text already in that
        // direction leaves no undo step, while several texts always take one.
        int value = "vertical".equals(direction) ? TextElement.DIRECTION_VERTICAL : TextElement.DIRECTION_HORIZONTAL;
        List<TextElement> texts = textTargets();
        if (texts.isEmpty() || (texts.size() == 1 && texts.get(0).getDirection() == value)) {
            return;
        }
        pushUndo();
        for (TextElement text : texts) {
            text.setDirection(value);
            elementChanged(text);
        }
    }

    public String getTextAlign() {
        return chosenElement instanceof TextElement
                ? ((TextElement) chosenElement).getHorizontalAlignment() : TextElement.ALIGNMENT_CENTER;
    }

    public void setTextAlign(String alignment) {
        List<TextElement> texts = textTargets();
        // As with direction, only the single-text case checks for no change before the undo step.
        if (texts.isEmpty() || (texts.size() == 1 && alignment.equals(texts.get(0).getHorizontalAlignment()))) {
            return;
        }
        pushUndo();
        for (TextElement text : texts) {
            text.setHorizontalAlignment(alignment);
            elementChanged(text);
        }
    }

    /** Adds delta font sizes of room between lines (never less than half a line of overlap). */
    public void adjustLineSpacing(float delta) {
        // On font size 40 with spacing 0, a delta of 0.5 adds 20; spacing cannot fall below -20.
        List<TextElement> texts = textTargets();
        if (texts.isEmpty()) {
            return;
        }
        pushUndo();
        for (TextElement text : texts) {
            float size = text.getFontSize();
            text.setLineSpacing(Math.max(-size / 2, text.getLineSpacing() + delta * size));
            elementChanged(text);
        }
    }

    /** Adds delta tenths of the font size between letters (never less than a fifth of overlap). */
    public void adjustWordSpacing(float delta) {
        // On font size 40, a delta of 1 adds 4; spacing cannot fall below -8.
        List<TextElement> texts = textTargets();
        if (texts.isEmpty()) {
            return;
        }
        pushUndo();
        for (TextElement text : texts) {
            float size = text.getFontSize();
            text.setWordSpacing(Math.max(-size / 5, text.getWordSpacing() + delta * size / 10));
            elementChanged(text);
        }
    }

    /** Gives the chosen bubble another bubble style, keeping its texts, centre and width. */
    public void setEditingBubbleStyle(String bubbleId) {
        if (!(chosenElement instanceof BubbleElement)) {
            return;
        }
        pushUndo();
        BubbleElement bubble = (BubbleElement) chosenElement;
        // The frame is read before the style changes, so the old centre and width are kept: a
        // 300-wide frame switched to a 200 × 100 style becomes 150 tall about the same centre.
        RectF frame = bubble.convertToRect();
        bubble.setBubbleId(bubbleId);
        Bubble style = bubble.getBubble();
        // A style without a positive width keeps the old frame as it is.
        if (style != null && style.getWidth() > 0) {
            float height = frame.width() * style.getHeight() / style.getWidth();
            frame.top = frame.centerY() - height / 2;
            frame.bottom = frame.top + height;
            bubble.setFrame(frame);
        }
        elementChanged(bubble);
    }

    @Override
    public String getBubblePlaceholder(Region region) {
        // Every region gets the same hint text.
        return getContext().getString(R.string.default_label_hint);
    }

    /**
     * Setting elementsChanged here keeps the current gesture's undo step from being dropped in
     * endGesture.
     */
    private void elementChanged(LiteElement element) {
        elementCanvas.markNeedsRedraw(element);
        elementCanvas.setBounds(element, element.convertToRect());
        cachedCorners.remove(element);
        elementsChanged = true;
        markMaskDirty();
        invalidate();
    }

    // ---------------------------------------------------------------- mask

    public void enterMaskMode() {
        // The choice and batch are cleared without telling the chosen-changed listener.
        chosenElement = null;
        selectedElements.clear();
        maskDrawer.enterMaskingMode();
        invalidate();
    }

    public void exitMaskMode() {
        maskDrawer.exitMaskingMode();
        invalidate();
    }

    /** The picture the mask is drawn over; it follows the mask's zoom. */
    public void setBackground(ImageView background) {
        maskDrawer.setBackground(background);
    }

    public boolean hasMask() {
        return maskDrawer.hasMask();
    }

    public void clearMask() {
        maskDrawer.clear();
        invalidate();
    }

    public void chooseHardEraser() {
        maskDrawer.chooseHardEraser();
    }

    public void chooseSoftEraser() {
        maskDrawer.chooseSoftEraser();
    }

    public void chooseHardPen() {
        maskDrawer.chooseHardPen();
    }

    public void chooseSoftPen() {
        maskDrawer.chooseSoftPen();
    }

    public boolean canZoomIn() {
        return maskDrawer.canIncreaseScale();
    }

    public boolean canDecreaseScale() {
        return maskDrawer.canDecreaseScale();
    }

    public void zoomIn() {
        // Each zoom step is reported at once, so zoom buttons can refresh their state.
        maskDrawer.increaseScale();
        notifyMaskScale();
    }

    public void zoomOut() {
        maskDrawer.decreaseScale();
        notifyMaskScale();
    }

    private void notifyMaskScale() {
        invalidate();
        if (maskScaleListener != null) {
            maskScaleListener.onMaskScaleChanged();
        }
    }

    public void markMaskDirty() {
        maskDirty = true;
    }

    // ---------------------------------------------------------------- animation

    public boolean hasAnimatedShape() {
        // Hidden elements do not count, so a hidden animated shape does not keep the ticker
        // running.
        for (LiteElement element : elementCanvas.getVisibleElements()) {
            if (element instanceof ShapeElement && ((ShapeElement) element).isAnimated()) {
                return true;
            }
        }
        return false;
    }

    private void updateFrameTicker() {
        // Runs only while attached; starts any stopped animated drawables and posts the ticker
        // once, tickerRunning preventing stacked posts on repeated calls.
        boolean animated = hasAnimatedShape() && isAttachedToWindow();
        if (animated) {
            for (LiteElement element : elementCanvas.getVisibleElements()) {
                ApngDrawable drawable = elementCanvas.getAnimatedDrawable(element);
                if (drawable != null && !drawable.isRunning()) {
                    drawable.start();
                }
            }
            if (!tickerRunning) {
                tickerRunning = true;
                post(frameTicker);
            }
        } else {
            stopFrameTicker();
        }
    }

    /** Stops redrawing the animated shapes on screen; exports still draw their frames. */
    public void stopFrameTicker() {
        tickerRunning = false;
        removeCallbacks(frameTicker);
    }

    /** Fades the elements out and back in, covering a change of the canvas. */
    public void fadeOut() {
        // Cancelling first ends a fade in progress, whose cancel callback restores full alpha
        // before the new fade starts.
        animate().cancel();
        animate().alpha(0f).setDuration(150).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener is removed before the fade-in, so the fade-in's end does not start
                // another round.
                animate().setListener(null);
                invalidate();
                animate().alpha(1f).setDuration(150).start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                setAlpha(1f);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        }).start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateFrameTicker();
    }

    @Override
    public void onDetachedFromWindow() {
        // Pending ticks and long-press callbacks are removed, so nothing runs against a detached
        // view.
        stopFrameTicker();
        removeCallbacks(longPressRunnable);
        super.onDetachedFromWindow();
    }

    // ---------------------------------------------------------------- drawing

    public boolean isAccurateMode() {
        return accurateMode;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Everything from onPreDraw up to the restore shares one saved state, so any transform the
        // mask drawer sets there also applies to guides, elements, mask and frames; onPostDraw
        // runs on the restored canvas.
        int saved = canvas.save();
        maskDrawer.onPreDraw(canvas);
        if (elementCanvas.getVisibleCount() > 0) {
            canvas.setDrawFilter(drawFilter);
            // Guides are drawn under the elements, and only when at least one element is shown.
            if (dragging || auxLineVisible) {
                drawAuxLines(canvas, dragging);
            }
            for (LiteElement element : elementCanvas.getVisibleElements()) {
                drawElement(canvas, element);
            }
        }
        maskDrawer.onDraw(canvas);
        drawSelectionOverlay(canvas);
        canvas.restoreToCount(saved);
        maskDrawer.onPostDraw(canvas);
    }

    /** Draws the elements (and the mask) at the bitmap's size over what the bitmap holds. */
    public void renderToExportBitmap(Bitmap bitmap) {
        // With a 1080 × 1920 canvas and a 2160 × 3840 bitmap everything is drawn at scale 2; a
        // canvas without a size leaves the bitmap untouched.
        if (canvasWidth <= 0 || canvasHeight <= 0) {
            return;
        }
        Canvas canvas = new Canvas(bitmap);
        canvas.setDrawFilter(drawFilter);
        // The layer keeps the mask's erasing to the elements drawn here, leaving the bitmap's
        // earlier content intact when the layer merges.
        int saved = canvas.saveLayer(null, null);
        canvas.scale(bitmap.getWidth() / (float) canvasWidth, bitmap.getHeight() / (float) canvasHeight);
        accurateMode = true;
        // The finally block clears accurateMode even when drawing throws, so screen draws do not
        // stay in export mode.
        try {
            for (LiteElement element : elementCanvas.getVisibleElements()) {
                drawElement(canvas, element);
            }
        } finally {
            accurateMode = false;
        }
        if (maskDrawer.hasMask() && maskDrawer.mMaskBitmap != null) {
            canvas.drawBitmap(maskDrawer.mMaskBitmap, null, maskDrawer.mCanvasRect, maskDrawer.mMaskPaint);
        }
        canvas.restoreToCount(saved);
    }

    /** Lines through the middle of the canvas while an element is moved. */
    public void drawAuxLines(Canvas canvas, boolean moving) {
        // Guides are brighter during a drag than when only shown.
        auxPaint.setAlpha(moving ? 0xC0 : 0x80);
        canvas.drawLine(canvasWidth / 2f, 0, canvasWidth / 2f, canvasHeight, auxPaint);
        canvas.drawLine(0, canvasHeight / 2f, canvasWidth, canvasHeight / 2f, auxPaint);
    }

    /** A dashed frame around the chosen element and every selected one. */
    public void drawSelectionOverlay(Canvas canvas) {
        if (!editable || maskDrawer.inMaskMode()) {
            return;
        }
        for (LiteElement element : targets()) {
            // Chosen or selected elements that are hidden get no frame.
            if (!elementCanvas.containsVisible(element)) {
                continue;
            }
            // Corners come as four x, y pairs, top-left, top-right, bottom-right, bottom-left,
            // already rotated, so the path traces the rotated frame.
            float[] corners = cornersOf(element);
            framePath.reset();
            framePath.moveTo(corners[0], corners[1]);
            for (int i = 2; i < 8; i += 2) {
                framePath.lineTo(corners[i], corners[i + 1]);
            }
            framePath.close();
            canvas.drawPath(framePath, framePaint);
        }
    }

    public void drawElement(Canvas canvas, LiteElement element) {
        // Elements of kinds not matched here, including a TextElement that is not a label, are not
        // drawn.
        if (element instanceof LabelElement) {
            drawLabel(canvas, (LabelElement) element);
        } else if (element instanceof BubbleElement) {
            bubbleRenderer.drawBubble((BubbleElement) element, canvas);
        } else if (element instanceof ShapeElement) {
            drawShape(canvas, (ShapeElement) element);
        } else if (element instanceof StrokeElement) {
            // Strokes are drawn at full alpha and rotated, without opacity or flip.
            Bitmap bitmap = strokeBitmap((StrokeElement) element);
            if (bitmap != null) {
                RectF frame = element.convertToRect();
                canvas.save();
                canvas.rotate(element.getRotationAngle(), frame.centerX(), frame.centerY());
                bitmapPaint.setAlpha(255);
                canvas.drawBitmap(bitmap, null, frame, bitmapPaint);
                canvas.restore();
            }
        }
    }

    private void drawShape(Canvas canvas, ShapeElement shape) {
        // One source is drawn, by priority: animated drawable, then cached bitmap, then picture;
        // an empty frame draws nothing.
        RectF frame = shape.convertToRect();
        if (frame == null || frame.isEmpty()) {
            return;
        }
        canvas.save();
        canvas.rotate(shape.getRotationAngle(), frame.centerX(), frame.centerY());
        applyFlip(canvas, shape, frame);
        ApngDrawable animated = elementCanvas.getAnimatedDrawable(shape);
        Bitmap bitmap = elementCanvas.getCachedBitmap(shape);
        if (animated != null) {
            animated.setBounds(Math.round(frame.left), Math.round(frame.top), Math.round(frame.right), Math.round(frame.bottom));
            animated.setAlpha(shape.getOpacity());
            animated.draw(canvas);
        } else if (bitmap != null) {
            bitmapPaint.setAlpha(shape.getOpacity());
            canvas.drawBitmap(bitmap, null, frame, bitmapPaint);
        } else {
            Picture picture = elementCanvas.getPicture(shape);
            // The picture is stretched to fill the frame: a 100 × 50 picture in a 300 × 300 frame
            // is scaled by 3 across and 6 down.
            if (picture != null && picture.getWidth() > 0 && picture.getHeight() > 0) {
                canvas.translate(frame.left, frame.top);
                canvas.scale(frame.width() / picture.getWidth(), frame.height() / picture.getHeight());
                canvas.drawPicture(picture);
            }
        }
        canvas.restore();
    }

    /**
     * Scaling by -1 about the frame's centre mirrors in place, so the element stays where it was.
     */
    private static void applyFlip(Canvas canvas, LiteElement element, RectF frame) {
        if (element instanceof Element && ((Element) element).isFlipped()) {
            Element flipped = (Element) element;
            canvas.scale(flipped.isFlippedHorizontally() ? -1 : 1, flipped.isFlippedVertically() ? -1 : 1,
                    frame.centerX(), frame.centerY());
        }
    }

    @Nullable
    private Bitmap strokeBitmap(StrokeElement element) {
        // A failed decode is not cached, so it is tried again on every draw.
        Bitmap bitmap = strokeBitmaps.get(element);
        File file = element.getFile();
        if (bitmap == null && file != null && file.exists()) {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (bitmap != null) {
                strokeBitmaps.put(element, bitmap);
            }
        }
        return bitmap;
    }

    /**
     * Draws a label in its frame; the frame is first fitted, about its centre, to the text as it
     * measures now.
     */
    public void drawLabel(Canvas canvas, LabelElement label) {
        Paint paint = elementCanvas.getPaint(label);
        RectF frame = label.convertToRect();
        if (paint == null || frame == null) {
            return;
        }
        applyTextStyle(label, paint);
        float[] size = measureText(label.getFontSize(), paint, label);
        // The half-pixel tolerance avoids rewriting the frame over rounding; a 200 × 60 frame
        // whose text now measures 240 × 60 is inset by -20 and 0, growing to 240 wide around the
        // same centre.
        if (Math.abs(size[0] - frame.width()) > 0.5f || Math.abs(size[1] - frame.height()) > 0.5f) {
            frame.inset((frame.width() - size[0]) / 2, (frame.height() - size[1]) / 2);
            label.setFrame(frame);
            // The frame changed, so the selection overlay must rebuild its corners.
            cachedCorners.remove(label);
        }
        canvas.save();
        canvas.rotate(label.getRotationAngle(), frame.centerX(), frame.centerY());
        if (label.hasBackground()) {
            // A font size of 40 with background padding 1.5 gives 10 px on each side; a padding of
            // 1 or less gives none.
            float padding = label.getFontSize() * Math.max(0f, label.getBackgroundPadding() - 1) / 2;
            backgroundPaint.setColor(label.getSolidBackgroundColor());
            // The background's own alpha is scaled by the label's opacity: alpha 200 at opacity
            // 128 gives 100.
            backgroundPaint.setAlpha(Color.alpha(label.getSolidBackgroundColor()) * label.getOpacity() / 255);
            canvas.drawRect(frame.left - padding, frame.top - padding, frame.right + padding, frame.bottom + padding,
                    backgroundPaint);
        }
        // The flip is applied after the background, which is symmetric about the centre, so only
        // the text is mirrored.
        applyFlip(canvas, label, frame);
        drawTextLayout(canvas, label, label.getText(), alignmentOf(label), paint, label.getLineSpacing(), frame);
        canvas.restore();
    }

    protected static Layout.Alignment alignmentOf(TextElement element) {
        // Justified text lays out as left-aligned; buildLayout adds inter-word justification for
        // it.
        switch (element.getHorizontalAlignment()) {
            case TextElement.ALIGNMENT_LEFT:
            case TextElement.ALIGNMENT_JUSTIFIED:
                return Layout.Alignment.ALIGN_NORMAL;
            case TextElement.ALIGNMENT_RIGHT:
                return Layout.Alignment.ALIGN_OPPOSITE;
            default:
                return Layout.Alignment.ALIGN_CENTER;
        }
    }

    /** Typeface, colour, opacity and shadow of the text. */
    public void applyTextStyle(TextElement element, Paint paint) {
        // A missing typeface leaves the paint's current one in place.
        Typeface typeface = elementCanvas.getTypeface(element.getFontName());
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
        applyTextPaint(element, paint);
        paint.setShader(null);
        Brush brush = element.getForegroundBrush();
        // Brushes other than a solid colour are drawn white, since only a solid colour can be set
        // on the paint here.
        paint.setColor(brush instanceof SolidColorBrush ? ((SolidColorBrush) brush).getColor() : Color.WHITE);
        // setColor also set the colour's alpha, which is then scaled by the element's opacity.
        paint.setAlpha(paint.getAlpha() * element.getOpacity() / 255);
        if (LiteElement.SHADOW_NONE.equals(element.getShadowStyle())) {
            paint.clearShadowLayer();
        } else {
            // The radius never drops below the hard-shadow radius, so a zero radius still casts a
            // visible shadow.
            paint.setShadowLayer(Math.max(element.getShadowRadius(), LiteElement.HARD_SHADOW_RADIUS),
                    element.getShadowOffsetX(), element.getShadowOffsetY(), element.getSolidShadowColor());
        }
    }

    /** Hook for paints that load their typeface themselves. */
    public void applyTextPaint(TextElement element, Paint paint) {
    }

    /**
     * Draws the text into the frame: rows of lines, or for vertical text columns of characters from
     * right to left; a stroke is drawn under the fill. spacingAdd is the extra room between lines.
     */
    public void drawTextLayout(Canvas canvas, TextElement element, String text, Layout.Alignment align,
                               Paint paint, float spacingAdd, RectF frame) {
        // When the paint is already a TextPaint, the stroke pass changes the caller's paint
        // itself; the fill pass resets style and colour but keeps the stroke width.
        TextPaint textPaint = textPaintOf(paint, element);
        // The fill colour is saved first, because the stroke pass overwrites the colour.
        int fillColor = paint.getColor();
        boolean stroke = element.getStrokeThickness() > 0
                && TextElement.STROKE_STYLE_FILL.equals(element.getStrokeStyle());
        // Pass 0 draws the stroke and runs only when a fill-style stroke is set; pass 1 draws the
        // fill over it.
        for (int pass = stroke ? 0 : 1; pass < 2; pass++) {
            if (pass == 0) {
                textPaint.setStyle(Paint.Style.STROKE);
                textPaint.setStrokeWidth(element.getStrokeThickness());
                textPaint.setColor(element.getSolidStrokeColor());
                // The stroke colour's alpha is scaled by opacity, as the fill's already was in
                // applyTextStyle.
                textPaint.setAlpha(textPaint.getAlpha() * element.getOpacity() / 255);
            } else {
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setColor(fillColor);
            }
            if (element.getDirection() == TextElement.DIRECTION_VERTICAL) {
                drawVerticalText(canvas, element, text, textPaint, spacingAdd, frame);
            } else {
                // The layout is rebuilt for each pass, as the stroke changes the paint it measures
                // with.
                StaticLayout layout = buildLayout(element, text, textPaint, align, spacingAdd, frame.width());
                canvas.save();
                canvas.translate(frame.left, frame.top);
                layout.draw(canvas);
                canvas.restore();
            }
        }
    }

    private void drawVerticalText(Canvas canvas, TextElement element, String text, TextPaint paint,
                                  float spacingAdd, RectF frame) {
        // At text size 40 with spacing 10 and word spacing 5, columns are 50 apart starting 25
        // left of the frame's right edge, and characters step 45 down; the first baseline sits one
        // ascent below the top.
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float columnWidth = paint.getTextSize() + spacingAdd;
        float step = paint.getTextSize() + element.getWordSpacing();
        float x = frame.right - columnWidth / 2;
        paint.setTextAlign(Paint.Align.CENTER);
        // The limit of -1 keeps empty columns, so a blank line still takes its width.
        for (String column : text.split("\n", -1)) {
            float y = frame.top - metrics.ascent;
            // Steps by code point, so a character outside the basic plane is drawn whole rather
            // than as two halves.
            for (int i = 0; i < column.length(); i = column.offsetByCodePoints(i, 1)) {
                int end = column.offsetByCodePoints(i, 1);
                canvas.drawText(column, i, end, x, y, paint);
                y += step;
            }
            x -= columnWidth;
        }
        // The paint may be the caller's, so its alignment is restored for later draws.
        paint.setTextAlign(Paint.Align.LEFT);
    }

    private TextPaint textPaintOf(Paint paint, TextElement element) {
        // Letter spacing is set in ems: a word spacing of 4 at size 40 gives 0.1.
        TextPaint textPaint = paint instanceof TextPaint ? (TextPaint) paint : new TextPaint(paint);
        if (textPaint.getTextSize() > 0) {
            textPaint.setLetterSpacing(element.getWordSpacing() / textPaint.getTextSize());
        }
        return textPaint;
    }

    private static StaticLayout buildLayout(TextElement element, String text, TextPaint paint,
                                            Layout.Alignment align, float spacingAdd, float width) {
        // StaticLayout needs a positive width; rounding up keeps a fractional width from wrapping
        // the last glyph.
        int layoutWidth = Math.max(1, (int) Math.ceil(width));
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, text.length(), paint, layoutWidth)
                .setAlignment(align)
                .setLineSpacing(spacingAdd, 1f)
                .setIncludePad(false);
        if (TextElement.ALIGNMENT_JUSTIFIED.equals(element.getHorizontalAlignment())) {
            builder.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
        return builder.build();
    }

    /** Width, height and first baseline of the text at the given size; leaves the paint at it. */
    public float[] measureText(float textSize, Paint paint, TextElement element) {
        // The size is set on the caller's paint, which stays at it afterwards.
        paint.setTextSize(textSize);
        TextPaint textPaint = textPaintOf(paint, element);
        String text = element.getText();
        if (element.getDirection() == TextElement.DIRECTION_VERTICAL) {
            String[] columns = text.split("\n", -1);
            int longest = 0;
            for (String column : columns) {
                longest = Math.max(longest, column.codePointCount(0, column.length()));
            }
            // Columns "ab" and "cde" at size 40 with line spacing 10 and word spacing 0 measure
            // 100 wide and 120 tall.
            float width = columns.length * (textSize + element.getLineSpacing());
            float height = longest * (textSize + element.getWordSpacing());
            return new float[]{Math.max(width, 0), Math.max(height, 0), -textPaint.getFontMetrics().ascent};
        }
        // The widest line unwrapped sets the width, and a layout at that width gives the height
        // and first baseline.
        float width = Layout.getDesiredWidth(text, textPaint);
        StaticLayout layout = buildLayout(element, text, textPaint, Layout.Alignment.ALIGN_NORMAL,
                element.getLineSpacing(), width);
        return new float[]{width, layout.getHeight(), layout.getLineCount() > 0 ? layout.getLineBaseline(0) : 0};
    }

    /** The font size whose line of text is the given height tall. */
    public float findFontSizeForHeight(Paint paint, float height) {
        // A copy keeps the caller's paint size; line height grows linearly with text size, so one
        // probe at 100 suffices: a 117 px line at size 100 makes a 108 px target about 92.3.
        Paint probe = new Paint(paint);
        probe.setTextSize(100);
        Paint.FontMetrics metrics = probe.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        return lineHeight <= 0 ? height : height * 100 / lineHeight;
    }

    // ---------------------------------------------------------------- geometry

    /**
     * Scales the element about its centre: shapes, bubbles and strokes by their frame (never below
     * {@link #minElementSize} on both sides), texts by their font size (never to 10 or less).
     */
    public boolean scaleElement(LiteElement element, float scale) {
        if (element == null) {
            return false;
        }
        cachedCorners.remove(element);
        if (element instanceof TextElement) {
            TextElement text = (TextElement) element;
            // A size of 12 scaled by 0.8 gives 9.6 and is refused; enlarging is never refused.
            if (scale < 1 && text.getFontSize() * scale <= 10) {
                return false;
            }
            text.setFontSize(text.getFontSize() * scale);
        } else {
            RectF frame = element.convertToRect();
            tempMatrix.setScale(scale, scale, frame.centerX(), frame.centerY());
            tempMatrix.mapRect(frame);
            // Shrinking is refused only when both sides would go below the minimum, so with 72 px
            // a 300 × 60 frame can still halve to 150 × 30.
            if (scale < 1 && frame.width() < minElementSize && frame.height() < minElementSize) {
                return false;
            }
            element.setFrame(frame);
        }
        cachedCorners.remove(element);
        elementsChanged = true;
        markMaskDirty();
        return true;
    }

    private void rotateElement(LiteElement element, float degrees) {
        // The remainder keeps angles within one turn either way; negative angles stay negative.
        element.setRotationAngle((element.getRotationAngle() + degrees) % 360);
        cachedCorners.remove(element);
        elementsChanged = true;
    }

    /** Moves the element, snapping its edges and middle to the canvas's. */
    private void moveElement(LiteElement element, float dx, float dy, float rawX, float rawY) {
        // The snap lines are set at the positions the move would reach, rounded to whole pixels.
        RectF frame = element.convertToRect();
        elementColumns.setStartLine(Math.round(frame.left + dx));
        elementColumns.setMiddleLine(Math.round(frame.centerX() + dx));
        elementColumns.setEndLine(Math.round(frame.right + dx));
        elementRows.setStartLine(Math.round(frame.top + dy));
        elementRows.setMiddleLine(Math.round(frame.centerY() + dy));
        elementRows.setEndLine(Math.round(frame.bottom + dy));
        // The groups return the deltas to apply, adjusted when an edge or middle comes near a
        // canvas line; the screen position is passed alongside.
        dx = elementColumns.onMove(canvasColumns, dx, rawX, false);
        dy = elementRows.onMove(canvasRows, dy, rawY, false);
        frame.offset(dx, dy);
        element.setFrame(frame);
        cachedCorners.remove(element);
        elementsChanged = true;
        // The listener hears only when the combined snap mask changes.
        int mask = elementColumns.getAlignmentMask() | elementRows.getAlignmentMask();
        if (mask != alignmentMask) {
            alignmentMask = mask;
            if (alignmentListener != null) {
                alignmentListener.onAlignmentChanged(mask);
            }
        }
    }

    protected float[] cornersOf(LiteElement element) {
        // Corners are computed once per element and reused until a change removes the cache entry.
        float[] corners = cachedCorners.get(element);
        if (corners == null) {
            RectF frame = element.convertToRect();
            corners = new float[]{frame.left, frame.top, frame.right, frame.top,
                    frame.right, frame.bottom, frame.left, frame.bottom};
            tempMatrix.setRotate(element.getRotationAngle(), frame.centerX(), frame.centerY());
            tempMatrix.mapPoints(corners);
            cachedCorners.put(element, corners);
        }
        return corners;
    }

    /** The topmost drawn element under the point, or null. */
    @Nullable
    public LiteElement findElementAt(float x, float y) {
        List<LiteElement> visible = elementCanvas.getVisibleElements();
        // Walks from the top of the drawing order, so the element drawn last wins where they
        // overlap.
        for (int i = visible.size() - 1; i >= 0; i--) {
            LiteElement element = visible.get(i);
            if (element instanceof BubbleElement) {
                // Bubbles use the renderer's own hit test, which sees every visible element, and
                // skip the frame test.
                if (bubbleRenderer.hitTestBubble(visible, (BubbleElement) element, x, y)) {
                    return element;
                }
                continue;
            }
            RectF frame = element.convertToRect();
            float[] point = {x, y};
            // The point is turned back by the element's rotation, so an upright frame can be
            // tested.
            tempMatrix.setRotate(-element.getRotationAngle(), frame.centerX(), frame.centerY());
            tempMatrix.mapPoints(point);
            // With a 72 px minimum a 300 × 20 frame is padded by 26 px on each side, giving a 352
            // × 72 target.
            float slack = Math.max(0, (minElementSize - Math.min(frame.width(), frame.height())) / 2);
            frame.inset(-slack, -slack);
            if (frame.contains(point[0], point[1])) {
                return element;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In mask mode every touch goes to the mask drawer and elements are left alone.
        if (maskDrawer.inMaskMode()) {
            boolean handled = maskDrawer.onTouchEvent(event);
            invalidate();
            return handled;
        }
        // Returning false at the down event means no further events of that gesture arrive here.
        if (!editable || !elementLayoutEnabled) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Every per-gesture flag is reset, so nothing from the last gesture carries into
                // this one.
                downX = lastX = x;
                downY = lastY = y;
                moved = false;
                longPressed = false;
                pressedOutside = false;
                gestureStarted = false;
                elementsChanged = false;
                touchedElement = findElementAt(x, y);
                postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                removeCallbacks(longPressRunnable);
                // A pinch needs a chosen element and exactly two fingers, and not after a long
                // press; it acts on the chosen element wherever the fingers are.
                if (chosenElement != null && event.getPointerCount() == 2 && !longPressed) {
                    pinching = true;
                    moved = true;
                    startGesture();
                    pinchDistance = spacing(event);
                    pinchAngle = angle(event);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pinching && event.getPointerCount() >= 2) {
                    float distance = spacing(event);
                    float rotation = angle(event);
                    // The ratio guard avoids dividing by zero when both fingers coincide; rotation
                    // still applies.
                    if (pinchDistance > 0 && distance > 0) {
                        scaleElement(chosenElement, distance / pinchDistance);
                    }
                    rotateElement(chosenElement, rotation - pinchAngle);
                    pinchDistance = distance;
                    pinchAngle = rotation;
                    invalidate();
                } else if (!pinching && !longPressed) {
                    // The slop test runs until the first real move, which also cancels the long
                    // press.
                    if (!moved && Math.hypot(x - downX, y - downY) > touchSlop) {
                        moved = true;
                        removeCallbacks(longPressRunnable);
                        // Dragging an element that is not chosen chooses it first, but not while a
                        // batch selection is active.
                        if (touchedElement != null && touchedElement != chosenElement && selectedElements.isEmpty()) {
                            chooseByUser(touchedElement, null);
                        }
                    }
                    // Only the chosen element moves; a drag on empty canvas or on another element
                    // during a batch moves nothing.
                    if (moved && touchedElement != null && touchedElement == chosenElement) {
                        startGesture();
                        dragging = true;
                        moveElement(chosenElement, x - lastX, y - lastY, event.getRawX(), event.getRawY());
                        invalidate();
                    }
                }
                // The last point updates on every move, so each move applies only the change since
                // the previous event.
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // Going from two fingers to one, the remaining finger's position becomes the
                // reference, so the next drag step does not jump.
                if (event.getPointerCount() == 2) {
                    pinching = false;
                    int remaining = event.getActionIndex() == 0 ? 1 : 0;
                    lastX = event.getX(remaining);
                    lastY = event.getY(remaining);
                }
                return true;
            case MotionEvent.ACTION_UP:
                removeCallbacks(longPressRunnable);
                // A long press ends without a tap, reporting the release only when it began on
                // empty canvas.
                if (longPressed) {
                    if (pressedOutside && longPressListener != null) {
                        longPressListener.onReleased();
                    }
                } else if (!moved) {
                    onTap(touchedElement);
                }
                // Ends the gesture on every lift: drops an unused undo step, refreshes the chosen
                // element and resets the drag state.
                endGesture();
                return true;
            case MotionEvent.ACTION_CANCEL:
                cancelGesture();
                return true;
            default:
                return true;
        }
    }

    private void onTap(@Nullable LiteElement element) {
        // A tap on empty canvas clears any choice; with a batch active, tapping an element adds or
        // removes it; tapping another element chooses it.
        if (element == null) {
            if (chosenElement != null || !selectedElements.isEmpty()) {
                chooseByUser(null, null);
            }
        } else if (!selectedElements.isEmpty()) {
            toggleSelected(element);
        } else if (element == chosenElement) {
            if ((element instanceof TextElement || element instanceof BubbleElement) && editListener != null) {
                editListener.onEditRequested();
            }
        } else {
            chooseByUser(element, null);
        }
    }

    /**
     * A long press outside the elements tells the long-press listener; on the chosen element it
     * opens the copy / flip / order popup; on another element, in batch mode, it adds that element
     * to the ones edited together.
     */
    private void onLongPress(@Nullable LiteElement element, float x, float y) {
        // The long-press listener hears only presses outside every element.
        if (element == null) {
            pressedOutside = true;
            if (longPressListener != null) {
                longPressListener.onPressed();
            }
        } else if (supportBatchMode && chosenElement != null && element != chosenElement) {
            toggleSelected(element);
        } else {
            if (element != chosenElement) {
                chooseByUser(element, null);
            }
            // The popup is told whether the element can be flipped.
            new ElementPopup(getContext(), this).showAtAnchor(x, y, element.getFlipable());
        }
    }

    private void toggleSelected(LiteElement element) {
        // With A chosen and no batch, toggling B gives [A, B] with B chosen; toggling B again
        // leaves [A], which becomes a plain choice of A.
        List<LiteElement> batch = new ArrayList<>(selectedElements);
        if (batch.isEmpty() && chosenElement != null) {
            batch.add(chosenElement);
        }
        if (!batch.remove(element)) {
            batch.add(element);
        }
        if (batch.size() > 1) {
            chooseByUser(null, batch);
        } else {
            chooseByUser(batch.isEmpty() ? null : batch.get(0), null);
        }
    }

    private void startGesture() {
        // The undo snapshot is taken before the first change of the gesture, and only once per
        // gesture.
        if (gestureStarted) {
            return;
        }
        gestureStarted = true;
        elementsChanged = false;
        pushUndo();
        if (elementActionListener != null) {
            elementActionListener.onElementActionStart();
        }
    }

    private void endGesture() {
        if (gestureStarted) {
            // A gesture that changed nothing pops its own snapshot, so it leaves no undo step.
            if (!elementsChanged && !undoStack.isEmpty()) {
                undoStack.pop();
                postUndoStatus();
            }
            if (chosenElement != null) {
                // Refreshes the chosen element's bounds and caches once after the many cheap
                // per-move updates.
                elementChanged(chosenElement);
            }
        }
        if (alignmentMask != 0 || dragging) {
            alignmentMask = 0;
            if (alignmentListener != null) {
                alignmentListener.onAlignmentReset();
            }
        }
        gestureStarted = false;
        dragging = false;
        pinching = false;
        touchedElement = null;
        invalidate();
    }

    private void cancelGesture() {
        // A cancelled long press on empty canvas still reports its release, so the listener never
        // stays in the pressed state.
        removeCallbacks(longPressRunnable);
        if (longPressed && pressedOutside && longPressListener != null) {
            longPressListener.onReleased();
        }
        longPressed = false;
        pressedOutside = false;
        endGesture();
    }

    private static float spacing(MotionEvent event) {
        // Distance between the first two pointers; callers check there are at least two.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        // The angle runs from -180 to 180 degrees; crossing that jump gives a delta near ±360,
        // which lands on the same visible angle.
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }

    // ---------------------------------------------------------------- listeners

    public void setOnChosenChangedListener(ChosenChangedListener listener) {
        chosenChangedListener = listener;
    }

    public void setOnEditListener(EditListener listener) {
        editListener = listener;
    }

    public void setOnLongPressListener(LongPressListener listener) {
        longPressListener = listener;
    }

    public void setOnAlignmentChangedListener(AlignmentListener listener) {
        alignmentListener = listener;
    }

    public void setElementActionListener(ElementActionListener listener) {
        elementActionListener = listener;
    }

    public MaskScaleListener getOnMaskScaleChangedListener() {
        return maskScaleListener;
    }

    public void setOnMaskScaleChangedListener(MaskScaleListener listener) {
        maskScaleListener = listener;
    }
}
