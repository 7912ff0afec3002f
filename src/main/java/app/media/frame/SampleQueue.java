/*
 * Keeps encoded frames in a FIFO queue, plus one separate pending frame that is held until
 * cleared.
 */
package app.media.frame;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import kotlin.jvm.JvmName;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SampleQueue {
    @Nullable
    public EncodedFrame pendingSample;

    /**
     * LinkedBlockingQueue is unbounded and supports add and poll from several threads.
     */
    @NotNull
    public final Queue<EncodedFrame> queue = new LinkedBlockingQueue<>();

    public final void setPendingBytes(@NotNull byte[] bytes, long timeUs) {
        Intrinsics.checkNotNullParameter(bytes, "bytes");
        EncodedFrame encodedFrame = this.pendingSample;
        // A new pending frame is built only when none exists or the timestamp differs, so repeated
        // calls with the same timeUs keep the first bytes.
        if (encodedFrame == null || encodedFrame.getTimeUs() != timeUs) {
            this.pendingSample = new EncodedFrame(bytes, timeUs);
        }
    }

    public final void clearPending() {
        this.pendingSample = null;
    }

    @Nullable
    public final EncodedFrame getPending() {
        return this.pendingSample;
    }

    @NotNull
    public final Queue<EncodedFrame> getQueue() {
        return this.queue;
    }

    @JvmName(name = "hasPendingToEncode")
    public final boolean hasPendingToEncode() {
        return this.pendingSample != null;
    }

    public final int size() {
        return this.queue.size();
    }

    public final void enqueue(@NotNull EncodedFrame sample) {
        Intrinsics.checkNotNullParameter(sample, "sample");
        this.queue.add(sample);
    }

    @Nullable
    public final EncodedFrame dequeue() {
        // poll returns null on an empty queue instead of waiting.
        return this.queue.poll();
    }
}
