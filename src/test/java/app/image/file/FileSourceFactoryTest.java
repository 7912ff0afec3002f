/*
 * Builds a zip with one entry, effect/config.json, and opens it with FileSourceFactory through a
 * file uri whose position query names that entry. A plain package yields a flipped UriShaderSource
 * whose scale is the config's targetVideoLength and whose base folder is the entry's folder.
 * Setting the encrypted flag in the zip header makes loadImage return null.
 */
package app.image.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import app.render.api.ImageInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An effect package opened by the app's package decoder: plain packages open, encrypted ones stay closed. */
@RunWith(RobolectricTestRunner.class)
public class FileSourceFactoryTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aPlainPackageGivesItsEffect() throws IOException {
        ImageInfo image = new FileSourceFactory().loadImage(effectUri(writePackage("plain.zip", false)));

        assertTrue(image instanceof UriShaderSource);
        // 2.5 is the targetVideoLength written into the config.
        assertEquals(2.5f, image.getScale(), 0f);
        assertTrue(image.isFlipped());
        // The base folder is the entry path's parent, effect, given with a leading slash.
        assertEquals("/effect", ((UriShaderSource) image).getShaderData().getBaseFolder());
    }

    @Test
    public void anEncryptedPackageIsRefused() throws IOException {
        assertNull(new FileSourceFactory().loadImage(effectUri(writePackage("locked.zip", true))));
    }

    private File writePackage(String name, boolean encrypted) throws IOException {
        File file = folder.newFile(name);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry("effect/config.json"));
            zip.write("{\"type\":\"dynamic\",\"targetVideoLength\":2.5}".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        if (encrypted) {
            // Bit 0 of the first entry's flags marks it encrypted, as a password-protected package has it.
            try (RandomAccessFile raw = new RandomAccessFile(file, "rw")) {
                // The first local file header starts at offset 0: a 4-byte signature and a 2-byte
                // version come first, so offset 6 is the low byte of the general-purpose flags.
                raw.seek(6);
                int flags = raw.read();
                raw.seek(6);
                // OR sets only bit 0 and keeps the other flag bits the writer chose.
                raw.write(flags | 1);
            }
        }
        return file;
    }

    private static Uri effectUri(File file) {
        // The position parameter names the entry inside the archive that is loaded.
        return Uri.fromFile(file).buildUpon().appendQueryParameter("position", "effect/config.json").build();
    }
}
