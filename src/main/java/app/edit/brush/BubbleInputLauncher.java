/*
 * Builds an InputActivity intent from a bubble element's editing state and routes to it. It picks
 * the bubble region that matches the element's editing index and finds the content with that
 * region's index. It then passes the content's text, the editing font path, the editing index, a
 * bubble flag and the application's current process type as extras. The editing state is cleared
 * just before routing, so everything is read from it first.
 */
package app.edit.brush;

import android.content.Context;
import android.content.Intent;

import com.by.butter.camera.ButterApplication;
import com.by.butter.camera.activity.InputActivity;
import com.by.butter.camera.entity.Editable;
import com.by.butter.camera.entity.edit.bubble.Bubble;
import com.by.butter.camera.entity.edit.bubble.Region;
import com.by.butter.camera.entity.edit.element.BubbleElement;
import com.by.butter.camera.entity.edit.element.Content;
import com.by.butter.camera.widget.template.TemplateLayout;

import app.router.RouterKt;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

/**
 * Opens the text input screen for the region of a bubble that is being edited.
 */
public final class BubbleInputLauncher {
    public static final BubbleInputLauncher INSTANCE = new BubbleInputLauncher();

    /**
     * Returns true only after routing. It returns false when any argument is null, the editable is
     * not a BubbleElement, the bubble or its regions are null, or no region matches; in those
     * cases nothing is cleared or launched.
     */
    public final boolean launchBubbleInput(@Nullable Context context, @Nullable TemplateLayout templateLayout,
            @Nullable Editable editable) {
        if (context != null && editable != null && templateLayout != null) {
            if (editable instanceof BubbleElement) {
                Intent i = new Intent(context, InputActivity.class);
                BubbleElement bubbleElement = (BubbleElement) editable;
                Bubble bubble = bubbleElement.getBubble();
                if (bubble != null) {
                    Iterable<Region> regions = bubble.getRegions();
                    Region target = null;
                    if (regions != null) {
                        Iterator<Region> iterator = regions.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                break;
                            }
                            Region it = iterator.next();
                            // A null editing index matches the first region the iterator yields.
                            // Otherwise only a region with an equal index matches; for example,
                            // editing index 2 skips regions with indexes 0 and 1.
                            boolean isMatchingIndex = bubbleElement.getEditingIndex() == null || bubbleElement
                                    .getEditingIndex().intValue() == it.getIndex();
                            if (isMatchingIndex) {
                                target = it;
                                break;
                            }
                        }
                    }
                    if (target != null) {
                        Iterable<Content> contents = bubbleElement.getContents();
                        Content targetContent = null;
                        if (contents != null) {
                            Iterator<Content> contentIterator = contents.iterator();
                            while (true) {
                                if (!contentIterator.hasNext()) {
                                    break;
                                }
                                Content candidate = contentIterator.next();
                                // Content is matched by the chosen region's index. With null
                                // contents or no match, the text extra is put as null.
                                if (candidate.getIndex() == target.getIndex()) {
                                    targetContent = candidate;
                                    break;
                                }
                            }
                        }
                        Content content = targetContent;
                        String text = content != null ? content.getContent() : null;
                        i.putExtra("text", text);
                        i.putExtra("font", bubbleElement.getEditingFontPath());
                        i.putExtra("index", bubbleElement.getEditingIndex());
                        i.putExtra("bubble", true);
                        ButterApplication application = ButterApplication.getInstance();
                        // Throws a NullPointerException if getInstance returns null, rather than
                        // reading a process type from it.
                        Intrinsics.checkNotNullExpressionValue(application, "ButterApplication.getInstance()");
                        i.putExtra("previous_process_type", application.getProcessType());
                        // Must stay after the putExtra calls above, because they read the font
                        // path and index from this same editing state.
                        bubbleElement.clearEditing();
                        RouterKt.route(context, i);
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }
}
