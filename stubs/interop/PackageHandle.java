// Stand-in for the native package library's open package (see Interop): the entries of a plain
// package, held in memory by their absolute path inside the package.
package interop;

import java.util.Map;

public final class PackageHandle {
    private final Map<String, byte[]> entries;

    PackageHandle(Map<String, byte[]> entries) {
        this.entries = entries;
    }

    /**
     * Null when the package holds no entry at this path ("/dir/name").
     */
    public FileHandle getFileHandle(String path) {
        byte[] data = entries.get(path);
        return data == null ? null : new FileHandle(data);
    }
}
