package app.media.frame;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import kotlin.jvm.JvmName;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds one pending frame beside a FIFO queue of frames. The queue is a LinkedBlockingQueue, but
 * pendingSample is a plain field.
 */
public final class SampleQueue {
    @Nullable
    public EncodedFrame pendingSample;

    @NotNull
    public final Queue<EncodedFrame> queue = new LinkedBlockingQueue<>();

    public final void setPendingBytes(@NotNull byte[] bArr, long j2) {
        Intrinsics.checkNotNullParameter(bArr, "bytes");
        EncodedFrame encodedFrame = this.pendingSample;
        // Replaces the pending frame only when none is set or the timestamp differs. A second call
        // with the same timeUs keeps the first bytes.
        if (encodedFrame == null || encodedFrame.getTimeUs() != j2) {
            this.pendingSample = new EncodedFrame(bArr, j2);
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

    public final void enqueue(@NotNull EncodedFrame encodedFrame) {
        Intrinsics.checkNotNullParameter(encodedFrame, "sample");
        this.queue.add(encodedFrame);
    }

    @Nullable
    public final EncodedFrame dequeue() {
        // Returns null when the queue is empty instead of waiting.
        return this.queue.poll();
    }
}
