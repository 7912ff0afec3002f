/*
 * Computes MD5 and SHA-1 digests of strings and files as hex, and encodes bitmaps as single-line
 * Base64 JPEG. digest hashes a string's UTF-8 bytes, and toHex turns each byte into two uppercase
 * hex digits. md5 and md5File then lowercase that result, while sha1 leaves it uppercase.
 * digestFile streams a file through the digest. A failed digest gives null hex, which md5 turns
 * into an empty string and the other methods return as null.
 */
package app.security;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import kotlin.io.CloseableKt;
import kotlin.text.Charsets;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HashUtil {

    public static final HashUtil instance = new HashUtil();

    @NotNull
    public final String md5(@NotNull String text) {
        String hex = digestHex(text, "MD5");
        if (hex != null) {
            return hex.toLowerCase();
        }

        return "";
    }

    @Nullable
    public final byte[] md5Bytes(@NotNull String text) {
        return this.digest(text, "MD5");
    }

    @Nullable
    public final String md5File(@NotNull String filePath) {
        String hex = this.digestFile(filePath, "MD5");
        if (hex != null) {
            hex = hex.toLowerCase();
        } else {
            hex = null;
        }

        return hex;
    }

    @Nullable
    public final String sha1(@NotNull String text) {
        return digestHex(text, "SHA-1");
    }

    private final String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        Throwable cause = null;

        String result;
        try {
            // JPEG at quality 100 keeps the most detail but carries no alpha channel, so
            // transparency is not preserved.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            // NO_WRAP keeps the result on a single line.
            result = Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP);
        } catch (Throwable e) {
            // The failure is recorded so that closeFinally adds any close error to it as
            // suppressed instead of replacing it, and then it is rethrown.
            cause = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(outputStream, cause);
        }

        return result;
    }

    private final String digestHex(String text, String algorithm) {
        return this.toHex(this.digest(text, algorithm));
    }

    @Nullable
    public final String bitmapToBase64(@Nullable Bitmap bitmap) {
        // A recycled bitmap has no pixels to compress, so it is rejected and treated like null.
        if (bitmap != null && !bitmap.isRecycled()) {
            return this.encodeBitmap(bitmap);
        } else {
            return null;
        }
    }

    private final byte[] digest(String text, String algorithm) {
        if (text == null) {
            return null;
        } else {
            byte[] result = null;

            try {
                MessageDigest digest = MessageDigest.getInstance(algorithm);
                byte[] bytes = text.getBytes(Charsets.UTF_8);
                digest.update(bytes, 0, bytes.length);
                result = digest.digest();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }

            return result;
        }
    }

    private final String digestFile(String filePath, String algorithm) {
        try {
            if (filePath == null) {
                return null;
            } else {
                FileInputStream fis = new FileInputStream(filePath);
                Throwable cause = null;
                String result;

                try {
                    String hex = null;
                    // With a 1024-byte buffer, a 2500-byte file is read as 1024, 1024 and 452
                    // bytes, then -1.
                    byte[] buffer = new byte[1024];

                    byte[] digestBytes;
                    try {
                        MessageDigest digest = MessageDigest.getInstance(algorithm);
                        int len = 0;

                        // len starts at 0 so the loop runs at least once. read returns -1 at end
                        // of file, and a 0 result is skipped rather than fed to the digest.
                        while (len != -1) {
                            len = fis.read(buffer);
                            if (len > 0) {
                                digest.update(buffer, 0, len);
                            }
                        }

                        digestBytes = digest.digest();
                        hex = this.toHex(digestBytes);
                    } catch (Exception e) {
                        // read or algorithm failures leave the result null
                    }

                    result = hex;
                } catch (Throwable e) {
                    cause = e;
                    throw e;
                } finally {
                    CloseableKt.closeFinally(fis, cause);
                }

                return result;
            }
        } catch (Exception e) {
            // a missing file propagates unchanged to the caller
            throw sneakyThrow(e);
        }
    }

    /**
     * %02X applied to a Byte prints its unsigned two's-complement value, so (byte)-1 becomes "FF",
     * not "-1". An empty array gives an empty string, and null input gives null.
     */
    private final String toHex(byte[] buffer) {
        if (buffer != null) {
            StringBuilder list = new StringBuilder();
            byte[] bytes = buffer;
            int length = buffer.length;

            for (int i = 0; i < length; ++i) {
                byte b = bytes[i];
                String hex = String.format("%02X", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1));
                list.append(hex);
            }

            return list.toString();
        } else {
            return null;
        }
    }

    /**
     * Same unchecked-rethrow helper as in BlowfishCipher, letting digestFile pass on a checked
     * exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
