/*
 * Writes byte arrays one after another to the file at path. The File and its FileOutputStream are
 * created on the first non-null write, and the stream stays open until close.
 */
package app.media.frame;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SampleSink {
    public File file;
    public final String path;
    public FileOutputStream stream;

    public SampleSink(@NotNull String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        this.path = filePath;
    }

    private void openFile() {
            this.file = new File(this.path);
    }

    public final void write(@Nullable byte[] bytes) {
        try {
            if (bytes != null) {
                // Null input returns without touching the file.
                if (this.file == null) {
                    openFile();
                }
                if (stream == null) {
                    // Opening the stream truncates an existing file. This happens once, since the
                    // stream is then reused.
                    stream = new FileOutputStream(this.file);
                }
                try {
                    FileOutputStream fileOutputStream = this.stream;
                    // An IOException from writing is swallowed here; only failures to open the
                    // stream reach the outer catch.
                    if (fileOutputStream != null) {
                        fileOutputStream.write(bytes);
                    }
                } catch (IOException unused) {

                }
            }
        } catch (Throwable throwable) {
            // rethrow passes the original exception, checked or not, to the caller unchanged.
            throw rethrow(throwable);
        }
    }

    public final void close() {
        FileOutputStream fileOutputStream = this.stream;
        if (fileOutputStream != null) {
            try {
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (IOException unused) {

            }
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased and never fails, and the method always throws. Its
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
