// Stand-in for the APNG view library (com.github.sahasbhop.apngview, not served by any registry):
// tells an animated PNG (one with an acTL chunk before its image data) from a still one.
package com.github.sahasbhop.apngview.assist;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ApngImageUtils {
    private static final long PNG_SIGNATURE = 0x89504E470D0A1A0AL;
    private static final int ACTL = 0x6163544C;
    private static final int IDAT = 0x49444154;

    public static boolean isApng(File file) {
        if (file == null || !file.isFile()) {
            return false;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            if (in.readLong() != PNG_SIGNATURE) {
                return false;
            }
            while (true) {
                int length = in.readInt();
                int type = in.readInt();
                if (type == ACTL) {
                    return true;
                } else if (type == IDAT || length < 0) {
                    return false;
                }
                long skip = length + 4L; // data and CRC
                while (skip > 0) {
                    long skipped = in.skip(skip);
                    if (skipped <= 0) {
                        return false;
                    }
                    skip -= skipped;
                }
            }
        } catch (IOException e) {
            return false;
        }
    }
}
