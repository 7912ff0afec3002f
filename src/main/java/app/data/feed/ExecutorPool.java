package app.data.feed;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import timber.log.Timber;

/**
 * Maps each request key to a single-thread executor, so tasks under one key run one at a time in
 * submission order. After release, an executor is reused for other keys.
 */
public class ExecutorPool {

    final static public class RefCountedExecutor {

        public Executor executor;
        public int refCount;

        public RefCountedExecutor(Executor executor) {
            this.executor = executor;
            this.refCount = 0;
        }

        /**
         * Every acquire must be matched by exactly one releaseExecutor with the same key.
         */
        private Executor retainExecutor() {
            refCount += 1;
            return this.executor;
        }

        private boolean decrementRefCount() {
            refCount -= 1;
            return refCount <= 0;
        }
    }

    /**
     * Used as a stack, so the most recently released executor is reused first.
     */
    public static final LinkedList<Executor> freeExecutors = new LinkedList<>();
    public static final Map<String, RefCountedExecutor> executorsByKey = new HashMap<>();

    /**
     * get an available executor for a request, if no executor is ready nor available,
     * will create a new one
     *
     * @param key a unique key for the request
     * @return Executor
     */
    synchronized public static Executor acquireExecutor(String key) {
        Timber.d("get " + key);
        RefCountedExecutor refCountedExecutor = executorsByKey.get(key);
        if (refCountedExecutor == null) {
            Executor executor;
            if (!freeExecutors.isEmpty()) {
                Timber.d("pick up from free ones");
                executor = freeExecutors.pop();
            } else {
                Timber.d("no free ones, create new");
                executor = Executors.newSingleThreadExecutor();
            }
            refCountedExecutor = new RefCountedExecutor(executor);
            executorsByKey.put(key, refCountedExecutor);
        }
        return refCountedExecutor.retainExecutor();
    }


    /**
     * revert the executor if the request is completed
     *
     * @param key a unique key, should be same to key in "get"
     */
    synchronized public static void releaseExecutor(String key) {
        Timber.d("revert " + key);
        RefCountedExecutor action = executorsByKey.get(key);
        // A release for an unknown key, or one release too many, is ignored.
        if (action == null) {
            Timber.d("so weired,no " + key);
            return;
        }
        // At zero the executor is unbound from its key but not shut down, so tasks already queued
        // on it still run.
        if (action.decrementRefCount()) {
            Timber.d("this one is free");
            executorsByKey.remove(key);
            freeExecutors.push(action.executor);
        }
    }
}
