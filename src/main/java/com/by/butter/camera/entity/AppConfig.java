/*
 * Stores the remote app configuration as a single Realm row with key 0, and answers whether a host
 * is on the allowed-domain list. getObservable fetches the server's AppConfigEntity and maps it
 * through the private constructor, which flattens the nested sections into plain columns, turns a
 * missing boot index into 1 and keeps the domain list as JSON text. getDomainWhiteList parses that
 * text on first use into a lowercase set cached in a field that is not stored. isWhiteDomain reads
 * the first stored row and falls back to a built-in two-host set when no row exists. Every public
 * getter reads through the realmGet$ and realmSet$ pairs that the proxy interface requires.
 */
package com.by.butter.camera.entity;

import android.text.TextUtils;

import com.by.butter.camera.api.ApiClient;
import com.by.butter.camera.api.service.WatermarkService;
import com.by.butter.camera.weex.WeexModule;
import com.by.butter.camera.realm.RealmConfigs;
import com.by.butter.camera.realm.RemoteModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import io.realm.AppConfigRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.functions.Func1;

public class AppConfig extends RealmObject implements RemoteModel, AppConfigRealmProxyInterface {
    /**
     * Fallback used when no config row is stored or the stored JSON is empty or unparseable; it
     * holds lowercase hosts so the lowercased lookup can match.
     */
    private static final Set<String> DEFAULT_WHITE_LIST = new HashSet<>();

    static {
        DEFAULT_WHITE_LIST.add("api.daldario.com");
        DEFAULT_WHITE_LIST.add("static.daldario.com");
    }

    /**
     * Every instance sets this to 0, so at most one row with this key can exist at a time.
     */
    @PrimaryKey
    private int id;

    private String benefitUrl;

    private RealmList<WeexModule> weexModules;

    private String moreTemplateTitle;

    private String moreTemplateUrl;

    private int bootNavigationIndex;

    private String orderPageTitle;

    private String orderPageUrl;

    private boolean snapshotEnabled;

    private int splashLoadingTimeout;

    private int splashShowingTimeout;

    /**
     * The server's host list is kept as JSON text in a string column; the parsed set lives in
     * domainWhiteList.
     */
    private String domainWhiteListJson;

    @Ignore
    private Set<String> domainWhiteList;

    /**
     * Example: the host "Foo.Com" is lowercased to "foo.com" before the lookup. With no stored row
     * the built-in set decides. A stored row whose list arrived empty yields an empty set, so
     * every host returns false.
     */
    public static boolean isWhiteDomain(String host) {
        if (host == null) return false;
        AppConfig config = RealmConfigs.queryFirst(AppConfig.class);
        Set<String> whiteList = config == null ? DEFAULT_WHITE_LIST : config.getDomainWhiteList();
        return whiteList.contains(host.toLowerCase());
    }

    /**
     * Public no-argument constructor used when Realm builds instances; on proxy instances the
     * object context is injected before the key is set.
     */
    public AppConfig() {
        super();
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(0);
        this.domainWhiteList = null;
    }

    /**
     * Each section getter on the entity returns an EMPTY placeholder for a missing section, so
     * these chained calls give null fields instead of throwing.
     */
    private AppConfig(AppConfigEntity entity) {
        realmSet$id(0);
        domainWhiteList = null;
        realmSet$benefitUrl(entity.getBenefit().getLink());
        realmSet$moreTemplateTitle(entity.getMoreTemplate().getTitle());
        realmSet$moreTemplateUrl(entity.getMoreTemplate().getIconUrl());
        // Only a missing destination becomes 1; an explicit 0 is kept.
        if(entity.getBootNavigation().getIndex() != null) {
            realmSet$bootNavigationIndex(entity.getBootNavigation().getIndex());
        } else {
            realmSet$bootNavigationIndex(1);
        }
        realmSet$orderPageTitle(entity.getYouzan().getOrderPageTitle());
        realmSet$orderPageUrl(entity.getYouzan().getUrl());
        // Example: a list ["A","b"] is stored as the text ["A","b"]; a missing list is stored as
        // [] and later parses to an empty set, not to the built-in default.
        realmSet$domainWhiteListJson(new Gson().toJson(entity.getDomainWhiteList()));

        realmSet$snapshotEnabled(entity.isSnapshotEnabled());
        realmSet$splashLoadingTimeout(entity.getSplashLoadingTimeout());
        realmSet$splashShowingTimeout(entity.getSplashShowingTimeout());

        List<WeexModule> weexModules = entity.getWeexModules();
        // The modules are copied into a fresh RealmList because the entity hands over an ordinary
        // List.
        realmSet$weexModules(new RealmList<WeexModule>());
        for (WeexModule module : weexModules) {
            realmGet$weexModules().add(module);
        }
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    public String getBenefitUrl() {
        return realmGet$benefitUrl();
    }

    public String getMoreTemplateTitle() {
        return realmGet$moreTemplateTitle();
    }

    public String getMoreTemplateUrl() {
        return realmGet$moreTemplateUrl();
    }

    public int getBootNavigationIndex() {
        return realmGet$bootNavigationIndex();
    }

    public String getOrderPageTitle() {
        return realmGet$orderPageTitle();
    }

    public String getOrderPageUrl() {
        return realmGet$orderPageUrl();
    }

    public boolean getSnapshotEnabled() {
        return realmGet$snapshotEnabled();
    }

    @Override
    public Observable<RemoteModel> getObservable(int userId) {
        // Runs the config request and converts its body; a null body maps to null rather than to
        // an AppConfig. The userId argument is not used.
        return ApiClient.getConfigRetrofit().create(WatermarkService.class).getConfig().map(new Func1<AppConfigEntity, RemoteModel>() {
            @Override
            public RemoteModel call(AppConfigEntity entity) {
                return entity != null ? new AppConfig(entity) : null;
            }
        });
    }

    public Set<String> getDomainWhiteList() {
        // Parses only while the cache is null and JSON text exists, so a successful parse happens
        // once per instance; a failed parse leaves the cache null and is tried again on the next
        // call. Later changes to the JSON field on the same instance are not seen once the cache
        // is filled.
        if (domainWhiteList == null && !TextUtils.isEmpty(realmGet$domainWhiteListJson())) {
            Type type = new TypeToken<HashSet<String>>() {
            }.getType();
            HashSet<String> localSet = null;
            try {
                localSet = new Gson().fromJson(realmGet$domainWhiteListJson(), type);
            } catch (JsonSyntaxException ex) {
                ex.printStackTrace();
                localSet = null;
            }
            if (localSet != null) {
                // Hosts are lowercased to match the lowercased lookup in isWhiteDomain.
                domainWhiteList = new HashSet<>();
                for (String domain : localSet) {
                    domainWhiteList.add(domain.toLowerCase());
                }
            }
        }
        // Empty JSON text or a parse failure falls back to the built-in set.
        return domainWhiteList == null ? DEFAULT_WHITE_LIST : domainWhiteList;
    }

    public int getSplashLoadingTimeout() {
        return realmGet$splashLoadingTimeout();
    }

    public int getSplashShowingTimeout() {
        return realmGet$splashShowingTimeout();
    }

    /**
     * The realmGet$ and realmSet$ pairs below satisfy the proxy interface; the public getters
     * above go through them rather than reading the fields directly.
     */
    @Override
    public String realmGet$benefitUrl() {
        return benefitUrl;
    }

    @Override
    public int realmGet$bootNavigationIndex() {
        return bootNavigationIndex;
    }

    @Override
    public String realmGet$domainWhiteListJson() {
        return domainWhiteListJson;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$moreTemplateTitle() {
        return moreTemplateTitle;
    }

    @Override
    public String realmGet$moreTemplateUrl() {
        return moreTemplateUrl;
    }

    @Override
    public String realmGet$orderPageTitle() {
        return orderPageTitle;
    }

    @Override
    public String realmGet$orderPageUrl() {
        return orderPageUrl;
    }

    @Override
    public boolean realmGet$snapshotEnabled() {
        return snapshotEnabled;
    }

    @Override
    public int realmGet$splashLoadingTimeout() {
        return splashLoadingTimeout;
    }

    @Override
    public int realmGet$splashShowingTimeout() {
        return splashShowingTimeout;
    }

    @Override
    public RealmList<WeexModule> realmGet$weexModules() {
        return weexModules;
    }

    @Override
    public void realmSet$benefitUrl(String benefitUrl) {
        this.benefitUrl = benefitUrl;
    }

    @Override
    public void realmSet$bootNavigationIndex(int bootNavigationIndex) {
        this.bootNavigationIndex = bootNavigationIndex;
    }

    @Override
    public void realmSet$domainWhiteListJson(String domainWhiteListJson) {
        this.domainWhiteListJson = domainWhiteListJson;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$moreTemplateTitle(String moreTemplateTitle) {
        this.moreTemplateTitle = moreTemplateTitle;
    }

    @Override
    public void realmSet$moreTemplateUrl(String moreTemplateUrl) {
        this.moreTemplateUrl = moreTemplateUrl;
    }

    @Override
    public void realmSet$orderPageTitle(String orderPageTitle) {
        this.orderPageTitle = orderPageTitle;
    }

    @Override
    public void realmSet$orderPageUrl(String orderPageUrl) {
        this.orderPageUrl = orderPageUrl;
    }

    @Override
    public void realmSet$snapshotEnabled(boolean snapshotEnabled) {
        this.snapshotEnabled = snapshotEnabled;
    }

    @Override
    public void realmSet$splashLoadingTimeout(int splashLoadingTimeout) {
        this.splashLoadingTimeout = splashLoadingTimeout;
    }

    @Override
    public void realmSet$splashShowingTimeout(int splashShowingTimeout) {
        this.splashShowingTimeout = splashShowingTimeout;
    }

    @Override
    public void realmSet$weexModules(RealmList<WeexModule> weexModules) {
        this.weexModules = weexModules;
    }

}
