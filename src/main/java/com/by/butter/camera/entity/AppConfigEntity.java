/*
 * Holds the server's configuration JSON as mapped by Gson, with one nested class per object
 * section. A section getter returns a shared EMPTY instance, whose fields are all null, when that
 * section is missing. The list getters return an empty list instead of null. Because of this,
 * AppConfig's constructor can read any path without null checks. Scalars absent from the JSON keep
 * their field defaults, false and 0.
 */
package com.by.butter.camera.entity;

import com.by.butter.camera.weex.WeexModule;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppConfigEntity {
    @SerializedName("butterBenefit")
    private Benefit benefit;

    @SerializedName("templateMoreBtn")
    private MoreTemplate moreTemplate;

    @SerializedName("bootNavigation")
    private BootNavigation bootNavigation;

    @SerializedName("youzan")
    private Youzan youzan;

    @SerializedName("snapshotEnabled")
    private boolean snapshotEnabled;

    @SerializedName("todaySplashLoadingTimeout")
    private int splashLoadingTimeout = 0;

    @SerializedName("todaySplashDisplayTimeout")
    private int splashShowingTimeout = 0;

    @SerializedName("weexModules")
    private List<WeexModule> weexModules;

    /**
     * Copied into AppConfig as JSON text; a missing key becomes an empty list and so an empty host
     * set there.
     */
    @SerializedName("domainWhiteList")
    private List<String> domainWhiteList;

    public Benefit getBenefit() {
        return benefit == null ? Benefit.EMPTY : benefit;
    }

    public MoreTemplate getMoreTemplate() {
        return moreTemplate == null ? MoreTemplate.EMPTY : moreTemplate;
    }

    public BootNavigation getBootNavigation() {
        return bootNavigation == null ? BootNavigation.EMPTY : bootNavigation;
    }

    public Youzan getYouzan() {
        return youzan == null ? Youzan.EMPTY : youzan;
    }

    public List<String> getDomainWhiteList() {
        // The empty list returned here is immutable and shared, so callers must not add to it.
        return domainWhiteList == null ? Collections.<String>emptyList() : domainWhiteList;
    }

    public boolean isSnapshotEnabled() {
        return snapshotEnabled;
    }

    public int getSplashLoadingTimeout() {
        return splashLoadingTimeout;
    }

    public int getSplashShowingTimeout() {
        return splashShowingTimeout;
    }

    public List<WeexModule> getWeexModules() {
        // When the key is absent, a new mutable list is returned on each call, unlike the shared
        // immutable list from getDomainWhiteList.
        return weexModules == null ? new ArrayList<WeexModule>() : weexModules;
    }

    public static class Benefit {

        /**
         * Shared placeholder returned for a missing section; its link is null.
         */
        public static Benefit EMPTY = new Benefit();

        @SerializedName("link")
        private String link;

        public String getLink() {
            return link;
        }
    }

    public static class MoreTemplate {

        public static MoreTemplate EMPTY = new MoreTemplate();

        @SerializedName("title")
        private String title;

        @SerializedName("iconUrl")
        private String iconUrl;

        public String getTitle() {
            return title;
        }

        public String getIconUrl() {
            return iconUrl;
        }
    }

    public static class BootNavigation {

        public static BootNavigation EMPTY = new BootNavigation();

        /**
         * Boxed so that a missing "destination" stays null and can be told apart from 0; AppConfig
         * turns null into 1.
         */
        @SerializedName("destination")
        private Integer index;

        public Integer getIndex() {
            return index;
        }
    }

    public static class Youzan {

        public static Youzan EMPTY = new Youzan();

        @SerializedName("orderPageTitle")
        private String orderPageTitle;

        /**
         * Read from the "ordersPageUrl" key and stored in AppConfig as the order page URL.
         */
        @SerializedName("ordersPageUrl")
        private String url;

        public String getOrderPageTitle() {
            return orderPageTitle;
        }

        public String getUrl() {
            return url;
        }
    }
}
