/*
 * Two shared executors: a single thread for tasks that must run one after another in submission
 * order, and a pool for independent tasks. Because the queue is unbounded, ThreadPoolExecutor
 * keeps at most its 8 core threads and queues the remaining tasks.
 */
package app.launcher.icon;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {
    public static ExecutorService serialExecutor = Executors.newSingleThreadExecutor();
    public static ThreadPoolExecutor threadPool =
            new ThreadPoolExecutor(8, 32, 1, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>());

    public static void runInPool(Runnable r) {
        threadPool.execute(r);
    }

    public static void runSerially(Runnable r) {
        serialExecutor.execute(r);
    }
}
