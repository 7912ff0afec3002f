/*
 * Keeps the most recent elements up to a fixed capacity and discards the oldest as new ones
 * arrive. Elements live in a ConcurrentLinkedQueue, and count tracks how many it holds. add and
 * poll both synchronize on this object, so count changes together with the queue. add appends and
 * then calls poll until count is back within capacity, so eviction uses the same path as ordinary
 * removal. Apart from add, poll, iterator and size, the Queue operations throw
 * UnsupportedOperationException.
 */
package app.collections;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class BoundedQueue<T> implements Iterable<T>, Queue<T> {
    public static final int DEFAULT_CAPACITY = 1000;

    public final ConcurrentLinkedQueue<T> queue;
    /**
     * Upper bound on retained elements; the constructor rejects zero or negative values.
     */
    public final int capacity;

    // volatile to be visible to all other threads
    public volatile int count = 0;

    public BoundedQueue() {
        this(DEFAULT_CAPACITY);
    }

    public BoundedQueue(int capacity) {
        if (capacity <= 0) {
            throw new IllegalArgumentException("capacity must be positive");
        }
        this.capacity = capacity;
        queue = new ConcurrentLinkedQueue<>();
    }

    @Override
    public synchronized boolean add(T element) {
        // Null is refused by returning false rather than by letting ConcurrentLinkedQueue throw.
        if (element == null) {
            return false;
        }
        queue.add(element);
        count++;

        // drop the oldest elements once the capacity is exceeded
        while (count > capacity) {
            // The monitor is already held, and synchronized is reentrant. With capacity 2 and a
            // third element added, count reaches 3 and one poll removes the head, leaving 2.
            poll();
        }
        return true;
    }

    @Override
    public boolean addAll(Collection<? extends T> c) {
        throw new UnsupportedOperationException("need it?");
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException("need it?");
    }

    @Override
    public boolean contains(Object o) {
        throw new UnsupportedOperationException("need it?");
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        throw new UnsupportedOperationException("need it?");
    }

    @Override
    public T element() {
        throw new UnsupportedOperationException("need it?");
    }

    @Override
    public boolean isEmpty() {
        throw new UnsupportedOperationException("need it?");
    }

    @Override
    public Iterator<T> iterator() {
        // The iterator comes straight from the concurrent queue, so it is weakly consistent with
        // adds and evictions made during iteration.
        return queue.iterator();
    }

    @Override
    public boolean offer(T t) {
        throw new UnsupportedOperationException("need it?");
    }

    @Override
    public T peek() {
        throw new UnsupportedOperationException("need it?");
    }

    @Override
    public synchronized T poll() {
        T item = queue.poll();
        // count drops only when an element was actually removed, so polling an empty queue leaves
        // it unchanged.
        if (item != null) {
            count--;
        }
        return item;
    }

    @Override
    public T remove() {
        throw new UnsupportedOperationException("need it?");
    }

    @Override
    public boolean remove(Object o) {
        throw new UnsupportedOperationException("need it?");
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        throw new UnsupportedOperationException("need it?");
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        throw new UnsupportedOperationException("need it?");
    }

    @Override
    public int size() {
        // Counts by traversing the underlying queue instead of reading count.
        return queue.size();
    }

    @NonNull
    @Override
    public Object[] toArray() {
        throw new UnsupportedOperationException("need it?");
    }

    @NonNull
    @Override
    public <T1> T1[] toArray(T1[] a) {
        throw new UnsupportedOperationException("need it?");
    }
}
