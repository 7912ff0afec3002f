/*
 * Checks how DownloadManager turns the download runner's event-bus events into callback calls for
 * one item type, here "font". The callback records each call as a string, so a test compares the
 * whole sequence at once. Setup starts the manager on a freshly initialized bus, and teardown
 * stops it. Each test asks for a download and posts events by hand, as the runner would. It then
 * checks which events reached the callback and whether the item still counts as downloading.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.download.downloadable.Downloadable;
import app.download.schema.DownloadItem;
import app.download.schema.DownloadTask;
import app.download.task.TaskDetails;
import app.download.task.TaskKey;
import app.download.task.TaskProgressRecord;
import app.download.task.TaskSummary;
import app.event.EventBusUtils;

import com.by.butter.camera.productdownload.event.FailedEvent;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A panel follows its item downloads through the events the download runner posts. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    /**
     * Ordered record of callback calls; comparing it with an expected list checks both which
     * events passed and their order.
     */
    private final List<String> calls = new ArrayList<>();
    private DownloadManager manager;

    private final DownloadManager.DownloadCallback callback = new DownloadManager.DownloadCallback() {
        @Override
        public void onStart(String id) {
            calls.add("start " + id);
        }

        @Override
        public void onDownloadProgress(String key, String type, String id, float progress) {
            calls.add("progress " + id + " " + progress);
        }

        @Override
        public void onDownloadFinished(String key, String type, String id) {
            calls.add("fetched " + id);
        }

        @Override
        public void onDownloadSucceeded(String id, String key, String type) {
            calls.add("succeeded " + id);
        }

        @Override
        public void onDownloadFailed(String id) {
            calls.add("failed " + id);
        }

        @Override
        public void onComplete(String key) {
            calls.add("complete " + key);
        }
    };

    /**
     * Single.never() neither emits nor fails if subscribed, so only the events posted by hand move
     * a download on.
     */
    private static DownloadTask task(String key) {
        return new DownloadTask(key, new DownloadItem(key) {
            @Override
            public Single<? extends Downloadable> createSingle() {
                return Single.never();
            }
        });
    }

    @Before
    public void setUp() {
        EventBusUtils.init(RuntimeEnvironment.getApplication());
        // The manager is built for "font" items; the brush event in the first test shows other
        // types are not reported.
        manager = new DownloadManager(callback, "font");
        manager.start();
    }

    @After
    public void tearDown() {
        manager.stop();
    }

    @Test
    public void followsAFontDownloadToTheEnd() {
        // Asking for the download reports "start" at once and marks f1 as downloading.
        manager.download("f1");
        assertTrue(manager.isDownloading("f1"));

        DownloadTask font = task("f1");
        // The events go in runner order (progress, details, summary, key), and the callback
        // reports them as progress, fetched, succeeded and complete.
        EventBusUtils.post(new TaskProgressRecord(font, "f1", 0, "font", 0.5f));
        // Another kind of item is not this panel's.
        EventBusUtils.post(new TaskProgressRecord(task("b1"), "b1", 0, "brush", 0.5f));
        EventBusUtils.post(new TaskDetails(font, "f1", 0, "font"));
        EventBusUtils.post(new TaskSummary(font, "f1", 0, "font"));
        EventBusUtils.post(new TaskKey(font));

        // 0.5f prints as "0.5" when joined into the recorded string.
        assertEquals(java.util.Arrays.asList("start f1", "progress f1 0.5", "fetched f1", "succeeded f1", "complete f1"), calls);
        // After the last event, f1 no longer counts as downloading.
        assertFalse(manager.isDownloading("f1"));
    }

    @Test
    public void reportsOnlyTheFailuresOfItsOwnDownloads() {
        manager.download("f2");
        // This manager never asked for f3, so its failure is not reported.
        EventBusUtils.post(new FailedEvent(task("f3"), FailedEvent.TYPE_DEFAULT));
        EventBusUtils.post(new FailedEvent(task("f2"), FailedEvent.TYPE_DEFAULT));

        assertEquals(java.util.Arrays.asList("start f2", "failed f2"), calls);
        // A failure also ends the item's download.
        assertFalse(manager.isDownloading("f2"));
    }

    @Test
    public void hearsNothingOnceStopped() {
        manager.download("f4");
        // After stop, the event that would complete f4 reaches no callback, so only the start call
        // is recorded.
        manager.stop();
        EventBusUtils.post(new TaskKey(task("f4")));

        assertEquals(java.util.Collections.singletonList("start f4"), calls);
    }
}
