package com.by.butter.camera.privilege

import app.api.body.IdItem
import app.api.body.IdListBody
import app.cache.PersistenceRealmManager
import app.manager.BaseManagerActivity
import app.manager.PrivilegeRepository
import app.manager.preparePrivileges
import app.network.callback.ResponseCallback
import com.by.butter.camera.R
import com.by.butter.camera.entity.privilege.Font
import com.by.butter.camera.entity.privilege.ShapePacket
import com.by.butter.camera.util.dialog.ButterBottomSheetDialog
import f.c.a.a.a_2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import java.util.UUID

class ShapePacketManagerActivity : BaseManagerActivity<ShapePacket>() {

    var enabled = false

    override fun canMove(): Boolean {
        return enabled
    }

    override fun loadData() {
        PrivilegeRepository
            .fetchPackets()
            .map(PacketListLoader)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseCallback<Pair<List<ShapePacket>, List<ShapePacket>>>() {
                override fun onSuccess(result: Pair<List<ShapePacket>, List<ShapePacket>>) {
                    setItems(result.first, result.second)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    setItems(null, null)
                }
            })
    }

    override fun bindUnavailable(holder: ViewHolder, privilege: ShapePacket): Unit = holder.run {
        titleText().setText(privilege.name)
        subtitleText().setText(R.string.privilege_unavailable)
        iconView()?.setImageURI(privilege.iconUrl)
    }

    override fun findPrivilege(id: String): ShapePacket? {
        val realm = PersistenceRealmManager.getRealm()
        if (ShapePacket::class.java.isAssignableFrom(Font::class.java)) {
            throw IllegalArgumentException("Please use Realm.findById() function here.")
        }
        val packet = a_2.a(realm, ShapePacket::class.java, "", id)
        return if (packet != null) realm.copyFromRealm(packet) else null
    }

    override fun isInList(privileges: List<ShapePacket>, privilege: ShapePacket): Boolean {
        return privileges.containsItem(privilege.id)
    }

    override fun isUnabridged(privileges: List<ShapePacket>, privilege: ShapePacket): Boolean {
        return privilege.unabridged
    }

    override fun isUsable(privileges: List<ShapePacket>, privilege: ShapePacket): Boolean {
        return privileges.containsItem(privilege.id) && privilege.unabridged
    }

    override fun isBuiltin(privilege: ShapePacket): Boolean {
        return privilege.builtin
    }

    override fun bindPrivilegeItem(holder: ViewHolder, privilege: ShapePacket): Unit = holder.run {
        titleText().setText(privilege.name)
        subtitleText().setText(privilege.remark)
        iconView()?.setImageURI(privilege.iconUrl)
    }

    override fun bindPrivilegeCard(holder: ViewHolder, privilege: ShapePacket): Unit = holder.run {
        titleText().setText(privilege.name)
        subtitleText().setText(privilege.remark)
        iconView()?.setImageURI(privilege.iconUrl)
    }

    override fun bindPrivilegeRow(holder: ViewHolder, privilege: ShapePacket): Unit = holder.run {
        titleText().setText(privilege.name)
        subtitleText().setText(privilege.remark)
        iconView()?.setImageURI(privilege.iconUrl)
    }

    override fun confirmDelete(privilege: ShapePacket, isOwned: Boolean) {
        ButterBottomSheetDialog.Builder(this)
                .setTitle(getString(R.string.common_delete_prompt, privilege.name))
                .addAction(R.string.delete, true)
                .setListener(object : ButterBottomSheetDialog.ItemClickListener() {
                    override fun onActionClick(which: Int) {
                        privilege.delete(!isOwned) { moveToOwned(privilege.id) }
                    }
                })
                .build()?.show(supportFragmentManager, TAG)
    }

    override fun saveOrder(order: Map<String, Int>) {
        val realm = PersistenceRealmManager.getRealm()
        realm.executeTransaction { r ->
            r.where(ShapePacket::class.java).findAll().forEach {
                order[it.id]?.let { integer -> it.sortIndex = integer }
            }
        }
    }

    override fun buildRequest(privileges: List<ShapePacket>): IdListBody {
        val items = privileges
            .filter { it != null }
            .map { IdItem(it!!.id!!) }
        return IdListBody(UUID.randomUUID().toString(), items)
    }

    /**
     * 实现 Function 接口，加载 Realm 中按 sortIndex 排序的形状包数据并过滤出形状完整的包，与权限中的形状包组成 Pair
     */
    private object PacketListLoader : Function<List<ShapePacket>, Pair<List<ShapePacket>, List<ShapePacket>>> {

        override fun apply(packetsInPrivilege: List<ShapePacket>): Pair<List<ShapePacket>, List<ShapePacket>> =
            PersistenceRealmManager
                .openRealm()
                .use { realm ->
                    preparePrivileges(
                        realm
                            .where(ShapePacket::class.java)
                            .sort("sortIndex")
                            .findAll()
                            .map {
                                realm.copyFromRealm(it)
                            }
                    )
                }
                .filter {
                    it.shapeCount == it.shapes.size
                } to preparePrivileges(packetsInPrivilege)

    }

    companion object {
        const val TAG = "ShapePacketManagerActivity"
    }

}
