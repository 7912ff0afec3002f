// Stand-in for the native package library's entry reader (see Interop): reads one entry of an
// open plain package.
package interop;

import java.io.Closeable;
import java.util.Arrays;

public final class FileHandle implements Closeable {
    private final byte[] data;
    private int position;

    FileHandle(byte[] data) {
        this.data = data;
    }

    /**
     * Up to count next bytes; an empty array once the entry is used up.
     */
    public byte[] read(int count) {
        int end = Math.min(data.length, position + Math.max(0, count));
        byte[] chunk = Arrays.copyOfRange(data, position, end);
        position = end;
        return chunk;
    }

    public byte[] readToEnd() {
        return read(data.length - position);
    }

    @Override
    public void close() {
        position = data.length;
    }
}
