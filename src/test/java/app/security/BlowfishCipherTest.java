package app.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The trace and event payloads are Blowfish-encrypted with a key made of an MD5 digest, as the app's headers do. */
@RunWith(RobolectricTestRunner.class)
public class BlowfishCipherTest {

    @Test
    public void encryptedTraceDecryptsWithTheSameDigestKey() throws Exception {
        byte[] key = HashUtil.instance.md5Bytes("1700000000" + "token");
        String encrypted = BlowfishCipher.instance.encrypt("{\"lat\":1.5}", key);

        assertNotEquals("{\"lat\":1.5}", encrypted);
        assertEquals("{\"lat\":1.5}", BlowfishCipher.instance.decrypt(Base64.decode(encrypted, Base64.NO_WRAP), key));
    }
}
