/*
 * Names of custom permissions for push messaging, kept as string constants in one nested class.
 */
package app.camera;

public final class PermissionNames {

    public static final class PushPermissions {
                /**
                 * Each name is a literal containing the same package string as
                 * BuildConstants.APPLICATION_ID, not text built from that field, so changing the
                 * id leaves these names as they are.
                 */
                public static final String RECEIVE_MSG_PERMISSION =
                        "com.by.butter.camera.permission.RECEIVE_MSG";

                public static final String PUSH_MESSAGE_PERMISSION =
                        "com.by.butter.camera.push.permission.MESSAGE";

                public static final String C2D_MESSAGE_PERMISSION =
                        "com.by.butter.camera.permission.C2D_MESSAGE";

                public static final String MIPUSH_RECEIVE_PERMISSION =
                        "com.by.butter.camera.permission.MIPUSH_RECEIVE";

                public static final String GETUI_SERVICE_PERMISSION =
                        "getui.permission.GetuiService.com.by.butter.camera";
            }
}
