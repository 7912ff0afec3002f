/*
 * String constants gathered in one final class, so every caller uses the exact same spelling for
 * each key. Some values end in a numeric suffix, which is part of the string itself. Changing any
 * value, suffix included, makes it a different key, so anything stored under the old string is no
 * longer found through the constant. The nested Defaults class holds the only non-string constant.
 */
package app.config;

public final class PreferenceKeys {
    public static final String uidKey = "uid";
    public static final String accessTokenKey = "access_token";
    public static final String emailKey = "email";
    public static final String firstStartKey = "is_first_start";
    public static final String mobileKey = "mobile";
    public static final String countryDisplayCodeKey = "country_display_code";
    public static final String countryCodeKey = "country_code";
    public static final String neverDoubleTapLikeKey = "never_double_tap_like";
    public static final String lastEditTemplateKey = "last_edit_template";
    public static final String useSkiaTemplateLayoutKey = "use_skia_template_layout";

    public static class Defaults {
        public static final int count = 3;
    }

    public static final String showPrivateImageInProfileKey = "show_private_image_in_profile_page";

    public static final String articleDraftHtmlKey = "article_draft_html";

    public static final String gallerySrcKey = "gallery_src";

    public static final String debugLogToFileKey = "debug_log_to_file";

    public static final String editSearchHistoryKey = "edit_search_history";

    public static final String resetFilterHintKey = "reset_filter_hint";

    public static final String selectedLauncherIconKey = "selected_launcher_icon";

    public static final String firstStoreKey = "is_first_store";

    public static final String settingHostKey = "setting_host";
    public static final String settingPortKey = "setting_port";

    public static final String recentUsedShapePacketsKey = "recent_used_shape_packets";

    public static final String makeupPresetKey = "makeup_preset_180725";
    public static final String startFrontCameraKey = "start_front_camera";

    public static final String addBubbleClickedKey = "clicked_add_bubble_191127";
    /**
     * This is a String.format pattern rather than a key. Formatting it with "share" gives
     * "clicked_menu_share_191127", so each menu name gets its own key.
     */
    public static final String menuClickedKeyFormat = "clicked_menu_%s_191127";
    public static final String addBackgroundClickedKey = "clicked_add_background_200220";

    public static final String filterFavoriteTipKey = "filter_favorite_tip_180920";

    public static final String recommendationSpanCountKey = "recommendation_span_count_180928";
    public static final String applyTemplateFirstTimeKey = "apply_template_first_time_190910";
}
