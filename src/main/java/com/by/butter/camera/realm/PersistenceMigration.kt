package com.by.butter.camera.realm

import app.account.CachedAccount
import app.cache.DeleteFlagRecord
import com.by.butter.camera.entity.privilege.BrushGroup
import com.by.butter.camera.entity.privilege.BubblePrivilege
import com.by.butter.camera.entity.privilege.Feature
import com.by.butter.camera.entity.privilege.Filter
import com.by.butter.camera.entity.privilege.Font
import com.by.butter.camera.entity.privilege.Membership
import com.by.butter.camera.entity.privilege.Privileges
import com.by.butter.camera.entity.privilege.Shape
import com.by.butter.camera.entity.privilege.ShapePacket
import com.by.butter.camera.entity.privilege.Sound
import com.by.butter.camera.entity.privilege.StrokePrivilege
import com.by.butter.camera.entity.user.User
import com.by.butter.camera.entity.user.UserIcon
import io.realm.DynamicRealm
import io.realm.RealmMigration
import io.realm.annotations.RealmModule

/**
 * Migration of the persistence database (PersistenceRealmManager), which holds the account and the
 * privileges the user owns, so it is never emptied. Files older than version 14 are deleted before
 * they are opened; no conversion is known for the versions after it, and stored objects are kept
 * as they are.
 */
class PersistenceMigration : RealmMigration {

    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
    }

    @RealmModule(classes = [Font::class, Shape::class, BrushGroup::class, CachedAccount::class, Feature::class,
        Sound::class, Privileges::class, StrokePrivilege::class, UserIcon::class, ShapePacket::class,
        DeleteFlagRecord::class, Membership::class, BubblePrivilege::class, User::class, Filter::class])
    class PersistenceModule
}
