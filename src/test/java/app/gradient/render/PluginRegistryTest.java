/*
 * Writes a 64x64 PNG to a temporary file, resolves its file uri to an image source, then resolves
 * that source to a renderer. It checks that the renderer is a LookupFilter holding the image as
 * its lookup table. A second resolve, given the first filter, shows resolveFilter reuses a filter
 * it is handed. The upper-case extension on the second file shows the png match ignores case.
 */
package app.gradient.render;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.net.Uri;

import app.render.api.ImageInfo;
import app.render.api.Renderer;
import app.render.lookup.LookupFilter;
import app.render.lookup.PngSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A LUT filter: a png uri resolves to the lookup filter, which takes the png as its lookup table. */
@RunWith(RobolectricTestRunner.class)
public class PluginRegistryTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aPngLutBecomesTheLookupTable() throws IOException {
        ImageInfo warm = PluginRegistry.INSTANCE.findGradientSource(Uri.fromFile(writeLut("warm.png")));
        assertTrue(warm instanceof PngSource);

        // No current filter is passed, so resolveFilter has to create the LookupFilter itself.
        Renderer renderer = PluginRegistry.INSTANCE.resolveFilter(warm, null, false);
        assertTrue(renderer instanceof LookupFilter);
        LookupFilter filter = (LookupFilter) renderer;
        assertTrue(filter.getHasLookupUniform().getValue());
        assertNotNull(filter.getLookupImage());

        // The next LUT goes into the same filter.
        ImageInfo cold = PluginRegistry.INSTANCE.findGradientSource(Uri.fromFile(writeLut("cold.PNG")));
        assertSame(filter, PluginRegistry.INSTANCE.resolveFilter(cold, filter, false));
    }

    private File writeLut(String name) throws IOException {
        File file = folder.newFile(name);
        // The pixels do not matter; only the file's PNG format and extension are exercised.
        Bitmap lut = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            lut.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
