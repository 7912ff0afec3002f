/*
 * Reports whether the os.arch property contains "64"; a missing property or an exception during
 * the lookup counts as not 64-bit.
 */
package app.launcher.icon;

import kotlin.jvm.JvmStatic;

public final class ArchUtils {

    public static final ArchUtils INSTANCE = new ArchUtils();

    @JvmStatic
    public static boolean is64Bit() {
        try {
            String property = System.getProperty("os.arch");
            return property != null && property.contains("64");
        } catch (Exception unused) {
            return false;
        }
    }
}
