/*
 * Holds one encoded frame as a standalone byte array copied from a codec buffer, along with its
 * presentation time.
 */
package app.media.frame

import android.media.MediaCodec
import java.nio.Buffer
import java.nio.ByteBuffer

/**
 * 封装了已编码帧数据
 */
class EncodedFrame(val data: ByteArray, val timeUs: Long) {

    companion object {

        @JvmStatic
        fun fromBufferInfo(byteBuffer: ByteBuffer, info: MediaCodec.BufferInfo): EncodedFrame {
            // Reads info.size bytes from info.offset onward; with offset 4 and size 100 it copies
            // bytes 4 to 103 and leaves the buffer position at 104.
            val bs = ByteArray(info.size)
            (byteBuffer as Buffer).position(info.offset)
            byteBuffer.get(bs, 0, info.size)
            return EncodedFrame(bs, info.presentationTimeUs)
        }
    }
}
