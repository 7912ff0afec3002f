/*
 * Shows shape packets on a privilege manager screen built on BaseManagerActivity. loadData fetches
 * the packets granted by privileges, and PacketListLoader pairs them with the packets stored in
 * Realm, sorted by sortIndex and kept only if all their shapes are present; setItems gets both
 * lists on the main thread. The isOwned, isUnowned and containsItem checks sort each packet into a
 * group, and the bind methods fill its row. saveOrder, onDeleteItem and buildDownloadTask write
 * reordering, deletion and download requests back.
 */
package com.by.butter.camera.privilege

import app.cache.PersistenceRealmManager
import app.download.schema.DownloadTask
import app.download.schema.StickerSchema
import app.manager.BaseManagerActivity
import app.manager.PrivilegeRepository
import app.network.callback.ResponseCallback
import com.by.butter.camera.R
import com.by.butter.camera.entity.privilege.Font
import com.by.butter.camera.entity.privilege.Privilege
import com.by.butter.camera.entity.privilege.ShapePacket
import com.by.butter.camera.util.dialog.ButterBottomSheetDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import java.util.UUID

class ShapePacketManagerActivity : BaseManagerActivity<ShapePacket>() {

    /**
     * Backs moveEnabled and starts false, so reordering stays off until something sets it.
     */
    var enabled = false

    override val moveEnabled: Boolean
        get() = enabled

    override fun loadData() {
        PrivilegeRepository
            .fetchPackets()
            .map(PacketListLoader)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseCallback<Pair<List<ShapePacket>, List<ShapePacket>>>() {
                override fun onSuccess(result: Pair<List<ShapePacket>, List<ShapePacket>>) {
                    // The first list holds the complete stored packets and the second holds the
                    // privilege packets, in the order PacketListLoader builds the Pair.
                    setItems(result.first, result.second)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // The base error handling runs first, then both lists are passed as null.
                    setItems(null, null)
                }
            })
    }

    override fun bindUnowned(holder: ProductViewHolder, privilege: ShapePacket): Unit = holder.run {
        nameView.text = privilege.name
        descView.setText(R.string.privilege_unavailable)
        thumbnail?.setImageURI(privilege.iconUrl)
    }

    override fun findPrivilegeById(id: String): ShapePacket? {
        val realm = PersistenceRealmManager.getRealm()
        // Both classes are fixed, so this throws only if ShapePacket is a subtype of Font;
        // otherwise the query runs.
        if (ShapePacket::class.java.isAssignableFrom(Font::class.java)) {
            throw IllegalArgumentException("Please use Realm.findById() function here.")
        }
        val packet = realm.where(ShapePacket::class.java).equalTo(Privilege.FIELD_ID, id).findFirst()
        // copyFromRealm returns a copy detached from the Realm instance, and the result is null
        // when no row has this id.
        return if (packet != null) realm.copyFromRealm(packet) else null
    }

    override fun isUnowned(privileges: List<ShapePacket>, privilege: ShapePacket): Boolean {
        return privileges.existById(privilege.id)
    }

    override fun isOwned(privileges: List<ShapePacket>, privilege: ShapePacket): Boolean {
        return privilege.unabridged
    }

    override fun containsItem(privileges: List<ShapePacket>, privilege: ShapePacket): Boolean {
        // Requires both checks: the id must be in the list and the packet must be unabridged.
        return privileges.existById(privilege.id) && privilege.unabridged
    }

    override fun isRemovable(privilege: ShapePacket): Boolean {
        return privilege.builtin
    }

    override fun bindHeader(holder: ProductViewHolder, privilege: ShapePacket): Unit = holder.run {
        nameView.text = privilege.name
        descView.text = privilege.remark
        thumbnail?.setImageURI(privilege.iconUrl)
    }

    override fun bindPrivilege(holder: ProductViewHolder, privilege: ShapePacket): Unit = holder.run {
        nameView.text = privilege.name
        descView.text = privilege.remark
        thumbnail?.setImageURI(privilege.iconUrl)
    }

    override fun bindOwned(holder: ProductViewHolder, privilege: ShapePacket): Unit = holder.run {
        nameView.text = privilege.name
        descView.text = privilege.remark
        thumbnail?.setImageURI(privilege.iconUrl)
    }

    override fun onDeleteItem(privilege: ShapePacket, isOwned: Boolean) {
        ButterBottomSheetDialog.Builder(this)
                .setTitle(getString(R.string.common_delete_prompt, privilege.name))
                .addAction(R.string.delete, true)
                .setListener(object : ButterBottomSheetDialog.ItemClickListener() {
                    override fun onActionClick(which: Int) {
                        // The delete call gets the inverse of isOwned, and its callback passes the
                        // packet id to moveToOwned.
                        privilege.delete(!isOwned) { moveToOwned(privilege.id) }
                    }
                })
                .build()?.show(supportFragmentManager, TAG)
    }

    override fun saveOrder(order: Map<String, Int>) {
        val realm = PersistenceRealmManager.getRealm()
        // All updates run in one transaction. Packets whose id is missing from order keep their
        // old sortIndex, so {"a":0,"b":1} changes only packets a and b.
        realm.executeTransaction { r ->
            r.where(ShapePacket::class.java).findAll().forEach {
                order[it.id]?.let { integer -> it.sortIndex = integer }
            }
        }
    }

    override fun buildDownloadTask(privileges: List<ShapePacket>): DownloadTask {
        val items = privileges
            .filter { it != null }
            .map { StickerSchema(it!!.id!!) }
        // A random UUID gives each call its own task id. The !! on id throws if a packet has no
        // id.
        return DownloadTask(UUID.randomUUID().toString(), items)
    }

    /**
     * 实现 Function 接口，加载 Realm 中按 sortIndex 排序的形状包数据并过滤出形状完整的包，与权限中的形状包组成 Pair
     */
    private object PacketListLoader : Function<List<ShapePacket>, Pair<List<ShapePacket>, List<ShapePacket>>> {

        /**
         * use closes the Realm after the query. The packets are copied out first, so the filter
         * can still read them after the close. For example, a packet with shapeCount 5 and only 3
         * shapes is dropped.
         */
        override fun apply(packetsInPrivilege: List<ShapePacket>): Pair<List<ShapePacket>, List<ShapePacket>> =
            PersistenceRealmManager
                .openRealm()
                .use { realm ->
                    realm
                        .where(ShapePacket::class.java)
                        .sort("sortIndex")
                        .findAll()
                        .map {
                            realm.copyFromRealm(it)
                        }
                        .toList()
                }
                .filter {
                    it.shapeCount == it.shapes.size
                } to packetsInPrivilege.toList()

    }

    companion object {
        /**
         * Tag used when showing the delete bottom sheet.
         */
        const val TAG = "ShapePacketManagerActivity"
    }

}
