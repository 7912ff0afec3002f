/*
 * Pairs a ByteBuffer with its MediaCodec.BufferInfo in two final fields and gives the pair value
 * semantics derived from those fields. copy and copy$default make new packets that share the given
 * buffer and info objects rather than duplicating them.
 */
package app.media.frame;

import android.media.MediaCodec;

import java.nio.ByteBuffer;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SamplePacket{

    @NotNull
    public final ByteBuffer buffer;

    @NotNull
    public final MediaCodec.BufferInfo info;

    /**
     * Null arguments throw from checkNotNullParameter, so neither field is ever null.
     */
    public SamplePacket(@NotNull ByteBuffer buffer, @NotNull MediaCodec.BufferInfo info) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        Intrinsics.checkNotNullParameter(info, "info");
        this.buffer = buffer;
        this.info = info;
    }
    /**
     * Returns the fields in declaration order for destructuring.
     */
    @NotNull
    public final ByteBuffer component1() {
        return buffer;
    }

    @NotNull
    public final MediaCodec.BufferInfo component2() {
        return info;
    }


    /**
     * Each set bit in mask keeps a field from this packet: bit 1 keeps the buffer and bit 2 keeps
     * the info. For example, mask = 3 copies both fields unchanged. The last argument is ignored.
     */
    public static SamplePacket copy$default(SamplePacket samplePacket, ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo, int mask, Object marker) {
        if ((mask & 1) != 0) {
            byteBuffer = samplePacket.buffer;
        }
        if ((mask & 2) != 0) {
            bufferInfo = samplePacket.info;
        }
        return samplePacket.copy(byteBuffer, bufferInfo);
    }

    @NotNull
    public final SamplePacket copy(@NotNull ByteBuffer byteBuffer, @NotNull MediaCodec.BufferInfo bufferInfo) {
        // Builds a new packet from the given references; nothing is duplicated.
        Intrinsics.checkNotNullParameter(byteBuffer, "buffer");
        Intrinsics.checkNotNullParameter(bufferInfo, "info");
        return new SamplePacket(byteBuffer, bufferInfo);
    }

    @NotNull
    public final ByteBuffer getBuffer() {
        return this.buffer;
    }

    @NotNull
    public final MediaCodec.BufferInfo getInfo() {
        return this.info;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if (obj instanceof SamplePacket) {
                SamplePacket samplePacket = (SamplePacket) obj;
                // ByteBuffer.equals compares the remaining bytes, so equality changes when the
                // buffer's position, limit or contents change.
                return Objects.equals(this.buffer, samplePacket.buffer) && Objects.equals(this.info, samplePacket.info);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        ByteBuffer byteBuffer = this.buffer;
        // Combines the hashes as 31 * buffer hash + info hash. The buffer hash also depends on its
        // remaining bytes, so moving the position changes it.
        int hashCode = (byteBuffer != null ? byteBuffer.hashCode() : 0) * 31;
        MediaCodec.BufferInfo bufferInfo = this.info;
        return hashCode + (bufferInfo != null ? bufferInfo.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder startBuilder = new StringBuilder("AudioEncodedSample(buffer=");
        startBuilder.append(this.buffer);
        startBuilder.append(", info=");
        startBuilder.append(this.info);
        startBuilder.append(")");
        return startBuilder.toString();
    }
}
