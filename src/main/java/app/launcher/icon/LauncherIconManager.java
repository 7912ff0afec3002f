/*
 * Tracks which icon from a fixed set of launcher icons is active, each icon tied to a manifest
 * component. When the class loads, it looks up the saved id, or the default id from resources; an
 * unknown id falls back to a new DefaultLauncherIcon. setLauncherIcon enables the chosen icon's
 * component, disables all the others without killing the app, and saves the id under
 * selected_launcher_icon.
 */
package app.launcher.icon;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import app.config.AppPreferences;

import com.by.butter.camera.ButterApplication;
import com.by.butter.camera.R;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LauncherIconManager {

    public static final LauncherIconManager INSTANCE = new LauncherIconManager();

    /**
     * findIcon searches in this order, and setLauncherIcon toggles components in this order.
     */
    public static final List<LauncherIcon> launcherIcons = CollectionsKt.listOf(new LauncherIcon[]{new DefaultLauncherIcon(), new ButterManLauncherIcon(), new DingLauncherIcon(), new ButterLauncherIcon(), new ButterFaceLauncherIcon(), new BreadLauncherIcon()});

    @NotNull
    public static LauncherIcon selectedIcon;

    static {
        String id = AppPreferences.getString("selected_launcher_icon",
                ButterApplication.getInstance().getString(R.string.launcher_icon_id_default));
        selectedIcon = INSTANCE.findIcon(id);
    }

    private final PackageManager getPackageManager() {
        return ButterApplication.getInstance().getPackageManager();
    }

    @NotNull
    public final LauncherIcon getSelectedIcon() {
        return selectedIcon;
    }

    private final void enableComponent(ComponentName componentName) {
        getPackageManager().setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

    }

    @NotNull
    public final LauncherIcon findIcon(@Nullable String id) {
        Object object = null;

        for (Object next : launcherIcons) {
            if (Objects.equals(((LauncherIcon) next).getId(), id)) {
                object = next;
                break;
            }
        }

        LauncherIcon icon = (LauncherIcon) object;
        return icon != null ? icon : new DefaultLauncherIcon();
    }

    /**
     * If launcherIcon equals no list entry, every component is disabled, and both selectedIcon and
     * the saved preference stay unchanged.
     */
    public final void setLauncherIcon(@NotNull LauncherIcon launcherIcon) {
        for (LauncherIcon icon : launcherIcons) {
            ComponentName componentName = new ComponentName(ButterApplication.getInstance(), icon.getComponentName());
            if (Objects.equals(icon, launcherIcon)) {
                enableComponent(componentName);
                AppPreferences.putString("selected_launcher_icon", icon.getId());
                selectedIcon = icon;
            } else {
                disableComponent(componentName);
            }
        }
    }

    private final void disableComponent(ComponentName componentName) {
        getPackageManager().setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }
}
