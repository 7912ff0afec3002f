/*
 * Declares the Realm module limited to EventRecord and SessionRecord and supplies its migration.
 * Upgrading from schema version 0 renames the eventType field of the RealmCrumb class to
 * eventName.
 */
package com.by.butter.camera.calvirel.core

import app.events.model.EventRecord
import app.events.model.SessionRecord
import io.realm.DynamicRealm
import io.realm.RealmMigration
import io.realm.annotations.RealmModule

/**
 * 数据库的迁移与管控
 */
@RealmModule(classes = [EventRecord::class, SessionRecord::class])
class CalvirelSessionRealmMigration : RealmMigration {

    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        // Any other starting version passes through with no schema change.
        if (oldVersion == 0L) {
            renameEventType(realm)
        }
    }

    /**
     * rename eventType -> eventName
     */
    private fun renameEventType(realm: DynamicRealm) {
        // If the schema has no RealmCrumb class, get returns null and nothing is renamed.
        realm.schema.get("RealmCrumb")?.apply {
            renameField("eventType", "eventName")
        }
    }

    companion object {
        /**
         * Has to match the schemaVersion passed to the RealmConfiguration in CalvirelService.
         */
        const val SCHEMA_VERSION = 1L
    }
}
