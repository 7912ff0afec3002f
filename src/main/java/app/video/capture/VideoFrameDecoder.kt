/*
 * Decodes the video track of a file and passes the decoded frames to a FrameCallback as Bitmaps.
 * prepareExtractor() must run first to pick the track and read its size and frame rate.
 * setOutputSize() can then scale the output, and startDecoding() runs the whole decode on the
 * calling thread. The decoder renders into an OesVideoCapture's surface, and queueInputAndDrain()
 * reads the frames back from it, optionally skipping some via frameSkip.
 */
package app.video.capture

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import android.view.Surface
import timber.log.Timber
import java.io.File
import java.io.IOException

class VideoFrameDecoder(private val mContext: Context, private val mSrcFile: File) {
    private lateinit var extractor: MediaExtractor
    private var videoTrack = 0
    private var format: MediaFormat? = null
    private var videoWidth = 0
    private var videoHeight = 0
    var frameRate = 0f
    var frameSkip = 0
    /**
     * A value of -1 means unset, and the getter then falls back to the native video size.
     */
    private var outWidth: Int = -1
        private get() = if (field == -1) videoWidth else field
    private var outHeight: Int = -1
        private get() = if (field == -1) videoHeight else field
    private lateinit var decoder: MediaCodec
    var maxSamples = -1
    private var frameCounter = 0
    private var callback: FrameCallback? = null
    private lateinit var videoCapture: OesVideoCapture
    private var sampleCount = 0

    /**
     * Fits the longer side to maxOutDimension and keeps the aspect ratio; because it reads
     * videoWidth and videoHeight, it needs prepareExtractor() first. With 720, a 1920x1080 video
     * gives a ratio of about 1.78 and an output of 720x405, 1080x1920 gives 405x720, and a square
     * video takes the second branch for 720x720.
     */
    fun setOutputSize(maxOutDimension: Int) {
        if (maxOutDimension != -1) {
            val videoRatio = videoWidth * 1f / videoHeight
            val pair: Pair<Int, Int> =
                if (videoRatio > 1) {
                    Pair(
                        maxOutDimension,
                        (maxOutDimension / videoRatio).toInt()
                    )
                } else {
                    Pair(
                        (maxOutDimension * videoRatio).toInt(),
                        maxOutDimension
                    )
                }
            val (width, height) = pair
            outWidth = width
            outHeight = height
        }
    }


    fun prepareExtractor(): Boolean {
        extractor = MediaExtractor()
        try {
            extractor.setDataSource(mContext, Uri.fromFile(mSrcFile), null)
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }
        val numTracks = extractor.trackCount
        // Every track whose MIME type contains video is selected. If there are several, the index,
        // size, format and frame rate of the last one are kept.
        for (i in 0 until numTracks) {
            val currentFormat = extractor.getTrackFormat(i)
            val mime = currentFormat.getString(MediaFormat.KEY_MIME)
            if (mime!!.contains("video")) {
                extractor.selectTrack(i)
                videoTrack = i
                videoWidth = currentFormat.getInteger(MediaFormat.KEY_WIDTH)
                videoHeight = currentFormat.getInteger(MediaFormat.KEY_HEIGHT)
                format = currentFormat
                // The frame rate may be stored as a float or as an integer; if neither read
                // succeeds, frameRate is left unchanged.
                try {
                    frameRate = currentFormat.getFloat(MediaFormat.KEY_FRAME_RATE)
                } catch (e: Exception) {
                    try {
                        frameRate =
                            currentFormat.getInteger(MediaFormat.KEY_FRAME_RATE).toFloat()
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                    }
                }
            }
        }
        return true
    }

    fun startDecoding(callback: FrameCallback) {
        this.callback = callback
        sampleCount = 0
        decode()
    }

    /**
     * Builds the GL capture at the output size and points the decoder at its surface. It then
     * feeds samples until the extractor runs out or the sample cap is reached, flushes with
     * end-of-stream, and releases the codec and the capture.
     */
    private fun decode() {
        val wrapper =
            OesVideoCapture()
        wrapper.initialize(
            outWidth,
            outHeight
        )
        videoCapture = wrapper;
        try {
            val videoType = format?.getString(MediaFormat.KEY_MIME) ?: VIDEO_TYPE
            decoder = MediaCodec.createDecoderByType(videoType)
            decoder.configure(format, Surface(wrapper.surfaceTexture), null, 0)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        decoder.start()
        val inputBuffers = decoder.inputBuffers
        var eof = false
        while (!eof) {
            val sample = extractor.sampleTrackIndex
            eof = sample == -1
            // A maxSamples value of -1 turns this cap off.
            if (maxSamples != -1 && sampleCount >= maxSamples) {
                break
            }
            if (eof) {
                break
            }
            var advance = true
            if (sample == videoTrack) { // video sample
                val inputIndex = decoder.dequeueInputBuffer(DEQUEUE_TIMEOUT_US)
                // With no free input buffer within the timeout, the extractor is not advanced, so
                // the same sample is tried again on the next pass.
                if (inputIndex < 0) {
                    advance = false
                } else { // enqueue sample
                    val buffer = inputBuffers[inputIndex]
                    val size = extractor.readSampleData(buffer, 0)
                    queueInputAndDrain(
                        inputIndex,
                        0,
                        size,
                        extractor.sampleTime,
                        if (eof) MediaCodec.BUFFER_FLAG_END_OF_STREAM else 0
                    )
                }
            }
            if (advance) {
                eof = !extractor.advance()
            }
        }

        // get last available output buffer
        val inputIndex = decoder.dequeueInputBuffer(10000)
        // An empty buffer flagged end-of-stream makes the drain keep polling until the decoder
        // reports end-of-stream on its output, so the last queued frames still reach the callback.
        queueInputAndDrain(
            inputIndex,
            0,
            0,
            0,
            MediaCodec.BUFFER_FLAG_END_OF_STREAM
        )
        decoder.stop()
        decoder.release()
        wrapper.releaseResources()
    }


    /**
     * Queues one input buffer and then drains the output. Each non-empty output buffer is released
     * to the capture's surface, then either read back as a Bitmap for the callback or only
     * latched.
     */
    private fun queueInputAndDrain(
        inputIndex: Int,
        offset: Int,
        size: Int,
        time: Long,
        flag: Int
    ) {
        decoder.queueInputBuffer(inputIndex, offset, size, time, flag)
        // drain output
        val bufferInfo = MediaCodec.BufferInfo()
        // Drains until the decoder reports no output within the timeout, or until end-of-stream
        // once it has been queued. Format changes are only
        // logged, and draining continues.
        while (true) {
            val outputIndex = decoder.dequeueOutputBuffer(bufferInfo, DEQUEUE_TIMEOUT_US)
            if (outputIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                Timber.d("no output from decoder available")
                if ((flag and MediaCodec.BUFFER_FLAG_END_OF_STREAM) == 0) break
            } else if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                Timber.d("decoder output format changed: " + decoder.outputFormat)
                continue
            } else if (outputIndex >= 0) {
                // Zero-size buffers are not rendered, but they are still checked for the
                // end-of-stream flag.
                val doRender = bufferInfo.size != 0
                if (doRender) {
                    decoder.releaseOutputBuffer(outputIndex, doRender)
                    // frameCounter only changes when frameSkip is non-zero, because of
                    // short-circuit evaluation. With frameSkip 3 the counter goes 0, 1, 2 and
                    // wraps back to 0, so frames 1, 4, 7 and so on are captured and the rest are
                    // only latched.
                    if (frameSkip == 0 || frameCounter++ == 0) {
                        val bitmap = videoCapture.captureBitmap()
                        // The callback runs synchronously on the decoding thread, before the next
                        // output buffer is dequeued.
                        callback?.onFrame(bitmap)
                    } else {
                        videoCapture.updateFrame()
                        frameCounter %= frameSkip
                    }
                }
                if ((bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) break
            }
        }
    }

    companion object {
        const val DEQUEUE_TIMEOUT_US = 1000L
        const val VIDEO_TYPE = "video/avc"
    }

    interface FrameCallback {
        fun onFrame(bitmap: Bitmap?)
    }
}
