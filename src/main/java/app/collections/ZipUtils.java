/*
 * Extracts every entry of a zip file into a destination directory and returns the names of the
 * file entries it wrote. unzip reads entries one at a time from a single ZipInputStream and
 * creates directories as needed. Before writing, it checks each target with isInside, so only
 * paths that resolve under the destination are written. I/O errors are printed rather than thrown,
 * so callers get whatever list was built before a failure.
 */
package app.collections;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import timber.log.Timber;

public class ZipUtils {

    public static List<String> unzip(String source, String dest) {
        List<String> result = new ArrayList<String>();
        ZipInputStream zipIn = null;
        try {
            zipIn = new ZipInputStream(new FileInputStream(source));

            File destFile = new File(dest);
            if (!destFile.exists() || !destFile.isDirectory()) {
                destFile.mkdirs(); // create output directory if it doesn't exist
            }
            ZipEntry entry = null;
            while ((entry = zipIn.getNextEntry()) != null) {
                String fileName = entry.getName();
                if (entry.isDirectory()) {
                    // Directory entry names end with a separator, so the last character is cut
                    // before the path is built; for example "img/" becomes dest/img.
                    File dir = new File(dest + File.separator
                            + fileName.substring(0, fileName.length() - 1));
                    // Entries whose canonical path is not under dest are skipped without being
                    // reported.
                    if (!isInside(destFile, dir)) {
                        continue;
                    }
                    dir.mkdirs();
                } else {
                    File file = new File(dest + File.separator + fileName);
                    if (!isInside(destFile, file)) {
                        continue;
                    }
                    // create parent directories if not exist
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    file.createNewFile();// create file if not exist

                    FileOutputStream fout = null;
                    try {
                        fout = new FileOutputStream(file);

                        byte[] buffer = new byte[4096];
                        int read = 0;
                        // read on a ZipInputStream stops at the end of the current entry, not the
                        // whole archive, so each file gets only its own bytes.
                        while ((read = zipIn.read(buffer)) != -1) {
                            fout.write(buffer, 0, read);
                            fout.flush();
                        }
                    } catch (IOException e) {

                        e.printStackTrace();
                    } finally {
                        try {
                            if (fout != null) {
                                fout.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // The name is recorded even if the copy above failed with a caught
                    // IOException.
                    result.add(fileName);
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (zipIn != null) {
                    zipIn.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        Timber.d("all set");
        return result;
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved first. The
     * separator appended to the base stops a sibling such as /out2 from matching a base of /out. A
     * resolution failure propagates and ends the whole extraction in unzip's outer catch.
     */
    private static boolean isInside(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return filePath.equals(basePath) || filePath.startsWith(prefix);
    }
}
