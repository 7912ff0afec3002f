/*
 * Empties the cache realm on a schema upgrade. migrate walks the class list declared on the nested
 * CacheModule and deletes all objects of each class that the old file's schema still contains. The
 * same annotation thus names both what the module holds and what an upgrade clears, so adding a
 * class to it is enough for that class to be emptied too. No field or class is renamed or
 * converted.
 */
package com.by.butter.camera.realm

import app.cache.DeleteFlagRecord
import app.data.feed.FeedItem
import app.data.feed.FeedRequestContext
import app.data.feed.FeedSource
import app.search.SearchRecommendation
import com.by.butter.camera.entity.AvailableUserIcons
import com.by.butter.camera.entity.DefaultEditorTemplates
import com.by.butter.camera.entity.HotTerm
import com.by.butter.camera.entity.ReportReason
import com.by.butter.camera.entity.ReportReasonGroup
import com.by.butter.camera.entity.UnreadMessageCountEntity
import com.by.butter.camera.entity.Video
import com.by.butter.camera.entity.config.app.AdditionalSetting
import com.by.butter.camera.entity.config.app.AlbumSecondaryCampaignConfig
import com.by.butter.camera.entity.config.app.AppConfig
import com.by.butter.camera.entity.config.app.CampaignSchemasConfig
import com.by.butter.camera.entity.config.app.ClientConfig
import com.by.butter.camera.entity.config.app.EditorConfig
import com.by.butter.camera.entity.config.app.EditorTip
import com.by.butter.camera.entity.config.app.FeatureConfig
import com.by.butter.camera.entity.config.app.IconMuseum
import com.by.butter.camera.entity.config.app.IntelligentTemplate
import com.by.butter.camera.entity.config.app.PromotionButton
import com.by.butter.camera.entity.config.app.SettingsConfig
import com.by.butter.camera.entity.config.app.ShareForbiddenConfig
import com.by.butter.camera.entity.feed.FeedAgent
import com.by.butter.camera.entity.feed.FeedArticle
import com.by.butter.camera.entity.feed.FeedBanner
import com.by.butter.camera.entity.feed.FeedButtons
import com.by.butter.camera.entity.feed.FeedImage
import com.by.butter.camera.entity.feed.FeedInteractiveCard
import com.by.butter.camera.entity.feed.FeedLink
import com.by.butter.camera.entity.feed.FeedMiniBanner
import com.by.butter.camera.entity.feed.FeedUpload
import com.by.butter.camera.entity.feed.FeedUserRecommendation
import com.by.butter.camera.entity.feed.InteractiveButton
import com.by.butter.camera.entity.notification.ReadNotification
import com.by.butter.camera.entity.privilege.Membership
import com.by.butter.camera.entity.privilege.SoundCategories
import com.by.butter.camera.entity.privilege.SoundCategory
import com.by.butter.camera.entity.user.User
import com.by.butter.camera.entity.user.UserIcon
import io.realm.DynamicRealm
import io.realm.RealmMigration
import io.realm.annotations.RealmModule

/**
 * Migration of the cache database (CacheRealmManager). Everything in it is fetched again from the
 * server, so an older cache is emptied rather than converted; files older than version 35 are
 * deleted before they are opened.
 */
class CacheMigration : RealmMigration {

    /**
     * oldVersion and newVersion are not read, so every upgrade, from any version, runs the same
     * full delete.
     */
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        // The class list is read at run time from the RealmModule annotation on CacheModule, as
        // KClass values.
        CacheModule::class.java.getAnnotation(RealmModule::class.java).classes.forEach {
            // Classes are matched by simple name in the dynamic schema, and one the old file never
            // held is skipped. delete removes the objects but leaves that class's schema as it
            // was.
            if (realm.schema.contains(it.java.simpleName)) realm.delete(it.java.simpleName)
        }
    }

    /**
     * User, UserIcon, Membership and DeleteFlagRecord are listed in PersistenceModule as well.
     * migrate deletes them only in the realm it is handed.
     */
    @RealmModule(classes = [EditorConfig::class, UnreadMessageCountEntity::class, EditorTip::class, FeedLink::class,
        InteractiveButton::class, AlbumSecondaryCampaignConfig::class, AdditionalSetting::class, IconMuseum::class,
        ShareForbiddenConfig::class, ClientConfig::class, FeedInteractiveCard::class, FeedBanner::class,
        FeedRequestContext::class, PromotionButton::class, SoundCategory::class, FeatureConfig::class,
        ReportReason::class, FeedSource::class, UserIcon::class, HotTerm::class, FeedUserRecommendation::class,
        FeedButtons::class, DeleteFlagRecord::class, User::class, FeedMiniBanner::class, SettingsConfig::class,
        IntelligentTemplate::class, CampaignSchemasConfig::class, FeedItem::class, FeedUpload::class,
        FeedImage::class, SoundCategories::class, AvailableUserIcons::class, ReportReasonGroup::class,
        Video::class, AppConfig::class, FeedArticle::class, FeedAgent::class, Membership::class, DefaultEditorTemplates::class, ReadNotification::class,
        SearchRecommendation::class])
    /**
     * The class has no members; only its annotation is read, by migrate above.
     */
    class CacheModule
}
