// Stand-in for the app's native package library (libinterop: not in the tree, native, can't be
// had). It opens plain effect packages, ZIP archives whose entries are stored or deflated, and
// refuses any package with an encrypted entry or that is no ZIP archive at all: password-protected
// packages stay closed, nothing is decoded.
package interop;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.core.AppGlobals;

public final class Interop {
    private Interop() {
    }

    /**
     * Opens a package kept in the app's assets; the password is not used, see the class comment.
     */
    public static PackageHandle newPackageFromAsset(String path, String password) throws IOException {
        try (InputStream in = AppGlobals.instance.getApplication().getAssets().open(path)) {
            return open(in, path);
        }
    }

    public static PackageHandle newPackageFromFile(String path, String password) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            return open(in, path);
        }
    }

    private static PackageHandle open(InputStream in, String path) throws IOException {
        Map<String, byte[]> entries = new LinkedHashMap<>();
        // ZipInputStream throws a ZipException at an encrypted entry, which keeps the package closed.
        ZipInputStream zip = new ZipInputStream(in);
        byte[] buffer = new byte[8192];
        ZipEntry entry;
        while ((entry = zip.getNextEntry()) != null) {
            if (entry.isDirectory()) {
                continue;
            }
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            int count;
            while ((count = zip.read(buffer)) > 0) {
                data.write(buffer, 0, count);
            }
            entries.put("/" + entry.getName(), data.toByteArray());
        }
        if (entries.isEmpty()) {
            throw new IOException("not a plain package: " + path);
        }
        return new PackageHandle(entries);
    }
}
