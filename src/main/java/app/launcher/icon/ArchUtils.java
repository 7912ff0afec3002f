package app.launcher.icon;

import kotlin.jvm.JvmStatic;

import l.e2.b0;

public final class ArchUtils {

    public static final ArchUtils INSTANCE = new ArchUtils();

    /**
     * True when the os.arch property contains "64"; any failure gives false.
     */
    @JvmStatic
    public static boolean is64Bit() {
        try {
            String property = System.getProperty("os.arch");
            return property != null && b0.c((CharSequence) property, (CharSequence) "64", false, 2, (Object) null);
        } catch (Exception unused) {
            return false;
        }
    }
}
