/*
 * Robolectric tests of LoadingView, which is attached to a FrameLayout root and then reacts to
 * DownloadMissingProductEvent updates and to clicks. attach creates a view, registers a listener
 * that records each callback in the shared calls log, and attaches it. Tests then call update or
 * performClick and check the view's parent and the log. The log belongs to the test instance, so
 * it collects callbacks from every view attached during one test.
 */
package com.by.butter.camera.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.FrameLayout;

import com.by.butter.camera.event.DownloadMissingProductEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadingViewTest {

    /**
     * Each callback appends a token ending in a semicolon, so the order and number of calls read
     * as one string, for example "cancel;cancel;" after two cancels.
     */
    private final StringBuilder calls = new StringBuilder();

    private LoadingView attach(FrameLayout root) {
        LoadingView view = new LoadingView(RuntimeEnvironment.getApplication(), null);
        view.setProgressListener(new LoadingView.ProgressListener() {
            @Override
            public void onCancel() {
                calls.append("cancel;");
            }

            @Override
            public void onComplete() {
                calls.append("complete;");
            }
        });
        view.attachTo(root);
        return view;
    }

    /** The overlay covers the screen while products download and goes when they are in. */
    @Test
    public void coversTheScreenUntilTheDownloadFinishes() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout root = new FrameLayout(context);
        LoadingView view = attach(root);

        view.update(new DownloadMissingProductEvent(DownloadMissingProductEvent.CATEGORY_FONT,
                DownloadMissingProductEvent.STATUS_DOWNLOADING));
        // While downloading, the view is a child of root and no callback has fired yet.
        assertSame(root, view.getParent());
        assertEquals("", calls.toString());

        view.update(new DownloadMissingProductEvent(DownloadMissingProductEvent.CATEGORY_FONT,
                DownloadMissingProductEvent.STATUS_FINISH));
        // A finish event detaches the view and reports exactly one completion.
        assertNull(view.getParent());
        assertEquals("complete;", calls.toString());
    }

    /** A failed download, or a tap on the overlay, cancels instead of completing. */
    @Test
    public void failureAndTapCancel() {
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        LoadingView failed = attach(root);
        failed.update(new DownloadMissingProductEvent(DownloadMissingProductEvent.CATEGORY_SHAPE,
                DownloadMissingProductEvent.STATUS_FAIL));
        assertNull(failed.getParent());

        // Attached to the same root after the failed view has left it. The shared log therefore
        // expects two cancels: one from the failure and one from the click.
        LoadingView tapped = attach(root);
        tapped.performClick();
        assertNull(tapped.getParent());
        assertEquals("cancel;cancel;", calls.toString());
    }
}
