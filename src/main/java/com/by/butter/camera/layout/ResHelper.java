/*
 * Reads a raw resource fully into a byte array, either directly by id or after ResourceRegistry
 * maps a character code to a resource id. Both paths go through readResource, which fills one
 * shared static buffer and returns a copy of it. It returns an empty array when the id is 0 or the
 * read throws an IOException.
 */
package com.by.butter.camera.layout;

import android.content.Context;

import app.core.ResourceRegistry;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ResHelper {

    /** Maps a character code to the resource drawn for it, 0 for none. */
    public interface ResourceResolver {
        int resolve(Context context, int id);
    }

    /**
     * Shared by every call; readResource resets it before each read so earlier bytes are not
     * carried over, and returns a copy via toByteArray.
     */
    private static ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    public static byte[] readEmojiResource(Context context, int resid) {
        int drawableId = ResourceRegistry.resolve(context, resid);
        return readResource(context, drawableId);
    }
    public static byte[] readResource(Context context, int resid) {
        if (resid != 0) {
            buffer.reset();
            InputStream stream = null;

            try {
                stream = context.getResources().openRawResource(resid);
                byte[] buf = new byte[1024];

                // Copies the stream in 1024-byte chunks until read returns -1 at end of stream.
                while (true) {
                    int len = stream.read(buf);

                    if (len != -1) {
                        buffer.write(buf, 0, len);
                    } else {
                        break;
                    }
                }

                return buffer.toByteArray();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (stream != null) {
                        stream.close();
                    }

                    buffer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Reached when resid is 0 or the read failed, so callers never get null.
        return new byte[0];
    }
}
