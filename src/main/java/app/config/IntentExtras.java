/*
 * Names the string keys used to put and read Intent extras, so the sending and receiving screens
 * agree on one key for each value.
 */
package app.config;

public class IntentExtras {
    /**
     * Only the string value reaches the Intent, so a constant can be renamed freely, but changing
     * a value breaks any code that writes or reads that key as a literal.
     */
    public static final String PICK_FROM_ONLINE = "pick_from_online";
    public static final String MULTIPLE_SELECTION = "multiple_selection";
    public static final String MAX_SELECTION = "max_selection";
    public static final String MIN_SELECTION = "min_selection";
    public static final String PATH_ARRAY = "path_array";
    public static final String MEDIA_WRAPPERS = "media_wrappers";
    public static final String GALLERY_CONFIG = "gallery_config";
    public static final String ORIGINAL_RECT = "original_rect";
    public static final String IMAGE_THUMB_PATH = "image_thumb_path";
    public static final String IMAGE_DOWNLOAD_TOKEN = "image_download_token";
    public static final String SHARE_CONTENT = "share_content";
    public static final String WEB_VIEW_ID = "web_view_id";
    public static final String SIZE_LIMIT = "size_limit";
    public static final String BACK_TO_MAIN_ACTIVITY = "back_to_main_activity";
    public static final String BACK_TO_PICK_PHOTO = "back_to_pick_photo";
    public static final String IS_INDIVIDUAL_ACTIVITY = "is_individual_activity";
    public static final String COUNTRY_CODE_ITEM = "country_code_item";
    public static final String PUSH_URI = "push_uri";
    public static final String IMAGE_CONTEXT_ID = "image_context_id";
    public static final String SOURCE_ID = "source_id";
    public static final String PANEL_INDEX = "panel_index";
    /**
     * These values are short forms rather than snake_case copies of the constant names, so senders
     * and readers must use the exact short string.
     */
    public static final String IMG_ID = "imgid";
    public static final String USER_ID = "uid";
    public static final String SOURCE = "src";
    public static final String COUNT = "count";
    public static final String ORIGIN_P = "originp";
    public static final String ORIGIN_IMAGE = "origin_image";
    public static final String IS_OPEN_KEYBOARD = "is_open_keyboard";
    public static final String IMAGE_URI = "image_uri";
    public static final String MOBILE_NUMBER = "mobile_number";
    public static final String MOBILE_PASSWORD = "mobile_password";
    public static final String MOBILE_ZONE = "mobile_zone";
    public static final String MOBILE_CONTEXT = "mobile_context";
    public static final String PICK_MODE = "pick_mode";
    /**
     * ShortcutHelper writes this key as the literal "initial_gallery_index" and does not use this
     * constant, so changing the value here would not change the extra its shortcuts carry.
     */
    public static final String INITIAL_GALLERY_INDEX = "initial_gallery_index";
    public static final String KEY_WORD = "key_word";
    public static final String DING = "ding";
    public static final String ADDITIONAL_TEMPLATE = "additional_template";
    public static final String AUTO_PLAY_VIDEO = "auto_play_video";
    /**
     * TRIM_IN and TRIM_OUT use camelCase values, unlike most keys here.
     */
    public static final String TRIM_IN = "trimIn";
    public static final String TRIM_OUT = "trimOut";
    public static final String MUTE = "mute";
    public static final String DESCRIPTION = "description";
    public static final String INSERT_SOURCE_ID = "insert_source_id";
    public static final String PICK_IMAGE = "pick_image";
    public static final String PICK_VIDEO = "pick_video";
    public static final String PICK_FROM_LOCAL = "pick_from_local";
}
