/*
 * Upload command holding a list of FileUpload entries. The constructor throws if the list is null
 * and stores the list as given, without copying it.
 */
package com.by.butter.camera.upload.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class BatchUploadCommand extends UploadCommand {

    @NotNull
    public final List<FileUpload> commands;

    public BatchUploadCommand(@NotNull List<FileUpload> commands) {
        super();
        Intrinsics.checkNotNullParameter(commands, "commands");
        this.commands = commands;
    }

    @NotNull
    public final List<FileUpload> getCommands() {
        return commands;
    }
}
