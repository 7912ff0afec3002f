/*
 * Encrypts text with a caller-supplied Blowfish key into Base64 and decrypts raw cipher bytes back
 * into UTF-8 text. Because encrypt emits Base64 but decrypt takes bytes, a round trip needs the
 * caller to Base64-decode encrypt's unpadded output first. Both methods return null when the
 * message or key is null, and throw on other failures. The shared instance holds no state, and
 * each call creates its own Cipher.
 */
package app.security;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import kotlin.text.Charsets;

import org.jetbrains.annotations.Nullable;

public final class BlowfishCipher {

    public static final BlowfishCipher instance = new BlowfishCipher();

    @Nullable
    public final String encrypt(@Nullable String msg, @Nullable byte[] key) {
        String result;
        try {
            // A null message or key yields null rather than an exception, so callers must
            // null-check the result.
            if (msg != null && key != null) {
                SecretKeySpec keySpec = new SecretKeySpec(key, "Blowfish");
                Cipher cipher = Cipher.getInstance("Blowfish");
                // "Blowfish" alone leaves mode and padding to the provider default.
                cipher.init(Cipher.ENCRYPT_MODE, keySpec);
                byte[] bytes = msg.getBytes(Charsets.UTF_8);
                byte[] encrypted = cipher.doFinal(bytes);
                // No trailing '=' and no line breaks.
                result = Base64.encodeToString(encrypted, Base64.NO_PADDING | Base64.NO_WRAP);
            } else {
                result = null;
            }
        } catch (Exception e) {
            // checked cipher exceptions propagate unchanged to the caller
            throw sneakyThrow(e);
        }

        return result;
    }

    @Nullable
    public final String decrypt(@Nullable byte[] src, @Nullable byte[] key) throws InvalidKeyException,
                                                               NoSuchAlgorithmException,
                                                               BadPaddingException, IllegalBlockSizeException,
                                                               NoSuchPaddingException {
        String result;
        // Unlike encrypt, the checked cipher exceptions here are declared in the signature instead
        // of being rethrown through sneakyThrow.
        if (src != null && key != null) {
            SecretKeySpec keySpec = new SecretKeySpec(key, "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            // src must be raw cipher bytes, already Base64-decoded by the caller.
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            byte[] decrypted = cipher.doFinal(src);
            // The decrypted bytes are read as UTF-8, which matches how encrypt turned the message
            // into bytes.
            result = new String(decrypted, Charsets.UTF_8);
        } else {
            result = null;
        }

        return result;
    }

    /**
     * Casting to the generic T makes the compiler treat any Throwable as unchecked, so encrypt can
     * rethrow checked exceptions without declaring them. The RuntimeException return type only
     * lets callers write throw sneakyThrow(e); the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
