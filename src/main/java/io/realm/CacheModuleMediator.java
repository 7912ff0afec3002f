/*
 * Routes each operation on a fixed group of 42 model classes to a static helper paired with that
 * class, covering schema info, name strings, column info, row-backed construction, copying, single
 * and bulk insert, JSONObject and JsonReader input, and detached copies. Every router compares the
 * class with equals against one shared class order and calls that class's helper. If no class
 * matches, the router throws the exception from getMissingProxyClassException. The object-based
 * routers first turn a RealmObjectProxy into its model class by taking the superclass, while the
 * class-based routers call checkClass first. The only state is the static modelClasses set, plus
 * the BaseRealm.objectContext holder that row construction sets and then clears, so adding a model
 * means editing the set, the schema map and all thirteen if-chains alike.
 */
package io.realm;

import android.util.JsonReader;

import com.by.butter.camera.entity.AvailableUserIcons;
import com.by.butter.camera.entity.DefaultEditorTemplates;
import com.by.butter.camera.entity.UnreadMessageCountEntity;
import com.by.butter.camera.entity.Video;
import com.by.butter.camera.entity.config.app.AdditionalSetting;
import com.by.butter.camera.entity.config.app.AlbumSecondaryCampaignConfig;
import com.by.butter.camera.entity.config.app.AppConfig;
import com.by.butter.camera.entity.config.app.CampaignSchemasConfig;
import com.by.butter.camera.entity.config.app.ClientConfig;
import com.by.butter.camera.entity.config.app.EditorConfig;
import com.by.butter.camera.entity.config.app.EditorTip;
import com.by.butter.camera.entity.config.app.FeatureConfig;
import com.by.butter.camera.entity.config.app.IconMuseum;
import com.by.butter.camera.entity.config.app.IntelligentTemplate;
import com.by.butter.camera.entity.config.app.PromotionButton;
import com.by.butter.camera.entity.config.app.SettingsConfig;
import com.by.butter.camera.entity.config.app.ShareForbiddenConfig;
import com.by.butter.camera.entity.feed.FeedAgent;
import com.by.butter.camera.entity.feed.FeedArticle;
import com.by.butter.camera.entity.feed.FeedBanner;
import com.by.butter.camera.entity.feed.FeedButtons;
import com.by.butter.camera.entity.feed.FeedImage;
import com.by.butter.camera.entity.feed.FeedInteractiveCard;
import com.by.butter.camera.entity.feed.FeedLink;
import com.by.butter.camera.entity.feed.FeedMiniBanner;
import com.by.butter.camera.entity.feed.FeedUpload;
import com.by.butter.camera.entity.feed.FeedUserRecommendation;
import com.by.butter.camera.entity.feed.InteractiveButton;
import com.by.butter.camera.entity.notification.ReadNotification;
import com.by.butter.camera.entity.privilege.Membership;
import com.by.butter.camera.entity.privilege.SoundCategories;
import com.by.butter.camera.entity.privilege.SoundCategory;
import com.by.butter.camera.entity.report.ReportReason;
import com.by.butter.camera.entity.report.ReportReasonGroup;
import com.by.butter.camera.entity.user.User;
import com.by.butter.camera.entity.user.UserIcon;

import app.cache.DeleteFlagRecord;
import app.data.feed.FeedItem;
import app.data.feed.FeedRequestContext;
import app.data.feed.FeedSource;
import app.data.search.HotTerm;
import app.data.search.SearchRecommendation;

import app.util.RealmUtils;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import app.feed.realm.a1;
import app.feed.realm.a2;
import app.feed.realm.a4;
import app.feed.realm.c1;
import app.feed.realm.c2;
import app.feed.realm.c4;
import app.feed.realm.e1;
import app.feed.realm.e2;
import app.feed.realm.e4;
import app.feed.realm.g1;
import app.feed.realm.g2;
import app.feed.realm.g4;
import app.feed.realm.i1;
import app.feed.realm.i2;
import app.feed.realm.i4;
import app.feed.realm.k1;
import app.feed.realm.k2;
import app.feed.realm.k3;
import app.feed.realm.k4;
import app.feed.realm.m1;
import app.feed.realm.m2;
import app.feed.realm.m4;
import app.feed.realm.o1;
import app.feed.realm.o2;
import app.feed.realm.q1;
import app.feed.realm.q2;
import app.feed.realm.s1;
import app.feed.realm.s2;
import app.feed.realm.s3;
import app.feed.realm.s4;
import app.feed.realm.u0;
import app.feed.realm.u1;
import app.feed.realm.u2;
import app.feed.realm.u3;
import app.feed.realm.u4;
import app.feed.realm.w0;
import app.feed.realm.w1;
import app.feed.realm.w2;
import app.feed.realm.w4;
import app.feed.realm.y0;
import app.feed.realm.y1;
import app.feed.realm.y2;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class carries RealmModule and extends RealmProxyMediator, overriding its one-letter members
 * below. It declares no instance fields, so every override is a stateless dispatcher and one
 * instance can serve any number of calls.
 */
@RealmModule
public class CacheModuleMediator extends RealmProxyMediator {

    /**
     * Read-only list of the model classes this mediator claims, returned by b(). It is filled once
     * in the static block below and shared by every instance. The Collections.unmodifiableSet
     * wrapper makes any add or remove through it throw UnsupportedOperationException.
     */
    public static final Set<Class<? extends RealmModel>> modelClasses;
    static {
        // The set is sized for the 42 classes this mediator handles, the same figure used for the
        // schema map built in a(). The capacity only sets the first allocation and does not cap
        // the set.
        Set<Class<? extends RealmModel>> set = new HashSet<Class<? extends RealmModel>>(42);

        // Four classes are added one at a time. The rest go to RealmUtils.addAll in groups of four
        // on this same set, and the last two are again added singly. The order does not matter to
        // a HashSet, but it mirrors the branch order that every dispatcher below uses, which makes
        // the lists easy to compare when editing.
        set.add(EditorConfig.class);
        set.add(UnreadMessageCountEntity.class);
        set.add(EditorTip.class);
        set.add(FeedLink.class);
        // Each RealmUtils.addAll call receives this local set first and then four classes. The
        // classes named in these calls appear nowhere else in the block, so each of them relies on
        // its own call to reach modelClasses.
        RealmUtils.addAll(set, DefaultEditorTemplates.class, InteractiveButton.class, AlbumSecondaryCampaignConfig.class,
                AdditionalSetting.class);
        RealmUtils.addAll(set, IconMuseum.class, ShareForbiddenConfig.class, ClientConfig.class, FeedInteractiveCard.class);
        RealmUtils.addAll(set, FeedBanner.class, FeedRequestContext.class, SearchRecommendation.class, PromotionButton.class);
        RealmUtils.addAll(set, SoundCategory.class, FeatureConfig.class, ReportReason.class, FeedSource.class);
        RealmUtils.addAll(set, UserIcon.class, HotTerm.class, FeedUserRecommendation.class, FeedButtons.class);
        RealmUtils.addAll(set, ReadNotification.class, DeleteFlagRecord.class, User.class, FeedMiniBanner.class);
        RealmUtils.addAll(set, SettingsConfig.class, IntelligentTemplate.class, CampaignSchemasConfig.class, FeedItem.class);
        RealmUtils.addAll(set, FeedUpload.class, FeedImage.class, SoundCategories.class, AvailableUserIcons.class);
        RealmUtils.addAll(set, ReportReasonGroup.class, Video.class, AppConfig.class, FeedArticle.class);
        // FeedAgent and Membership close the list. They are the last two entries in every chain
        // below and the last two puts in a().
        set.add(FeedAgent.class);
        set.add(Membership.class);
        // The wrapped view is assigned only after all additions, so no reader ever sees a partly
        // filled modelClasses. The static initialiser runs once, before any method of this class
        // can use the field.
        modelClasses = Collections.unmodifiableSet(set);
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> a() {
        // The capacity of 42 equals the number of puts below. At the default load factor of 0.75
        // it yields a 64-bucket table with a resize threshold of 48, so all 42 entries fit without
        // a rehash.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(42);
        // The helper named for a class here is the same one every chain below calls for that
        // class. Changing the helper for one class therefore means changing it in this map and in
        // all thirteen chains.
        map.put(EditorConfig.class, m1.S());
        map.put(UnreadMessageCountEntity.class, y0.S());
        map.put(EditorTip.class, o1.S());
        map.put(FeedLink.class, o2.S());
        map.put(DefaultEditorTemplates.class, w0.S());
        map.put(InteractiveButton.class, w2.S());
        map.put(AlbumSecondaryCampaignConfig.class, e1.S());
        map.put(AdditionalSetting.class, c1.S());
        map.put(IconMuseum.class, s1.S());
        map.put(ShareForbiddenConfig.class, a2.S());
        map.put(ClientConfig.class, k1.S());
        map.put(FeedInteractiveCard.class, m2.S());
        map.put(FeedBanner.class, g2.S());
        // Most entries call S() on their helper, but FeedRequestContext, SearchRecommendation,
        // FeedSource, FeedItem and Video call d0, V, Y, e0 and c instead. Keep each pairing
        // exactly as written, since the value stored is whatever that specific call returns.
        map.put(FeedRequestContext.class, k4.d0());
        map.put(SearchRecommendation.class, w4.V());
        map.put(PromotionButton.class, w1.S());
        map.put(SoundCategory.class, u3.S());
        map.put(FeatureConfig.class, q1.S());
        map.put(ReportReason.class, c4.S());
        // FeedSource is keyed here by its class object. The string ChangingDescription returned
        // for it by b(Class) plays no part in this map.
        map.put(FeedSource.class, i4.Y());
        map.put(UserIcon.class, e4.S());
        map.put(HotTerm.class, u4.S());
        map.put(FeedUserRecommendation.class, u2.S());
        map.put(FeedButtons.class, i2.S());
        map.put(ReadNotification.class, y2.S());
        map.put(DeleteFlagRecord.class, s4.S());
        map.put(User.class, g4.S());
        map.put(FeedMiniBanner.class, q2.S());
        map.put(SettingsConfig.class, y1.S());
        map.put(IntelligentTemplate.class, u1.S());
        map.put(CampaignSchemasConfig.class, i1.S());
        map.put(FeedItem.class, m4.e0());
        map.put(FeedUpload.class, s2.S());
        map.put(FeedImage.class, k2.S());
        map.put(SoundCategories.class, s3.S());
        map.put(AvailableUserIcons.class, u0.S());
        map.put(ReportReasonGroup.class, a4.S());
        map.put(Video.class, a1.c());
        map.put(AppConfig.class, g1.S());
        map.put(FeedArticle.class, e2.S());
        map.put(FeedAgent.class, c2.S());
        map.put(Membership.class, k3.S());
        // The caller receives a plain HashMap it may change freely. The next call builds a fresh
        // one, so such changes never reach other callers.
        return map;
    }

    @Override
    public String b(Class<? extends RealmModel> clazz) {
        // checkClass runs before any comparison so that its check on the argument applies to every
        // class. If a null argument got past it, the first clazz.equals call would throw
        // NullPointerException.
        checkClass(clazz);
        // Each lookup costs one equals call per branch tried. EditorConfig matches at the first
        // comparison, Membership only at the 42nd, and an unknown class is rejected after all 42.
        if (clazz.equals(EditorConfig.class)) {
            return "EditorConfig";
        } else if (clazz.equals(UnreadMessageCountEntity.class)) {
            return "UnreadMessageCountEntity";
        } else if (clazz.equals(EditorTip.class)) {
            return "EditorTip";
        } else if (clazz.equals(FeedLink.class)) {
            return "FeedLink";
        } else if (clazz.equals(DefaultEditorTemplates.class)) {
            return "DefaultEditorTemplates";
        } else if (clazz.equals(InteractiveButton.class)) {
            return "InteractiveButton";
        } else if (clazz.equals(AlbumSecondaryCampaignConfig.class)) {
            return "AlbumSecondaryCampaignConfig";
        } else if (clazz.equals(AdditionalSetting.class)) {
            return "AdditionalSetting";
        } else if (clazz.equals(IconMuseum.class)) {
            return "IconMuseum";
        } else if (clazz.equals(ShareForbiddenConfig.class)) {
            return "ShareForbiddenConfig";
        } else if (clazz.equals(ClientConfig.class)) {
            return "ClientConfig";
        } else if (clazz.equals(FeedInteractiveCard.class)) {
            return "FeedInteractiveCard";
        } else if (clazz.equals(FeedBanner.class)) {
            return "FeedBanner";
        } else if (clazz.equals(FeedRequestContext.class)) {
            return "FeedRequestContext";
        } else if (clazz.equals(SearchRecommendation.class)) {
            return "SearchRecommendation";
        } else if (clazz.equals(PromotionButton.class)) {
            return "PromotionButton";
        } else if (clazz.equals(SoundCategory.class)) {
            return "SoundCategory";
        } else if (clazz.equals(FeatureConfig.class)) {
            return "FeatureConfig";
        } else if (clazz.equals(ReportReason.class)) {
            return "ReportReason";
        } else if (clazz.equals(FeedSource.class)) {
            // FeedSource is reported as ChangingDescription rather than its class name. Renaming
            // the Java class would leave this result unchanged, while editing the string changes
            // what every caller of this method receives for FeedSource.
            return "ChangingDescription";
        } else if (clazz.equals(UserIcon.class)) {
            return "UserIcon";
        } else if (clazz.equals(HotTerm.class)) {
            return "HotTerm";
        } else if (clazz.equals(FeedUserRecommendation.class)) {
            return "FeedUserRecommendation";
        } else if (clazz.equals(FeedButtons.class)) {
            return "FeedButtons";
        } else if (clazz.equals(ReadNotification.class)) {
            return "ReadNotification";
        } else if (clazz.equals(DeleteFlagRecord.class)) {
            // DeleteFlagRecord likewise maps to DeletedRealmFlag. Callers of this method get the
            // string, not the class name.
            return "DeletedRealmFlag";
        } else if (clazz.equals(User.class)) {
            return "User";
        } else if (clazz.equals(FeedMiniBanner.class)) {
            return "FeedMiniBanner";
        } else if (clazz.equals(SettingsConfig.class)) {
            return "SettingsConfig";
        } else if (clazz.equals(IntelligentTemplate.class)) {
            return "IntelligentTemplate";
        } else if (clazz.equals(CampaignSchemasConfig.class)) {
            return "CampaignSchemasConfig";
        } else if (clazz.equals(FeedItem.class)) {
            // FeedItem maps to FeedSchema, the third and last entry whose returned name differs
            // from its simple class name.
            return "FeedSchema";
        } else if (clazz.equals(FeedUpload.class)) {
            return "FeedUpload";
        } else if (clazz.equals(FeedImage.class)) {
            return "FeedImage";
        } else if (clazz.equals(SoundCategories.class)) {
            return "SoundCategories";
        } else if (clazz.equals(AvailableUserIcons.class)) {
            return "AvailableUserIcons";
        } else if (clazz.equals(ReportReasonGroup.class)) {
            return "ReportReasonGroup";
        } else if (clazz.equals(Video.class)) {
            return "Video";
        } else if (clazz.equals(AppConfig.class)) {
            return "AppConfig";
        } else if (clazz.equals(FeedArticle.class)) {
            return "FeedArticle";
        } else if (clazz.equals(FeedAgent.class)) {
            return "FeedAgent";
        } else if (clazz.equals(Membership.class)) {
            return "Membership";
        } else {
            // This line is reached only for a class outside the 42 compared above. Because the
            // exception is always thrown here, the method never returns null.
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public ColumnInfo a(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // As in b(Class), checkClass runs before any comparison. No proxy-to-model step happens
        // here, so the argument must already be the model class itself.
        checkClass(clazz);
        // The chain is first-match: comparisons stop at the first equal class, whose helper result
        // is returned directly. At most one helper is called per lookup, and none is called for an
        // unknown class.
        if (clazz.equals(EditorConfig.class)) {
            return m1.a(schemaInfo);
        } else if (clazz.equals(UnreadMessageCountEntity.class)) {
            return y0.a(schemaInfo);
        } else if (clazz.equals(EditorTip.class)) {
            return o1.a(schemaInfo);
        } else if (clazz.equals(FeedLink.class)) {
            return o2.a(schemaInfo);
        } else if (clazz.equals(DefaultEditorTemplates.class)) {
            return w0.a(schemaInfo);
        } else if (clazz.equals(InteractiveButton.class)) {
            return w2.a(schemaInfo);
        } else if (clazz.equals(AlbumSecondaryCampaignConfig.class)) {
            return e1.a(schemaInfo);
        } else if (clazz.equals(AdditionalSetting.class)) {
            return c1.a(schemaInfo);
        } else if (clazz.equals(IconMuseum.class)) {
            return s1.a(schemaInfo);
        } else if (clazz.equals(ShareForbiddenConfig.class)) {
            return a2.a(schemaInfo);
        } else if (clazz.equals(ClientConfig.class)) {
            return k1.a(schemaInfo);
        } else if (clazz.equals(FeedInteractiveCard.class)) {
            return m2.a(schemaInfo);
        } else if (clazz.equals(FeedBanner.class)) {
            return g2.a(schemaInfo);
        } else if (clazz.equals(FeedRequestContext.class)) {
            return k4.a(schemaInfo);
        } else if (clazz.equals(SearchRecommendation.class)) {
            return w4.a(schemaInfo);
        } else if (clazz.equals(PromotionButton.class)) {
            return w1.a(schemaInfo);
        } else if (clazz.equals(SoundCategory.class)) {
            return u3.a(schemaInfo);
        } else if (clazz.equals(FeatureConfig.class)) {
            return q1.a(schemaInfo);
        } else if (clazz.equals(ReportReason.class)) {
            return c4.a(schemaInfo);
        } else if (clazz.equals(FeedSource.class)) {
            return i4.a(schemaInfo);
        } else if (clazz.equals(UserIcon.class)) {
            return e4.a(schemaInfo);
        } else if (clazz.equals(HotTerm.class)) {
            return u4.a(schemaInfo);
        } else if (clazz.equals(FeedUserRecommendation.class)) {
            return u2.a(schemaInfo);
        } else if (clazz.equals(FeedButtons.class)) {
            return i2.a(schemaInfo);
        } else if (clazz.equals(ReadNotification.class)) {
            return y2.a(schemaInfo);
        } else if (clazz.equals(DeleteFlagRecord.class)) {
            return s4.a(schemaInfo);
        } else if (clazz.equals(User.class)) {
            return g4.a(schemaInfo);
        } else if (clazz.equals(FeedMiniBanner.class)) {
            return q2.a(schemaInfo);
        } else if (clazz.equals(SettingsConfig.class)) {
            return y1.a(schemaInfo);
        } else if (clazz.equals(IntelligentTemplate.class)) {
            return u1.a(schemaInfo);
        } else if (clazz.equals(CampaignSchemasConfig.class)) {
            return i1.a(schemaInfo);
        } else if (clazz.equals(FeedItem.class)) {
            return m4.a(schemaInfo);
        } else if (clazz.equals(FeedUpload.class)) {
            return s2.a(schemaInfo);
        } else if (clazz.equals(FeedImage.class)) {
            return k2.a(schemaInfo);
        } else if (clazz.equals(SoundCategories.class)) {
            return s3.a(schemaInfo);
        } else if (clazz.equals(AvailableUserIcons.class)) {
            return u0.a(schemaInfo);
        } else if (clazz.equals(ReportReasonGroup.class)) {
            return a4.a(schemaInfo);
        } else if (clazz.equals(Video.class)) {
            return a1.a(schemaInfo);
        } else if (clazz.equals(AppConfig.class)) {
            return g1.a(schemaInfo);
        } else if (clazz.equals(FeedArticle.class)) {
            return e2.a(schemaInfo);
        } else if (clazz.equals(FeedAgent.class)) {
            return c2.a(schemaInfo);
        } else if (clazz.equals(Membership.class)) {
            return k3.a(schemaInfo);
        } else {
            // Any class outside the chain ends up here. No helper is called, so no ColumnInfo is
            // built for it.
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public Set<Class<? extends RealmModel>> b() {
        return modelClasses;
    }

    @Override
    public void b(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // A proxy's own runtime class is not in the chain, so for a RealmObjectProxy the
        // superclass is used instead. For example, a managed object whose class directly extends
        // User resolves to User.class, and an unmanaged User is already User.class. A proxy class
        // with an extra level of inheritance would match nothing and throw.
        Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        // The raw Class type avoids a generic cast. Each branch casts the object to the class it
        // just matched, and that cast holds for the model class itself and for a direct subclass
        // whose superclass matched.
        if (clazz.equals(EditorConfig.class)) {
            m1.b(realm, (EditorConfig) object, cache);
        } else if (clazz.equals(UnreadMessageCountEntity.class)) {
            y0.b(realm, (UnreadMessageCountEntity) object, cache);
        } else if (clazz.equals(EditorTip.class)) {
            o1.b(realm, (EditorTip) object, cache);
        } else if (clazz.equals(FeedLink.class)) {
            o2.b(realm, (FeedLink) object, cache);
        } else if (clazz.equals(DefaultEditorTemplates.class)) {
            w0.b(realm, (DefaultEditorTemplates) object, cache);
        } else if (clazz.equals(InteractiveButton.class)) {
            w2.b(realm, (InteractiveButton) object, cache);
        } else if (clazz.equals(AlbumSecondaryCampaignConfig.class)) {
            e1.b(realm, (AlbumSecondaryCampaignConfig) object, cache);
        } else if (clazz.equals(AdditionalSetting.class)) {
            c1.b(realm, (AdditionalSetting) object, cache);
        } else if (clazz.equals(IconMuseum.class)) {
            s1.b(realm, (IconMuseum) object, cache);
        } else if (clazz.equals(ShareForbiddenConfig.class)) {
            a2.b(realm, (ShareForbiddenConfig) object, cache);
        } else if (clazz.equals(ClientConfig.class)) {
            k1.b(realm, (ClientConfig) object, cache);
        } else if (clazz.equals(FeedInteractiveCard.class)) {
            m2.b(realm, (FeedInteractiveCard) object, cache);
        } else if (clazz.equals(FeedBanner.class)) {
            g2.b(realm, (FeedBanner) object, cache);
        } else if (clazz.equals(FeedRequestContext.class)) {
            k4.b(realm, (FeedRequestContext) object, cache);
        } else if (clazz.equals(SearchRecommendation.class)) {
            w4.b(realm, (SearchRecommendation) object, cache);
        } else if (clazz.equals(PromotionButton.class)) {
            w1.b(realm, (PromotionButton) object, cache);
        } else if (clazz.equals(SoundCategory.class)) {
            u3.b(realm, (SoundCategory) object, cache);
        } else if (clazz.equals(FeatureConfig.class)) {
            q1.b(realm, (FeatureConfig) object, cache);
        } else if (clazz.equals(ReportReason.class)) {
            c4.b(realm, (ReportReason) object, cache);
        } else if (clazz.equals(FeedSource.class)) {
            i4.b(realm, (FeedSource) object, cache);
        } else if (clazz.equals(UserIcon.class)) {
            e4.b(realm, (UserIcon) object, cache);
        } else if (clazz.equals(HotTerm.class)) {
            u4.b(realm, (HotTerm) object, cache);
        } else if (clazz.equals(FeedUserRecommendation.class)) {
            u2.b(realm, (FeedUserRecommendation) object, cache);
        } else if (clazz.equals(FeedButtons.class)) {
            i2.b(realm, (FeedButtons) object, cache);
        } else if (clazz.equals(ReadNotification.class)) {
            y2.b(realm, (ReadNotification) object, cache);
        } else if (clazz.equals(DeleteFlagRecord.class)) {
            s4.b(realm, (DeleteFlagRecord) object, cache);
        } else if (clazz.equals(User.class)) {
            g4.b(realm, (User) object, cache);
        } else if (clazz.equals(FeedMiniBanner.class)) {
            q2.b(realm, (FeedMiniBanner) object, cache);
        } else if (clazz.equals(SettingsConfig.class)) {
            y1.b(realm, (SettingsConfig) object, cache);
        } else if (clazz.equals(IntelligentTemplate.class)) {
            u1.b(realm, (IntelligentTemplate) object, cache);
        } else if (clazz.equals(CampaignSchemasConfig.class)) {
            i1.b(realm, (CampaignSchemasConfig) object, cache);
        } else if (clazz.equals(FeedItem.class)) {
            m4.b(realm, (FeedItem) object, cache);
        } else if (clazz.equals(FeedUpload.class)) {
            s2.b(realm, (FeedUpload) object, cache);
        } else if (clazz.equals(FeedImage.class)) {
            k2.b(realm, (FeedImage) object, cache);
        } else if (clazz.equals(SoundCategories.class)) {
            s3.b(realm, (SoundCategories) object, cache);
        } else if (clazz.equals(AvailableUserIcons.class)) {
            u0.b(realm, (AvailableUserIcons) object, cache);
        } else if (clazz.equals(ReportReasonGroup.class)) {
            a4.b(realm, (ReportReasonGroup) object, cache);
        } else if (clazz.equals(Video.class)) {
            a1.b(realm, (Video) object, cache);
        } else if (clazz.equals(AppConfig.class)) {
            g1.b(realm, (AppConfig) object, cache);
        } else if (clazz.equals(FeedArticle.class)) {
            e2.b(realm, (FeedArticle) object, cache);
        } else if (clazz.equals(FeedAgent.class)) {
            c2.b(realm, (FeedAgent) object, cache);
        } else if (clazz.equals(Membership.class)) {
            k3.b(realm, (Membership) object, cache);
        } else {
            // An object whose resolved class is not among the 42 is rejected here after all
            // comparisons fail. No helper runs, so the caller's cache is left as it was.
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E a(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo,
            boolean acceptDefaultValue, List<String> excludeFields) {
        // The holder is fetched once, and this same object is both set and cleared below, so the
        // two calls can never act on different holders.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // set must come before construction, because moving it after a constructor would leave
            // that constructor without these values. baseRealm arrives as Object and is cast to
            // BaseRealm here, so any other type fails with ClassCastException before a class is
            // checked.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // checkClass sits inside the try block, so even when it throws, the finally block
            // still clears the context filled one line above.
            checkClass(clazz);

            if (clazz.equals(EditorConfig.class)) {
                // clazz.cast checks at run time that the new object is an instance of clazz and
                // returns it typed as E. A mismatch raises ClassCastException at this point, and
                // the finally block still clears the context.
                return clazz.cast(new m1());
            } else if (clazz.equals(UnreadMessageCountEntity.class)) {
                return clazz.cast(new y0());
            } else if (clazz.equals(EditorTip.class)) {
                return clazz.cast(new o1());
            } else if (clazz.equals(FeedLink.class)) {
                return clazz.cast(new o2());
            } else if (clazz.equals(DefaultEditorTemplates.class)) {
                return clazz.cast(new w0());
            } else if (clazz.equals(InteractiveButton.class)) {
                return clazz.cast(new w2());
            } else if (clazz.equals(AlbumSecondaryCampaignConfig.class)) {
                return clazz.cast(new e1());
            } else if (clazz.equals(AdditionalSetting.class)) {
                return clazz.cast(new c1());
            } else if (clazz.equals(IconMuseum.class)) {
                return clazz.cast(new s1());
            } else if (clazz.equals(ShareForbiddenConfig.class)) {
                return clazz.cast(new a2());
            } else if (clazz.equals(ClientConfig.class)) {
                return clazz.cast(new k1());
            } else if (clazz.equals(FeedInteractiveCard.class)) {
                return clazz.cast(new m2());
            } else if (clazz.equals(FeedBanner.class)) {
                return clazz.cast(new g2());
            } else if (clazz.equals(FeedRequestContext.class)) {
                return clazz.cast(new k4());
            } else if (clazz.equals(SearchRecommendation.class)) {
                return clazz.cast(new w4());
            } else if (clazz.equals(PromotionButton.class)) {
                return clazz.cast(new w1());
            } else if (clazz.equals(SoundCategory.class)) {
                return clazz.cast(new u3());
            } else if (clazz.equals(FeatureConfig.class)) {
                return clazz.cast(new q1());
            } else if (clazz.equals(ReportReason.class)) {
                return clazz.cast(new c4());
            } else if (clazz.equals(FeedSource.class)) {
                return clazz.cast(new i4());
            } else if (clazz.equals(UserIcon.class)) {
                return clazz.cast(new e4());
            } else if (clazz.equals(HotTerm.class)) {
                return clazz.cast(new u4());
            } else if (clazz.equals(FeedUserRecommendation.class)) {
                return clazz.cast(new u2());
            } else if (clazz.equals(FeedButtons.class)) {
                return clazz.cast(new i2());
            } else if (clazz.equals(ReadNotification.class)) {
                return clazz.cast(new y2());
            } else if (clazz.equals(DeleteFlagRecord.class)) {
                return clazz.cast(new s4());
            } else if (clazz.equals(User.class)) {
                return clazz.cast(new g4());
            } else if (clazz.equals(FeedMiniBanner.class)) {
                return clazz.cast(new q2());
            } else if (clazz.equals(SettingsConfig.class)) {
                return clazz.cast(new y1());
            } else if (clazz.equals(IntelligentTemplate.class)) {
                return clazz.cast(new u1());
            } else if (clazz.equals(CampaignSchemasConfig.class)) {
                return clazz.cast(new i1());
            } else if (clazz.equals(FeedItem.class)) {
                return clazz.cast(new m4());
            } else if (clazz.equals(FeedUpload.class)) {
                return clazz.cast(new s2());
            } else if (clazz.equals(FeedImage.class)) {
                return clazz.cast(new k2());
            } else if (clazz.equals(SoundCategories.class)) {
                return clazz.cast(new s3());
            } else if (clazz.equals(AvailableUserIcons.class)) {
                return clazz.cast(new u0());
            } else if (clazz.equals(ReportReasonGroup.class)) {
                return clazz.cast(new a4());
            } else if (clazz.equals(Video.class)) {
                return clazz.cast(new a1());
            } else if (clazz.equals(AppConfig.class)) {
                return clazz.cast(new g1());
            } else if (clazz.equals(FeedArticle.class)) {
                return clazz.cast(new e2());
            } else if (clazz.equals(FeedAgent.class)) {
                return clazz.cast(new c2());
            } else if (clazz.equals(Membership.class)) {
                return clazz.cast(new k3());
            } else {
                // For an unknown class nothing is constructed. The exception propagates only after
                // finally has cleared the context.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // clear runs on every exit, whether a normal return or an exception. Values from this
            // call therefore cannot linger in the holder and be picked up by a later construction
            // that never set its own.
            objectContext.clear();
        }
    }

    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> E a(Realm realm, E obj, boolean update,
            Map<RealmModel, RealmObjectProxy> cache) {
        // This cast is correct because the clazz can only be EditorConfig, UnreadMessageCountEntity, EditorTip, FeedLink, DefaultEditorTemplates, InteractiveButton, AlbumSecondaryCampaignConfig, AdditionalSetting, IconMuseum, ShareForbiddenConfig, ClientConfig, FeedInteractiveCard, FeedBanner, FeedRequestContext, SearchRecommendation, PromotionButton, SoundCategory, FeatureConfig, ReportReason, FeedSource, UserIcon, HotTerm, FeedUserRecommendation, FeedButtons, ReadNotification, DeleteFlagRecord, User, FeedMiniBanner, SettingsConfig, IntelligentTemplate, CampaignSchemasConfig, FeedItem, FeedUpload, FeedImage, SoundCategories, AvailableUserIcons, ReportReasonGroup, Video, AppConfig, FeedArticle, FeedAgent, Membership, but the compiler doesn't know that.
        Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // The class was resolved just above with the same proxy-to-superclass step as the other
        // object-based routers. There is no checkClass call, so a null obj fails with
        // NullPointerException at getClass before any branch runs.
        if (clazz.equals(EditorConfig.class)) {
            // The outer (E) cast is unchecked and only satisfies the generic type. The real check
            // is clazz.cast, which throws ClassCastException if the helper's result is not an
            // instance of the resolved model class.
            return (E) clazz.cast(m1.b(realm, (EditorConfig) obj, update, cache));
        } else if (clazz.equals(UnreadMessageCountEntity.class)) {
            return (E) clazz.cast(y0.b(realm, (UnreadMessageCountEntity) obj, update, cache));
        } else if (clazz.equals(EditorTip.class)) {
            return (E) clazz.cast(o1.b(realm, (EditorTip) obj, update, cache));
        } else if (clazz.equals(FeedLink.class)) {
            return (E) clazz.cast(o2.b(realm, (FeedLink) obj, update, cache));
        } else if (clazz.equals(DefaultEditorTemplates.class)) {
            return (E) clazz.cast(w0.b(realm, (DefaultEditorTemplates) obj, update, cache));
        } else if (clazz.equals(InteractiveButton.class)) {
            return (E) clazz.cast(w2.b(realm, (InteractiveButton) obj, update, cache));
        } else if (clazz.equals(AlbumSecondaryCampaignConfig.class)) {
            return (E) clazz.cast(e1.b(realm, (AlbumSecondaryCampaignConfig) obj, update, cache));
        } else if (clazz.equals(AdditionalSetting.class)) {
            return (E) clazz.cast(c1.b(realm, (AdditionalSetting) obj, update, cache));
        } else if (clazz.equals(IconMuseum.class)) {
            return (E) clazz.cast(s1.b(realm, (IconMuseum) obj, update, cache));
        } else if (clazz.equals(ShareForbiddenConfig.class)) {
            return (E) clazz.cast(a2.b(realm, (ShareForbiddenConfig) obj, update, cache));
        } else if (clazz.equals(ClientConfig.class)) {
            return (E) clazz.cast(k1.b(realm, (ClientConfig) obj, update, cache));
        } else if (clazz.equals(FeedInteractiveCard.class)) {
            return (E) clazz.cast(m2.b(realm, (FeedInteractiveCard) obj, update, cache));
        } else if (clazz.equals(FeedBanner.class)) {
            return (E) clazz.cast(g2.b(realm, (FeedBanner) obj, update, cache));
        } else if (clazz.equals(FeedRequestContext.class)) {
            return (E) clazz.cast(k4.b(realm, (FeedRequestContext) obj, update, cache));
        } else if (clazz.equals(SearchRecommendation.class)) {
            return (E) clazz.cast(w4.b(realm, (SearchRecommendation) obj, update, cache));
        } else if (clazz.equals(PromotionButton.class)) {
            return (E) clazz.cast(w1.b(realm, (PromotionButton) obj, update, cache));
        } else if (clazz.equals(SoundCategory.class)) {
            return (E) clazz.cast(u3.b(realm, (SoundCategory) obj, update, cache));
        } else if (clazz.equals(FeatureConfig.class)) {
            return (E) clazz.cast(q1.b(realm, (FeatureConfig) obj, update, cache));
        } else if (clazz.equals(ReportReason.class)) {
            return (E) clazz.cast(c4.b(realm, (ReportReason) obj, update, cache));
        } else if (clazz.equals(FeedSource.class)) {
            return (E) clazz.cast(i4.b(realm, (FeedSource) obj, update, cache));
        } else if (clazz.equals(UserIcon.class)) {
            return (E) clazz.cast(e4.b(realm, (UserIcon) obj, update, cache));
        } else if (clazz.equals(HotTerm.class)) {
            return (E) clazz.cast(u4.b(realm, (HotTerm) obj, update, cache));
        } else if (clazz.equals(FeedUserRecommendation.class)) {
            return (E) clazz.cast(u2.b(realm, (FeedUserRecommendation) obj, update, cache));
        } else if (clazz.equals(FeedButtons.class)) {
            return (E) clazz.cast(i2.b(realm, (FeedButtons) obj, update, cache));
        } else if (clazz.equals(ReadNotification.class)) {
            return (E) clazz.cast(y2.b(realm, (ReadNotification) obj, update, cache));
        } else if (clazz.equals(DeleteFlagRecord.class)) {
            return (E) clazz.cast(s4.b(realm, (DeleteFlagRecord) obj, update, cache));
        } else if (clazz.equals(User.class)) {
            return (E) clazz.cast(g4.b(realm, (User) obj, update, cache));
        } else if (clazz.equals(FeedMiniBanner.class)) {
            return (E) clazz.cast(q2.b(realm, (FeedMiniBanner) obj, update, cache));
        } else if (clazz.equals(SettingsConfig.class)) {
            return (E) clazz.cast(y1.b(realm, (SettingsConfig) obj, update, cache));
        } else if (clazz.equals(IntelligentTemplate.class)) {
            return (E) clazz.cast(u1.b(realm, (IntelligentTemplate) obj, update, cache));
        } else if (clazz.equals(CampaignSchemasConfig.class)) {
            return (E) clazz.cast(i1.b(realm, (CampaignSchemasConfig) obj, update, cache));
        } else if (clazz.equals(FeedItem.class)) {
            return (E) clazz.cast(m4.b(realm, (FeedItem) obj, update, cache));
        } else if (clazz.equals(FeedUpload.class)) {
            return (E) clazz.cast(s2.b(realm, (FeedUpload) obj, update, cache));
        } else if (clazz.equals(FeedImage.class)) {
            return (E) clazz.cast(k2.b(realm, (FeedImage) obj, update, cache));
        } else if (clazz.equals(SoundCategories.class)) {
            return (E) clazz.cast(s3.b(realm, (SoundCategories) obj, update, cache));
        } else if (clazz.equals(AvailableUserIcons.class)) {
            return (E) clazz.cast(u0.b(realm, (AvailableUserIcons) obj, update, cache));
        } else if (clazz.equals(ReportReasonGroup.class)) {
            return (E) clazz.cast(a4.b(realm, (ReportReasonGroup) obj, update, cache));
        } else if (clazz.equals(Video.class)) {
            return (E) clazz.cast(a1.b(realm, (Video) obj, update, cache));
        } else if (clazz.equals(AppConfig.class)) {
            return (E) clazz.cast(g1.b(realm, (AppConfig) obj, update, cache));
        } else if (clazz.equals(FeedArticle.class)) {
            return (E) clazz.cast(e2.b(realm, (FeedArticle) obj, update, cache));
        } else if (clazz.equals(FeedAgent.class)) {
            return (E) clazz.cast(c2.b(realm, (FeedAgent) obj, update, cache));
        } else if (clazz.equals(Membership.class)) {
            return (E) clazz.cast(k3.b(realm, (Membership) obj, update, cache));
        } else {
            // An object of an unknown class is rejected before any helper sees it, so the cache
            // stays exactly as the caller passed it.
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void b(Realm realm, Collection<? extends RealmModel> objects) {
        // One iterator serves both steps. A fresh iterator handed to the iterator helper would
        // start again at the first element and handle it twice.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object;
        // The cache is new for each call and sized to the collection. With 10 objects the map
        // starts at capacity 10, which HashMap rounds up to 16 buckets with a threshold of 12, so
        // up to 12 entries fit before the first resize.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // This check guards the next() call below. Without it, an empty collection would raise
        // NoSuchElementException.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obtaining clazz is independent of the generic type parameter
            Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());
            // The first element's class alone picks both helpers. The elements left in the
            // iterator are not class-checked here, so the routing requires a collection of one
            // model class, and what becomes of a differently typed later element is up to the
            // chosen helper.
            if (clazz.equals(EditorConfig.class)) {
                m1.b(realm, (EditorConfig) object, cache);
            } else if (clazz.equals(UnreadMessageCountEntity.class)) {
                y0.b(realm, (UnreadMessageCountEntity) object, cache);
            } else if (clazz.equals(EditorTip.class)) {
                o1.b(realm, (EditorTip) object, cache);
            } else if (clazz.equals(FeedLink.class)) {
                o2.b(realm, (FeedLink) object, cache);
            } else if (clazz.equals(DefaultEditorTemplates.class)) {
                w0.b(realm, (DefaultEditorTemplates) object, cache);
            } else if (clazz.equals(InteractiveButton.class)) {
                w2.b(realm, (InteractiveButton) object, cache);
            } else if (clazz.equals(AlbumSecondaryCampaignConfig.class)) {
                e1.b(realm, (AlbumSecondaryCampaignConfig) object, cache);
            } else if (clazz.equals(AdditionalSetting.class)) {
                c1.b(realm, (AdditionalSetting) object, cache);
            } else if (clazz.equals(IconMuseum.class)) {
                s1.b(realm, (IconMuseum) object, cache);
            } else if (clazz.equals(ShareForbiddenConfig.class)) {
                a2.b(realm, (ShareForbiddenConfig) object, cache);
            } else if (clazz.equals(ClientConfig.class)) {
                k1.b(realm, (ClientConfig) object, cache);
            } else if (clazz.equals(FeedInteractiveCard.class)) {
                m2.b(realm, (FeedInteractiveCard) object, cache);
            } else if (clazz.equals(FeedBanner.class)) {
                g2.b(realm, (FeedBanner) object, cache);
            } else if (clazz.equals(FeedRequestContext.class)) {
                k4.b(realm, (FeedRequestContext) object, cache);
            } else if (clazz.equals(SearchRecommendation.class)) {
                w4.b(realm, (SearchRecommendation) object, cache);
            } else if (clazz.equals(PromotionButton.class)) {
                w1.b(realm, (PromotionButton) object, cache);
            } else if (clazz.equals(SoundCategory.class)) {
                u3.b(realm, (SoundCategory) object, cache);
            } else if (clazz.equals(FeatureConfig.class)) {
                q1.b(realm, (FeatureConfig) object, cache);
            } else if (clazz.equals(ReportReason.class)) {
                c4.b(realm, (ReportReason) object, cache);
            } else if (clazz.equals(FeedSource.class)) {
                i4.b(realm, (FeedSource) object, cache);
            } else if (clazz.equals(UserIcon.class)) {
                e4.b(realm, (UserIcon) object, cache);
            } else if (clazz.equals(HotTerm.class)) {
                u4.b(realm, (HotTerm) object, cache);
            } else if (clazz.equals(FeedUserRecommendation.class)) {
                u2.b(realm, (FeedUserRecommendation) object, cache);
            } else if (clazz.equals(FeedButtons.class)) {
                i2.b(realm, (FeedButtons) object, cache);
            } else if (clazz.equals(ReadNotification.class)) {
                y2.b(realm, (ReadNotification) object, cache);
            } else if (clazz.equals(DeleteFlagRecord.class)) {
                s4.b(realm, (DeleteFlagRecord) object, cache);
            } else if (clazz.equals(User.class)) {
                g4.b(realm, (User) object, cache);
            } else if (clazz.equals(FeedMiniBanner.class)) {
                q2.b(realm, (FeedMiniBanner) object, cache);
            } else if (clazz.equals(SettingsConfig.class)) {
                y1.b(realm, (SettingsConfig) object, cache);
            } else if (clazz.equals(IntelligentTemplate.class)) {
                u1.b(realm, (IntelligentTemplate) object, cache);
            } else if (clazz.equals(CampaignSchemasConfig.class)) {
                i1.b(realm, (CampaignSchemasConfig) object, cache);
            } else if (clazz.equals(FeedItem.class)) {
                m4.b(realm, (FeedItem) object, cache);
            } else if (clazz.equals(FeedUpload.class)) {
                s2.b(realm, (FeedUpload) object, cache);
            } else if (clazz.equals(FeedImage.class)) {
                k2.b(realm, (FeedImage) object, cache);
            } else if (clazz.equals(SoundCategories.class)) {
                s3.b(realm, (SoundCategories) object, cache);
            } else if (clazz.equals(AvailableUserIcons.class)) {
                u0.b(realm, (AvailableUserIcons) object, cache);
            } else if (clazz.equals(ReportReasonGroup.class)) {
                a4.b(realm, (ReportReasonGroup) object, cache);
            } else if (clazz.equals(Video.class)) {
                a1.b(realm, (Video) object, cache);
            } else if (clazz.equals(AppConfig.class)) {
                g1.b(realm, (AppConfig) object, cache);
            } else if (clazz.equals(FeedArticle.class)) {
                e2.b(realm, (FeedArticle) object, cache);
            } else if (clazz.equals(FeedAgent.class)) {
                c2.b(realm, (FeedAgent) object, cache);
            } else if (clazz.equals(Membership.class)) {
                k3.b(realm, (Membership) object, cache);
            } else {
                // If the first element's class is unknown, the method throws before touching the
                // rest, so no later element reaches any helper.
                throw getMissingProxyClassException(clazz);
            }
            // For a one-element collection this test is false. Only the single-object helper runs,
            // and the iterator helper is never handed an exhausted iterator.
            if (iterator.hasNext()) {
                // This chain repeats the first with the same class order, but each branch passes
                // the iterator instead of one object, so the helper consumes the remaining
                // elements itself.
                if (clazz.equals(EditorConfig.class)) {
                    m1.b(realm, iterator, cache);
                } else if (clazz.equals(UnreadMessageCountEntity.class)) {
                    y0.b(realm, iterator, cache);
                } else if (clazz.equals(EditorTip.class)) {
                    o1.b(realm, iterator, cache);
                } else if (clazz.equals(FeedLink.class)) {
                    o2.b(realm, iterator, cache);
                } else if (clazz.equals(DefaultEditorTemplates.class)) {
                    w0.b(realm, iterator, cache);
                } else if (clazz.equals(InteractiveButton.class)) {
                    w2.b(realm, iterator, cache);
                } else if (clazz.equals(AlbumSecondaryCampaignConfig.class)) {
                    e1.b(realm, iterator, cache);
                } else if (clazz.equals(AdditionalSetting.class)) {
                    c1.b(realm, iterator, cache);
                } else if (clazz.equals(IconMuseum.class)) {
                    s1.b(realm, iterator, cache);
                } else if (clazz.equals(ShareForbiddenConfig.class)) {
                    a2.b(realm, iterator, cache);
                } else if (clazz.equals(ClientConfig.class)) {
                    k1.b(realm, iterator, cache);
                } else if (clazz.equals(FeedInteractiveCard.class)) {
                    m2.b(realm, iterator, cache);
                } else if (clazz.equals(FeedBanner.class)) {
                    g2.b(realm, iterator, cache);
                } else if (clazz.equals(FeedRequestContext.class)) {
                    k4.b(realm, iterator, cache);
                } else if (clazz.equals(SearchRecommendation.class)) {
                    w4.b(realm, iterator, cache);
                } else if (clazz.equals(PromotionButton.class)) {
                    w1.b(realm, iterator, cache);
                } else if (clazz.equals(SoundCategory.class)) {
                    u3.b(realm, iterator, cache);
                } else if (clazz.equals(FeatureConfig.class)) {
                    q1.b(realm, iterator, cache);
                } else if (clazz.equals(ReportReason.class)) {
                    c4.b(realm, iterator, cache);
                } else if (clazz.equals(FeedSource.class)) {
                    i4.b(realm, iterator, cache);
                } else if (clazz.equals(UserIcon.class)) {
                    e4.b(realm, iterator, cache);
                } else if (clazz.equals(HotTerm.class)) {
                    u4.b(realm, iterator, cache);
                } else if (clazz.equals(FeedUserRecommendation.class)) {
                    u2.b(realm, iterator, cache);
                } else if (clazz.equals(FeedButtons.class)) {
                    i2.b(realm, iterator, cache);
                } else if (clazz.equals(ReadNotification.class)) {
                    y2.b(realm, iterator, cache);
                } else if (clazz.equals(DeleteFlagRecord.class)) {
                    s4.b(realm, iterator, cache);
                } else if (clazz.equals(User.class)) {
                    g4.b(realm, iterator, cache);
                } else if (clazz.equals(FeedMiniBanner.class)) {
                    q2.b(realm, iterator, cache);
                } else if (clazz.equals(SettingsConfig.class)) {
                    y1.b(realm, iterator, cache);
                } else if (clazz.equals(IntelligentTemplate.class)) {
                    u1.b(realm, iterator, cache);
                } else if (clazz.equals(CampaignSchemasConfig.class)) {
                    i1.b(realm, iterator, cache);
                } else if (clazz.equals(FeedItem.class)) {
                    m4.b(realm, iterator, cache);
                } else if (clazz.equals(FeedUpload.class)) {
                    s2.b(realm, iterator, cache);
                } else if (clazz.equals(FeedImage.class)) {
                    k2.b(realm, iterator, cache);
                } else if (clazz.equals(SoundCategories.class)) {
                    s3.b(realm, iterator, cache);
                } else if (clazz.equals(AvailableUserIcons.class)) {
                    u0.b(realm, iterator, cache);
                } else if (clazz.equals(ReportReasonGroup.class)) {
                    a4.b(realm, iterator, cache);
                } else if (clazz.equals(Video.class)) {
                    a1.b(realm, iterator, cache);
                } else if (clazz.equals(AppConfig.class)) {
                    g1.b(realm, iterator, cache);
                } else if (clazz.equals(FeedArticle.class)) {
                    e2.b(realm, iterator, cache);
                } else if (clazz.equals(FeedAgent.class)) {
                    c2.b(realm, iterator, cache);
                } else if (clazz.equals(Membership.class)) {
                    k3.b(realm, iterator, cache);
                } else {
                    // This line can be reached only if this chain stops listing a class that the
                    // first chain lists, since an unknown class has already thrown above. Keep the
                    // two chains identical.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    @Override
    public void a(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // The class is resolved exactly as in the other object-based routers. It must stay in step
        // with them, because the chain below compares against model classes only.
        Class clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        if (clazz.equals(EditorConfig.class)) {
            m1.a(realm, (EditorConfig) obj, cache);
        } else if (clazz.equals(UnreadMessageCountEntity.class)) {
            y0.a(realm, (UnreadMessageCountEntity) obj, cache);
        } else if (clazz.equals(EditorTip.class)) {
            o1.a(realm, (EditorTip) obj, cache);
        } else if (clazz.equals(FeedLink.class)) {
            o2.a(realm, (FeedLink) obj, cache);
        } else if (clazz.equals(DefaultEditorTemplates.class)) {
            w0.a(realm, (DefaultEditorTemplates) obj, cache);
        } else if (clazz.equals(InteractiveButton.class)) {
            w2.a(realm, (InteractiveButton) obj, cache);
        } else if (clazz.equals(AlbumSecondaryCampaignConfig.class)) {
            e1.a(realm, (AlbumSecondaryCampaignConfig) obj, cache);
        } else if (clazz.equals(AdditionalSetting.class)) {
            c1.a(realm, (AdditionalSetting) obj, cache);
        } else if (clazz.equals(IconMuseum.class)) {
            s1.a(realm, (IconMuseum) obj, cache);
        } else if (clazz.equals(ShareForbiddenConfig.class)) {
            a2.a(realm, (ShareForbiddenConfig) obj, cache);
        } else if (clazz.equals(ClientConfig.class)) {
            k1.a(realm, (ClientConfig) obj, cache);
        } else if (clazz.equals(FeedInteractiveCard.class)) {
            m2.a(realm, (FeedInteractiveCard) obj, cache);
        } else if (clazz.equals(FeedBanner.class)) {
            g2.a(realm, (FeedBanner) obj, cache);
        } else if (clazz.equals(FeedRequestContext.class)) {
            k4.a(realm, (FeedRequestContext) obj, cache);
        } else if (clazz.equals(SearchRecommendation.class)) {
            w4.a(realm, (SearchRecommendation) obj, cache);
        } else if (clazz.equals(PromotionButton.class)) {
            w1.a(realm, (PromotionButton) obj, cache);
        } else if (clazz.equals(SoundCategory.class)) {
            u3.a(realm, (SoundCategory) obj, cache);
        } else if (clazz.equals(FeatureConfig.class)) {
            q1.a(realm, (FeatureConfig) obj, cache);
        } else if (clazz.equals(ReportReason.class)) {
            c4.a(realm, (ReportReason) obj, cache);
        } else if (clazz.equals(FeedSource.class)) {
            i4.a(realm, (FeedSource) obj, cache);
        } else if (clazz.equals(UserIcon.class)) {
            e4.a(realm, (UserIcon) obj, cache);
        } else if (clazz.equals(HotTerm.class)) {
            u4.a(realm, (HotTerm) obj, cache);
        } else if (clazz.equals(FeedUserRecommendation.class)) {
            u2.a(realm, (FeedUserRecommendation) obj, cache);
        } else if (clazz.equals(FeedButtons.class)) {
            i2.a(realm, (FeedButtons) obj, cache);
        } else if (clazz.equals(ReadNotification.class)) {
            y2.a(realm, (ReadNotification) obj, cache);
        } else if (clazz.equals(DeleteFlagRecord.class)) {
            s4.a(realm, (DeleteFlagRecord) obj, cache);
        } else if (clazz.equals(User.class)) {
            g4.a(realm, (User) obj, cache);
        } else if (clazz.equals(FeedMiniBanner.class)) {
            q2.a(realm, (FeedMiniBanner) obj, cache);
        } else if (clazz.equals(SettingsConfig.class)) {
            y1.a(realm, (SettingsConfig) obj, cache);
        } else if (clazz.equals(IntelligentTemplate.class)) {
            u1.a(realm, (IntelligentTemplate) obj, cache);
        } else if (clazz.equals(CampaignSchemasConfig.class)) {
            i1.a(realm, (CampaignSchemasConfig) obj, cache);
        } else if (clazz.equals(FeedItem.class)) {
            m4.a(realm, (FeedItem) obj, cache);
        } else if (clazz.equals(FeedUpload.class)) {
            s2.a(realm, (FeedUpload) obj, cache);
        } else if (clazz.equals(FeedImage.class)) {
            k2.a(realm, (FeedImage) obj, cache);
        } else if (clazz.equals(SoundCategories.class)) {
            s3.a(realm, (SoundCategories) obj, cache);
        } else if (clazz.equals(AvailableUserIcons.class)) {
            u0.a(realm, (AvailableUserIcons) obj, cache);
        } else if (clazz.equals(ReportReasonGroup.class)) {
            a4.a(realm, (ReportReasonGroup) obj, cache);
        } else if (clazz.equals(Video.class)) {
            a1.a(realm, (Video) obj, cache);
        } else if (clazz.equals(AppConfig.class)) {
            g1.a(realm, (AppConfig) obj, cache);
        } else if (clazz.equals(FeedArticle.class)) {
            e2.a(realm, (FeedArticle) obj, cache);
        } else if (clazz.equals(FeedAgent.class)) {
            c2.a(realm, (FeedAgent) obj, cache);
        } else if (clazz.equals(Membership.class)) {
            k3.a(realm, (Membership) obj, cache);
        } else {
            // As in the b variant, an unknown class throws before any helper runs, so the caller's
            // cache is left untouched.
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void a(Realm realm, Collection<? extends RealmModel> objects) {
        // The first element is taken from this iterator below, so the iterator helper receives
        // only what remains. For five objects, the single-object helper gets object one and the
        // iterator helper gets objects two to five.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object;
        // The cache is fresh per call, shared by both helper calls below, and dropped when the
        // method returns. Callers can neither pass it in nor read it.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips everything: no helper is called and the unused cache is simply
        // discarded.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obtaining clazz is independent of the generic type parameter
            Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());
            // Branch order and helper pairing match the first chain of b(Realm, Collection). The
            // first element's class decides the routing for the whole collection.
            if (clazz.equals(EditorConfig.class)) {
                // The first element reaches its helper, together with the shared cache, before any
                // other element is handled.
                m1.a(realm, (EditorConfig) object, cache);
            } else if (clazz.equals(UnreadMessageCountEntity.class)) {
                y0.a(realm, (UnreadMessageCountEntity) object, cache);
            } else if (clazz.equals(EditorTip.class)) {
                o1.a(realm, (EditorTip) object, cache);
            } else if (clazz.equals(FeedLink.class)) {
                o2.a(realm, (FeedLink) object, cache);
            } else if (clazz.equals(DefaultEditorTemplates.class)) {
                w0.a(realm, (DefaultEditorTemplates) object, cache);
            } else if (clazz.equals(InteractiveButton.class)) {
                w2.a(realm, (InteractiveButton) object, cache);
            } else if (clazz.equals(AlbumSecondaryCampaignConfig.class)) {
                e1.a(realm, (AlbumSecondaryCampaignConfig) object, cache);
            } else if (clazz.equals(AdditionalSetting.class)) {
                c1.a(realm, (AdditionalSetting) object, cache);
            } else if (clazz.equals(IconMuseum.class)) {
                s1.a(realm, (IconMuseum) object, cache);
            } else if (clazz.equals(ShareForbiddenConfig.class)) {
                a2.a(realm, (ShareForbiddenConfig) object, cache);
            } else if (clazz.equals(ClientConfig.class)) {
                k1.a(realm, (ClientConfig) object, cache);
            } else if (clazz.equals(FeedInteractiveCard.class)) {
                m2.a(realm, (FeedInteractiveCard) object, cache);
            } else if (clazz.equals(FeedBanner.class)) {
                g2.a(realm, (FeedBanner) object, cache);
            } else if (clazz.equals(FeedRequestContext.class)) {
                k4.a(realm, (FeedRequestContext) object, cache);
            } else if (clazz.equals(SearchRecommendation.class)) {
                w4.a(realm, (SearchRecommendation) object, cache);
            } else if (clazz.equals(PromotionButton.class)) {
                w1.a(realm, (PromotionButton) object, cache);
            } else if (clazz.equals(SoundCategory.class)) {
                u3.a(realm, (SoundCategory) object, cache);
            } else if (clazz.equals(FeatureConfig.class)) {
                q1.a(realm, (FeatureConfig) object, cache);
            } else if (clazz.equals(ReportReason.class)) {
                c4.a(realm, (ReportReason) object, cache);
            } else if (clazz.equals(FeedSource.class)) {
                i4.a(realm, (FeedSource) object, cache);
            } else if (clazz.equals(UserIcon.class)) {
                e4.a(realm, (UserIcon) object, cache);
            } else if (clazz.equals(HotTerm.class)) {
                u4.a(realm, (HotTerm) object, cache);
            } else if (clazz.equals(FeedUserRecommendation.class)) {
                u2.a(realm, (FeedUserRecommendation) object, cache);
            } else if (clazz.equals(FeedButtons.class)) {
                i2.a(realm, (FeedButtons) object, cache);
            } else if (clazz.equals(ReadNotification.class)) {
                y2.a(realm, (ReadNotification) object, cache);
            } else if (clazz.equals(DeleteFlagRecord.class)) {
                s4.a(realm, (DeleteFlagRecord) object, cache);
            } else if (clazz.equals(User.class)) {
                g4.a(realm, (User) object, cache);
            } else if (clazz.equals(FeedMiniBanner.class)) {
                q2.a(realm, (FeedMiniBanner) object, cache);
            } else if (clazz.equals(SettingsConfig.class)) {
                y1.a(realm, (SettingsConfig) object, cache);
            } else if (clazz.equals(IntelligentTemplate.class)) {
                u1.a(realm, (IntelligentTemplate) object, cache);
            } else if (clazz.equals(CampaignSchemasConfig.class)) {
                i1.a(realm, (CampaignSchemasConfig) object, cache);
            } else if (clazz.equals(FeedItem.class)) {
                m4.a(realm, (FeedItem) object, cache);
            } else if (clazz.equals(FeedUpload.class)) {
                s2.a(realm, (FeedUpload) object, cache);
            } else if (clazz.equals(FeedImage.class)) {
                k2.a(realm, (FeedImage) object, cache);
            } else if (clazz.equals(SoundCategories.class)) {
                s3.a(realm, (SoundCategories) object, cache);
            } else if (clazz.equals(AvailableUserIcons.class)) {
                u0.a(realm, (AvailableUserIcons) object, cache);
            } else if (clazz.equals(ReportReasonGroup.class)) {
                a4.a(realm, (ReportReasonGroup) object, cache);
            } else if (clazz.equals(Video.class)) {
                a1.a(realm, (Video) object, cache);
            } else if (clazz.equals(AppConfig.class)) {
                g1.a(realm, (AppConfig) object, cache);
            } else if (clazz.equals(FeedArticle.class)) {
                e2.a(realm, (FeedArticle) object, cache);
            } else if (clazz.equals(FeedAgent.class)) {
                c2.a(realm, (FeedAgent) object, cache);
            } else if (clazz.equals(Membership.class)) {
                k3.a(realm, (Membership) object, cache);
            } else {
                // An unknown first element ends the call here, and the rest of the iterator is
                // never read.
                throw getMissingProxyClassException(clazz);
            }
            // For a single-element collection this test is false, and the method ends after the
            // one single-object call.
            if (iterator.hasNext()) {
                // Passes the iterator, positioned after the first element, and the same cache to
                // the iterator form of the helper chosen above.
                if (clazz.equals(EditorConfig.class)) {
                    m1.a(realm, iterator, cache);
                } else if (clazz.equals(UnreadMessageCountEntity.class)) {
                    y0.a(realm, iterator, cache);
                } else if (clazz.equals(EditorTip.class)) {
                    o1.a(realm, iterator, cache);
                } else if (clazz.equals(FeedLink.class)) {
                    o2.a(realm, iterator, cache);
                } else if (clazz.equals(DefaultEditorTemplates.class)) {
                    w0.a(realm, iterator, cache);
                } else if (clazz.equals(InteractiveButton.class)) {
                    w2.a(realm, iterator, cache);
                } else if (clazz.equals(AlbumSecondaryCampaignConfig.class)) {
                    e1.a(realm, iterator, cache);
                } else if (clazz.equals(AdditionalSetting.class)) {
                    c1.a(realm, iterator, cache);
                } else if (clazz.equals(IconMuseum.class)) {
                    s1.a(realm, iterator, cache);
                } else if (clazz.equals(ShareForbiddenConfig.class)) {
                    a2.a(realm, iterator, cache);
                } else if (clazz.equals(ClientConfig.class)) {
                    k1.a(realm, iterator, cache);
                } else if (clazz.equals(FeedInteractiveCard.class)) {
                    m2.a(realm, iterator, cache);
                } else if (clazz.equals(FeedBanner.class)) {
                    g2.a(realm, iterator, cache);
                } else if (clazz.equals(FeedRequestContext.class)) {
                    k4.a(realm, iterator, cache);
                } else if (clazz.equals(SearchRecommendation.class)) {
                    w4.a(realm, iterator, cache);
                } else if (clazz.equals(PromotionButton.class)) {
                    w1.a(realm, iterator, cache);
                } else if (clazz.equals(SoundCategory.class)) {
                    u3.a(realm, iterator, cache);
                } else if (clazz.equals(FeatureConfig.class)) {
                    q1.a(realm, iterator, cache);
                } else if (clazz.equals(ReportReason.class)) {
                    c4.a(realm, iterator, cache);
                } else if (clazz.equals(FeedSource.class)) {
                    i4.a(realm, iterator, cache);
                } else if (clazz.equals(UserIcon.class)) {
                    e4.a(realm, iterator, cache);
                } else if (clazz.equals(HotTerm.class)) {
                    u4.a(realm, iterator, cache);
                } else if (clazz.equals(FeedUserRecommendation.class)) {
                    u2.a(realm, iterator, cache);
                } else if (clazz.equals(FeedButtons.class)) {
                    i2.a(realm, iterator, cache);
                } else if (clazz.equals(ReadNotification.class)) {
                    y2.a(realm, iterator, cache);
                } else if (clazz.equals(DeleteFlagRecord.class)) {
                    s4.a(realm, iterator, cache);
                } else if (clazz.equals(User.class)) {
                    g4.a(realm, iterator, cache);
                } else if (clazz.equals(FeedMiniBanner.class)) {
                    q2.a(realm, iterator, cache);
                } else if (clazz.equals(SettingsConfig.class)) {
                    y1.a(realm, iterator, cache);
                } else if (clazz.equals(IntelligentTemplate.class)) {
                    u1.a(realm, iterator, cache);
                } else if (clazz.equals(CampaignSchemasConfig.class)) {
                    i1.a(realm, iterator, cache);
                } else if (clazz.equals(FeedItem.class)) {
                    m4.a(realm, iterator, cache);
                } else if (clazz.equals(FeedUpload.class)) {
                    s2.a(realm, iterator, cache);
                } else if (clazz.equals(FeedImage.class)) {
                    k2.a(realm, iterator, cache);
                } else if (clazz.equals(SoundCategories.class)) {
                    s3.a(realm, iterator, cache);
                } else if (clazz.equals(AvailableUserIcons.class)) {
                    u0.a(realm, iterator, cache);
                } else if (clazz.equals(ReportReasonGroup.class)) {
                    a4.a(realm, iterator, cache);
                } else if (clazz.equals(Video.class)) {
                    a1.a(realm, iterator, cache);
                } else if (clazz.equals(AppConfig.class)) {
                    g1.a(realm, iterator, cache);
                } else if (clazz.equals(FeedArticle.class)) {
                    e2.a(realm, iterator, cache);
                } else if (clazz.equals(FeedAgent.class)) {
                    c2.a(realm, iterator, cache);
                } else if (clazz.equals(Membership.class)) {
                    k3.a(realm, iterator, cache);
                } else {
                    // This line can be reached only if this chain drifts from the one above it,
                    // because an unknown class has already thrown there.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> E a(Class<E> clazz, Realm realm, JSONObject json,
            boolean update)
        throws JSONException {
        // The class comes from the caller rather than from an object, so checkClass validates it
        // first and no proxy-to-superclass step is needed.
        checkClass(clazz);

        // No JSON key is read here, so the choice of helper depends only on clazz, and every
        // parsing rule lives with the helper for that class.
        if (clazz.equals(EditorConfig.class)) {
            return (E) clazz.cast(m1.a(realm, json, update));
        } else if (clazz.equals(UnreadMessageCountEntity.class)) {
            return (E) clazz.cast(y0.a(realm, json, update));
        } else if (clazz.equals(EditorTip.class)) {
            return (E) clazz.cast(o1.a(realm, json, update));
        } else if (clazz.equals(FeedLink.class)) {
            return (E) clazz.cast(o2.a(realm, json, update));
        } else if (clazz.equals(DefaultEditorTemplates.class)) {
            return (E) clazz.cast(w0.a(realm, json, update));
        } else if (clazz.equals(InteractiveButton.class)) {
            return (E) clazz.cast(w2.a(realm, json, update));
        } else if (clazz.equals(AlbumSecondaryCampaignConfig.class)) {
            return (E) clazz.cast(e1.a(realm, json, update));
        } else if (clazz.equals(AdditionalSetting.class)) {
            return (E) clazz.cast(c1.a(realm, json, update));
        } else if (clazz.equals(IconMuseum.class)) {
            return (E) clazz.cast(s1.a(realm, json, update));
        } else if (clazz.equals(ShareForbiddenConfig.class)) {
            return (E) clazz.cast(a2.a(realm, json, update));
        } else if (clazz.equals(ClientConfig.class)) {
            return (E) clazz.cast(k1.a(realm, json, update));
        } else if (clazz.equals(FeedInteractiveCard.class)) {
            return (E) clazz.cast(m2.a(realm, json, update));
        } else if (clazz.equals(FeedBanner.class)) {
            return (E) clazz.cast(g2.a(realm, json, update));
        } else if (clazz.equals(FeedRequestContext.class)) {
            return (E) clazz.cast(k4.a(realm, json, update));
        } else if (clazz.equals(SearchRecommendation.class)) {
            return (E) clazz.cast(w4.a(realm, json, update));
        } else if (clazz.equals(PromotionButton.class)) {
            return (E) clazz.cast(w1.a(realm, json, update));
        } else if (clazz.equals(SoundCategory.class)) {
            return (E) clazz.cast(u3.a(realm, json, update));
        } else if (clazz.equals(FeatureConfig.class)) {
            return (E) clazz.cast(q1.a(realm, json, update));
        } else if (clazz.equals(ReportReason.class)) {
            return (E) clazz.cast(c4.a(realm, json, update));
        } else if (clazz.equals(FeedSource.class)) {
            return (E) clazz.cast(i4.a(realm, json, update));
        } else if (clazz.equals(UserIcon.class)) {
            return (E) clazz.cast(e4.a(realm, json, update));
        } else if (clazz.equals(HotTerm.class)) {
            return (E) clazz.cast(u4.a(realm, json, update));
        } else if (clazz.equals(FeedUserRecommendation.class)) {
            return (E) clazz.cast(u2.a(realm, json, update));
        } else if (clazz.equals(FeedButtons.class)) {
            return (E) clazz.cast(i2.a(realm, json, update));
        } else if (clazz.equals(ReadNotification.class)) {
            return (E) clazz.cast(y2.a(realm, json, update));
        } else if (clazz.equals(DeleteFlagRecord.class)) {
            return (E) clazz.cast(s4.a(realm, json, update));
        } else if (clazz.equals(User.class)) {
            return (E) clazz.cast(g4.a(realm, json, update));
        } else if (clazz.equals(FeedMiniBanner.class)) {
            return (E) clazz.cast(q2.a(realm, json, update));
        } else if (clazz.equals(SettingsConfig.class)) {
            return (E) clazz.cast(y1.a(realm, json, update));
        } else if (clazz.equals(IntelligentTemplate.class)) {
            return (E) clazz.cast(u1.a(realm, json, update));
        } else if (clazz.equals(CampaignSchemasConfig.class)) {
            return (E) clazz.cast(i1.a(realm, json, update));
        } else if (clazz.equals(FeedItem.class)) {
            return (E) clazz.cast(m4.a(realm, json, update));
        } else if (clazz.equals(FeedUpload.class)) {
            return (E) clazz.cast(s2.a(realm, json, update));
        } else if (clazz.equals(FeedImage.class)) {
            return (E) clazz.cast(k2.a(realm, json, update));
        } else if (clazz.equals(SoundCategories.class)) {
            return (E) clazz.cast(s3.a(realm, json, update));
        } else if (clazz.equals(AvailableUserIcons.class)) {
            return (E) clazz.cast(u0.a(realm, json, update));
        } else if (clazz.equals(ReportReasonGroup.class)) {
            return (E) clazz.cast(a4.a(realm, json, update));
        } else if (clazz.equals(Video.class)) {
            return (E) clazz.cast(a1.a(realm, json, update));
        } else if (clazz.equals(AppConfig.class)) {
            return (E) clazz.cast(g1.a(realm, json, update));
        } else if (clazz.equals(FeedArticle.class)) {
            return (E) clazz.cast(e2.a(realm, json, update));
        } else if (clazz.equals(FeedAgent.class)) {
            return (E) clazz.cast(c2.a(realm, json, update));
        } else if (clazz.equals(Membership.class)) {
            return (E) clazz.cast(k3.a(realm, json, update));
        } else {
            // An unlisted class throws before any helper is given the JSON.
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> E a(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // checkClass runs before the reader is handed on. A rejected class therefore leaves the
        // reader at the position the caller left it.
        checkClass(clazz);

        // The helper that reads the stream is chosen purely by clazz. The stream's content plays
        // no part in the choice, so a stream describing another class still goes to this class's
        // helper.
        if (clazz.equals(EditorConfig.class)) {
            return (E) clazz.cast(m1.a(realm, reader));
        } else if (clazz.equals(UnreadMessageCountEntity.class)) {
            return (E) clazz.cast(y0.a(realm, reader));
        } else if (clazz.equals(EditorTip.class)) {
            return (E) clazz.cast(o1.a(realm, reader));
        } else if (clazz.equals(FeedLink.class)) {
            return (E) clazz.cast(o2.a(realm, reader));
        } else if (clazz.equals(DefaultEditorTemplates.class)) {
            return (E) clazz.cast(w0.a(realm, reader));
        } else if (clazz.equals(InteractiveButton.class)) {
            return (E) clazz.cast(w2.a(realm, reader));
        } else if (clazz.equals(AlbumSecondaryCampaignConfig.class)) {
            return (E) clazz.cast(e1.a(realm, reader));
        } else if (clazz.equals(AdditionalSetting.class)) {
            return (E) clazz.cast(c1.a(realm, reader));
        } else if (clazz.equals(IconMuseum.class)) {
            return (E) clazz.cast(s1.a(realm, reader));
        } else if (clazz.equals(ShareForbiddenConfig.class)) {
            return (E) clazz.cast(a2.a(realm, reader));
        } else if (clazz.equals(ClientConfig.class)) {
            return (E) clazz.cast(k1.a(realm, reader));
        } else if (clazz.equals(FeedInteractiveCard.class)) {
            return (E) clazz.cast(m2.a(realm, reader));
        } else if (clazz.equals(FeedBanner.class)) {
            return (E) clazz.cast(g2.a(realm, reader));
        } else if (clazz.equals(FeedRequestContext.class)) {
            return (E) clazz.cast(k4.a(realm, reader));
        } else if (clazz.equals(SearchRecommendation.class)) {
            return (E) clazz.cast(w4.a(realm, reader));
        } else if (clazz.equals(PromotionButton.class)) {
            return (E) clazz.cast(w1.a(realm, reader));
        } else if (clazz.equals(SoundCategory.class)) {
            return (E) clazz.cast(u3.a(realm, reader));
        } else if (clazz.equals(FeatureConfig.class)) {
            return (E) clazz.cast(q1.a(realm, reader));
        } else if (clazz.equals(ReportReason.class)) {
            return (E) clazz.cast(c4.a(realm, reader));
        } else if (clazz.equals(FeedSource.class)) {
            return (E) clazz.cast(i4.a(realm, reader));
        } else if (clazz.equals(UserIcon.class)) {
            return (E) clazz.cast(e4.a(realm, reader));
        } else if (clazz.equals(HotTerm.class)) {
            return (E) clazz.cast(u4.a(realm, reader));
        } else if (clazz.equals(FeedUserRecommendation.class)) {
            return (E) clazz.cast(u2.a(realm, reader));
        } else if (clazz.equals(FeedButtons.class)) {
            return (E) clazz.cast(i2.a(realm, reader));
        } else if (clazz.equals(ReadNotification.class)) {
            return (E) clazz.cast(y2.a(realm, reader));
        } else if (clazz.equals(DeleteFlagRecord.class)) {
            return (E) clazz.cast(s4.a(realm, reader));
        } else if (clazz.equals(User.class)) {
            return (E) clazz.cast(g4.a(realm, reader));
        } else if (clazz.equals(FeedMiniBanner.class)) {
            return (E) clazz.cast(q2.a(realm, reader));
        } else if (clazz.equals(SettingsConfig.class)) {
            return (E) clazz.cast(y1.a(realm, reader));
        } else if (clazz.equals(IntelligentTemplate.class)) {
            return (E) clazz.cast(u1.a(realm, reader));
        } else if (clazz.equals(CampaignSchemasConfig.class)) {
            return (E) clazz.cast(i1.a(realm, reader));
        } else if (clazz.equals(FeedItem.class)) {
            return (E) clazz.cast(m4.a(realm, reader));
        } else if (clazz.equals(FeedUpload.class)) {
            return (E) clazz.cast(s2.a(realm, reader));
        } else if (clazz.equals(FeedImage.class)) {
            return (E) clazz.cast(k2.a(realm, reader));
        } else if (clazz.equals(SoundCategories.class)) {
            return (E) clazz.cast(s3.a(realm, reader));
        } else if (clazz.equals(AvailableUserIcons.class)) {
            return (E) clazz.cast(u0.a(realm, reader));
        } else if (clazz.equals(ReportReasonGroup.class)) {
            return (E) clazz.cast(a4.a(realm, reader));
        } else if (clazz.equals(Video.class)) {
            return (E) clazz.cast(a1.a(realm, reader));
        } else if (clazz.equals(AppConfig.class)) {
            return (E) clazz.cast(g1.a(realm, reader));
        } else if (clazz.equals(FeedArticle.class)) {
            return (E) clazz.cast(e2.a(realm, reader));
        } else if (clazz.equals(FeedAgent.class)) {
            return (E) clazz.cast(c2.a(realm, reader));
        } else if (clazz.equals(Membership.class)) {
            return (E) clazz.cast(k3.a(realm, reader));
        } else {
            // For an unknown class the method throws without passing the reader on, so nothing is
            // consumed from it.
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> E a(E realmObject, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // There is no RealmObjectProxy test here: the superclass is always taken, so the argument
        // must be a proxy whose class directly extends its model class. For an unmanaged User the
        // superclass is whatever User extends, which matches no branch, so the method throws. A
        // null argument fails with NullPointerException at getClass.
        Class clazz = realmObject.getClass().getSuperclass();

        // Each branch casts realmObject to the matched class. For a proxy whose superclass
        // matched, that cast succeeds because the proxy class directly extends it.
        if (clazz.equals(EditorConfig.class)) {
            // Every branch passes the literal 0 before maxDepth, so the top-level call always
            // starts from 0. maxDepth is forwarded as is with no range check here, so a negative
            // or zero value reaches the helper unchanged.
            return (E) clazz.cast(m1.a((EditorConfig) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UnreadMessageCountEntity.class)) {
            return (E) clazz.cast(y0.a((UnreadMessageCountEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(EditorTip.class)) {
            return (E) clazz.cast(o1.a((EditorTip) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FeedLink.class)) {
            return (E) clazz.cast(o2.a((FeedLink) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DefaultEditorTemplates.class)) {
            return (E) clazz.cast(w0.a((DefaultEditorTemplates) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(InteractiveButton.class)) {
            return (E) clazz.cast(w2.a((InteractiveButton) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AlbumSecondaryCampaignConfig.class)) {
            return (E) clazz.cast(e1.a((AlbumSecondaryCampaignConfig) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AdditionalSetting.class)) {
            return (E) clazz.cast(c1.a((AdditionalSetting) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(IconMuseum.class)) {
            return (E) clazz.cast(s1.a((IconMuseum) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ShareForbiddenConfig.class)) {
            return (E) clazz.cast(a2.a((ShareForbiddenConfig) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ClientConfig.class)) {
            return (E) clazz.cast(k1.a((ClientConfig) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FeedInteractiveCard.class)) {
            return (E) clazz.cast(m2.a((FeedInteractiveCard) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FeedBanner.class)) {
            return (E) clazz.cast(g2.a((FeedBanner) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FeedRequestContext.class)) {
            return (E) clazz.cast(k4.a((FeedRequestContext) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SearchRecommendation.class)) {
            return (E) clazz.cast(w4.a((SearchRecommendation) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PromotionButton.class)) {
            return (E) clazz.cast(w1.a((PromotionButton) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SoundCategory.class)) {
            return (E) clazz.cast(u3.a((SoundCategory) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FeatureConfig.class)) {
            return (E) clazz.cast(q1.a((FeatureConfig) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ReportReason.class)) {
            return (E) clazz.cast(c4.a((ReportReason) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FeedSource.class)) {
            return (E) clazz.cast(i4.a((FeedSource) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UserIcon.class)) {
            return (E) clazz.cast(e4.a((UserIcon) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(HotTerm.class)) {
            return (E) clazz.cast(u4.a((HotTerm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FeedUserRecommendation.class)) {
            return (E) clazz.cast(u2.a((FeedUserRecommendation) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FeedButtons.class)) {
            return (E) clazz.cast(i2.a((FeedButtons) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ReadNotification.class)) {
            return (E) clazz.cast(y2.a((ReadNotification) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DeleteFlagRecord.class)) {
            return (E) clazz.cast(s4.a((DeleteFlagRecord) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(User.class)) {
            return (E) clazz.cast(g4.a((User) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FeedMiniBanner.class)) {
            return (E) clazz.cast(q2.a((FeedMiniBanner) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SettingsConfig.class)) {
            return (E) clazz.cast(y1.a((SettingsConfig) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(IntelligentTemplate.class)) {
            return (E) clazz.cast(u1.a((IntelligentTemplate) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CampaignSchemasConfig.class)) {
            return (E) clazz.cast(i1.a((CampaignSchemasConfig) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FeedItem.class)) {
            return (E) clazz.cast(m4.a((FeedItem) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FeedUpload.class)) {
            return (E) clazz.cast(s2.a((FeedUpload) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FeedImage.class)) {
            return (E) clazz.cast(k2.a((FeedImage) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SoundCategories.class)) {
            return (E) clazz.cast(s3.a((SoundCategories) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AvailableUserIcons.class)) {
            return (E) clazz.cast(u0.a((AvailableUserIcons) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ReportReasonGroup.class)) {
            return (E) clazz.cast(a4.a((ReportReasonGroup) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Video.class)) {
            return (E) clazz.cast(a1.a((Video) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AppConfig.class)) {
            return (E) clazz.cast(g1.a((AppConfig) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FeedArticle.class)) {
            return (E) clazz.cast(e2.a((FeedArticle) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FeedAgent.class)) {
            return (E) clazz.cast(c2.a((FeedAgent) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Membership.class)) {
            return (E) clazz.cast(k3.a((Membership) realmObject, 0, maxDepth, cache));
        } else {
            // Reached for a non-proxy object or a class outside the 42. No copy is made, and the
            // caller's cache is left unchanged.
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public boolean c() {
        return true;
    }

}
