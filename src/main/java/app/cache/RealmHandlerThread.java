/*
 * Runs a Looper on one executor thread that owns its own Realm instance, so callbacks posted
 * through postWithRealm run on that thread with that instance. The constructor blocks until the
 * thread has created its handler and opened the Realm, which makes postWithRealm usable as soon as
 * construction returns.
 */
package app.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RealmHandlerThread {
    public ExecutorService executor = Executors.newSingleThreadExecutor();

    public Handler handler;

    public final Object lock = new Object();
    /**
     * Guarded by lock, and set by the worker thread once the handler and realm exist.
     */
    public boolean ready = false;

    public Realm realm;

    public RealmHandlerThread(final RealmConfiguration configuration) {
        // 后台运行线程
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();  // create a Looper on current thread

                // 生成线程内独立的 handler
                handler = new Handler();

                // 初始化 Realm
                realm = Realm.getInstance(configuration);

                // 完成上述任务后唤醒构造方法的调用线程
                synchronized (lock) {
                    ready = true;
                    lock.notify();
                }

                // 运行 looper
                Looper.loop();
            }
        });

        synchronized (lock) {
            // The loop rechecks ready, so a notify sent before wait starts, or a spurious wakeup,
            // neither hangs the constructor nor releases it early.
            while (!ready) {
                try {
                    lock.wait();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public void postWithRealm(final Context context, @NonNull final RealmCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onRealmReady(context, realm);
            }
        });
    }

    public interface RealmCallback {
        void onRealmReady(Context context, Realm realm);
    }
}
