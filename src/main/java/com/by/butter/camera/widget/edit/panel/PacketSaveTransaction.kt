/*
 * Realm transaction that inserts the given shape packet, or updates the stored row sharing its
 * primary key.
 */
package com.by.butter.camera.widget.edit.panel

import com.by.butter.camera.entity.privilege.ShapePacket
import io.realm.Realm

internal class PacketSaveTransaction(private val packet: ShapePacket) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.copyToRealmOrUpdate(packet)
    }
}
