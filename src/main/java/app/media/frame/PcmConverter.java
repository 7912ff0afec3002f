/*
 * Converts 16-bit PCM between byte and short arrays. toBytes writes each short low byte first.
 * toShorts reads native-order shorts one frame at a time into a two-channel interleaved array.
 */
package app.media.frame;

import androidx.annotation.NonNull;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public class PcmConverter {

    public static final int BYTES_PER_SAMPLE = 2;

    public static byte[] toBytes(short[] data) {
        byte[] arrayOfByte = new byte[data.length * BYTES_PER_SAMPLE];

        for (int i = 0; i < data.length; ++i) {
            final int index = i * 2;
            arrayOfByte[index] = (byte) ((data[i] & 255) >> 0);
            // data[i] widens to int with its sign, so the mask keeps only bits 8 to 15; 0x1234
            // yields 0x34 then 0x12.
            arrayOfByte[index + 1] = (byte) ((data[i] & '\uff00') >> 8);
        }

        return arrayOfByte;
    }

    public static short[] toShorts(@NonNull byte[] data, int channelCount) {
        ByteBuffer bufferSrc = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder());
        ((Buffer) bufferSrc).position(0);

        // The length is data.length / channelCount, so mono 4 bytes and stereo 8 bytes both give 4
        // shorts.
        short[] shortData = new short[data.length / channelCount * BYTES_PER_SAMPLE / BYTES_PER_SAMPLE];
        int j = 0;
        int frameBytes = BYTES_PER_SAMPLE * channelCount;

        while (bufferSrc.remaining() > 0) {
            // Limiting the buffer to one frame makes asShortBuffer see only that frame, and
            // channels past the second are skipped. The byte length must be a multiple of
            // frameBytes, or limit throws IllegalArgumentException.
            int pos = bufferSrc.position() + frameBytes;
            ((Buffer) bufferSrc).limit(pos);

            ShortBuffer buffer = bufferSrc.asShortBuffer();
            buffer.get(shortData, j++, 1);
            // mono input: read the same sample again for the second channel
            if (channelCount == 1) {
                ((Buffer) buffer).position(0);
            }
            buffer.get(shortData, j++, 1);
            ((Buffer) bufferSrc).limit(bufferSrc.capacity());
            ((Buffer) bufferSrc).position(pos);
        }
        return shortData;
    }

}
