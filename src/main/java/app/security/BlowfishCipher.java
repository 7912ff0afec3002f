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
            if (msg != null && key != null) {
                SecretKeySpec keySpec = new SecretKeySpec(key, "Blowfish");
                Cipher cipher = Cipher.getInstance("Blowfish");
                // Mode 1 is Cipher.ENCRYPT_MODE; "Blowfish" alone leaves mode and padding to the
                // provider default.
                cipher.init(1, keySpec);
                byte[] bytes = msg.getBytes(Charsets.UTF_8);
                byte[] encrypted = cipher.doFinal(bytes);
                // Flag 3 combines NO_PADDING and NO_WRAP: no trailing '=' and no line breaks.
                result = Base64.encodeToString(encrypted, 3);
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
        if (src != null && key != null) {
            SecretKeySpec keySpec = new SecretKeySpec(key, "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            // Mode 2 is Cipher.DECRYPT_MODE; src must be raw cipher bytes, already Base64-decoded
            // by the caller.
            cipher.init(2, keySpec);
            byte[] decrypted = cipher.doFinal(src);
            result = new String(decrypted, Charsets.UTF_8);
        } else {
            result = null;
        }

        return result;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
