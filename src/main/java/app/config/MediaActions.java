/*
 * Holds action strings; IMPORT and CAMERA equal the literal actions ShortcutHelper sets on its
 * shortcut intents.
 */
package app.config;

import org.jetbrains.annotations.NotNull;

public final class MediaActions {

    @NotNull
    public static final String SAVE_IMAGE = "save_image";

    @NotNull
    public static final String SAVE_VIDEO = "save_video";

    @NotNull
    public static final String IMPORT = "import";

    @NotNull
    public static final String CAMERA = "camera";

    public static final MediaActions INSTANCE = new MediaActions();
}
