/*
 * Checks the MediaFormat that VideoEncoder.createFormat builds for the recorder. It expects AVC
 * input from a surface at 30 frames per second, a key frame every 6 seconds, and a bit rate that
 * scales with width times height.
 */
package app.media.encode;

import static org.junit.Assert.assertEquals;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The recorder's video format: AVC from a surface, with the bit rate following the frame size. */
@RunWith(RobolectricTestRunner.class)
public class VideoEncoderTest {

    @Test
    public void bitRateFollowsTheFrameSize() {
        MediaFormat hd = VideoEncoder.createFormat(1280, 720);
        assertEquals(MediaFormat.MIMETYPE_VIDEO_AVC, hd.getString(MediaFormat.KEY_MIME));
        // 1280 × 720 is 921,600 pixels, and 921,600 × 4.2 = 3,870,720.
        assertEquals(3_870_720, hd.getInteger(MediaFormat.KEY_BIT_RATE));
        assertEquals(30, hd.getInteger(MediaFormat.KEY_FRAME_RATE));
        assertEquals(6, hd.getInteger(MediaFormat.KEY_I_FRAME_INTERVAL));
        assertEquals(MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface, hd.getInteger(MediaFormat.KEY_COLOR_FORMAT));

        // The same ratio holds here: 1920 × 1080 is 2,073,600 pixels, and 2,073,600 × 4.2 =
        // 8,709,120.
        assertEquals(8_709_120, VideoEncoder.createFormat(1920, 1080).getInteger(MediaFormat.KEY_BIT_RATE));
    }
}
