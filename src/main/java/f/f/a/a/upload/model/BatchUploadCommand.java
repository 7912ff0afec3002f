package f.f.a.a.upload.model;

import java.util.List;

import l.v1.d.i0;

import org.jetbrains.annotations.NotNull;

/**
 * Wraps several file uploads sent together; the list is stored as given, not copied.
 */
public final class BatchUploadCommand extends UploadCommand {

    @NotNull
    public final List<FileUpload> commands;

    public BatchUploadCommand(@NotNull List<FileUpload> commands) {
        super();
        // Rejects a null list at construction, so getCommands never returns null.
        i0.f(commands, "commands");
        this.commands = commands;
    }

    @NotNull
    public final List<FileUpload> getCommands() {
        return commands;
    }
}
