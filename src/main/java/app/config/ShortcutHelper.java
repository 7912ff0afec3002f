/*
 * Publishes or clears the launcher's dynamic shortcuts on API 25 (N_MR1) and above and does
 * nothing on older versions. publishShortcuts builds two shortcuts, import and camera. Each opens
 * the gallery-template intent from AppIntents with its own action and an initial_gallery_index of
 * 0 or 1. Both methods replace the whole dynamic set, with the pair or with an empty list.
 */
package app.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import com.by.butter.camera.R;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class ShortcutHelper {

    /**
     * IMPORT_SHORTCUT_ID and CAMERA_SHORTCUT_ID equal the literal IDs used in publishShortcuts.
     */
    public static final String IMPORT_SHORTCUT_ID = "shortcut_import";

    public static final String CAMERA_SHORTCUT_ID = "shortcut_camera";

    public static final ShortcutHelper INSTANCE = new ShortcutHelper();

    public final void clearShortcuts(@NotNull Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
            // setDynamicShortcuts replaces the whole dynamic set, so an empty list removes every
            // shortcut published earlier.
            shortcutManager.setDynamicShortcuts(CollectionsKt.emptyList());
        }
    }

    /**
     * Lint's API warning is suppressed because the SDK check inside guards every ShortcutManager
     * call.
     */
    @SuppressLint("NewApi")
    public final void publishShortcuts(@NotNull Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
            // The ID is written as a literal equal to IMPORT_SHORTCUT_ID. Publishing again with
            // the same IDs replaces the earlier shortcuts rather than adding duplicates.
            ShortcutInfo.Builder builder = (new ShortcutInfo.Builder(context, "shortcut_import"))
                    .setShortLabel(context.getString(R.string.shortcut_import))
                    .setLongLabel(context.getString(R.string.shortcut_import))
                    .setIcon(Icon.createWithResource(context, R.drawable.shortcut_import));
            Intent intent = AppIntents.galleryTemplateIntent(context, null, false, true);

            // The action equals MediaActions.IMPORT and the key equals
            // IntentExtras.INITIAL_GALLERY_INDEX, both written as literals; index 0 marks the
            // import entry.
            intent.setAction("import");
            intent.putExtra("initial_gallery_index", 0);
            ShortcutInfo importShortcut = builder.setIntent(intent).build();
            builder = (new ShortcutInfo.Builder(context, "shortcut_camera"))
                    .setShortLabel(context.getString(R.string.shortcut_camera))
                    .setLongLabel(context.getString(R.string.shortcut_camera))
                    .setIcon(Icon.createWithResource(context, R.drawable.shortcut_camera));
            intent = AppIntents.galleryTemplateIntent(context, null, false, true);

            intent.setAction("camera");
            // Index 1 with action "camera" marks the camera entry, so the two shortcuts differ
            // only in action and index.
            intent.putExtra("initial_gallery_index", 1);
            ShortcutInfo cameraShortcut = builder.setIntent(intent).build();
            shortcutManager.setDynamicShortcuts(CollectionsKt.listOf(new ShortcutInfo[]{importShortcut, cameraShortcut}));
        }
    }
}
