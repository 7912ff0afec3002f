package com.by.butter.camera.activity

import android.os.Bundle
import android.view.View

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.by.butter.camera.R
import com.by.butter.camera.entity.config.app.ClientConfig
import com.by.butter.camera.entity.config.app.membershipUrlFromWatermark
import com.by.butter.camera.entity.config.user.ArtworkConfig
import com.by.butter.camera.entity.privilege.Privileges
import com.by.butter.camera.widget.preference.SwitchPreference
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import app.activity.BaseActivity
import app.cache.CacheRealmManager
import app.cache.PersistenceRealmManager
import app.cache.RealmConsumer
import app.manager.PrivilegeRepository
import app.network.callback.CompletableCallback
import app.network.callback.ResponseCallback
import app.remote.api.UserApi
import app.config.AppIntents
import app.config.AppPreferences
import app.router.route
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.realm.RealmResults
import com.by.butter.camera.util.Logger

@NBSInstrumented
class ArtworkSettingActivity : BaseActivity() {

    @BindView(R.id.save_picture_switch)
    lateinit var savingSwitch: SwitchPreference

    @BindView(R.id.copyright_text)
    lateinit var copyrightText: View

    @BindView(R.id.copyright_image)
    lateinit var copyrightImage: View

    @BindView(R.id.saving_video_watermark_switch)
    lateinit var watermarkSwitch: SwitchPreference

    @BindView(R.id.member_entrance)
    lateinit var membershipEntrance: View

    /**
     * Typed as Any to hold whatever findAllAsync returns; onDestroy removes its listeners only
     * when it is a RealmResults.
     */
    private var privilegesSubscription: Any? = null
    private var artworkSubscription: Disposable? = null

    private fun loadArtworkConfig() {
        // Fetched on the io scheduler and delivered on the main thread, so onSuccess can write to
        // the switch directly.
        artworkSubscription = UserApi.INSTANCE.getConfig("artwork")
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .map { it as ArtworkConfig }
            .subscribeWith(object : ResponseCallback<ArtworkConfig>() {

                override fun onSuccess(result: ArtworkConfig) {
                    // The server value is stored in the preference first, and syncToggle is called
                    // only afterwards.
                    AppPreferences.putBoolean(getString(R.string.preference_save_settings), result.distributing)
                    savingSwitch.syncToggle()
                }

            })
    }

    private fun saveArtworkConfig() {
        val distributing = savingSwitch.loadChecked(this)
        setCopyrightVisible(distributing)

        val config = ArtworkConfig().apply {
            this.distributing = distributing
        }
        // The update is not kept or disposed, and no observeOn is applied, so onComplete runs off
        // the main thread.
        UserApi.INSTANCE.updateConfig("artwork", config).subscribeOn(Schedulers.io()).subscribe(SaveSuccessObserver())
    }

    private fun setCopyrightVisible(visible: Boolean) {
        copyrightText.visibility = if (visible) View.VISIBLE else View.GONE
        copyrightImage.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Non-members see the membership entrance and a disabled watermark switch forced to checked;
     * members get the switch enabled and re-synced.
     */
    private fun updateMembershipState(isMember: Boolean) {
        if (isMember) {
            membershipEntrance.visibility = View.GONE
            watermarkSwitch.isEnabled = true
            watermarkSwitch.syncToggle()
        } else {
            membershipEntrance.visibility = View.VISIBLE
            watermarkSwitch.isEnabled = false
            watermarkSwitch.setToggleChecked(true)
        }
    }

    @OnClick(R.id.member_entrance)
    fun onClickMemberEntrance() {
        val entrance = CacheRealmManager.findCached(ClientConfig::class.java).membershipUrlFromWatermark
        val intent = AppIntents.webIntent(entrance, true, false)
        route(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_watermark_setting)

        ButterKnife.bind(this)
        savingSwitch.onToggled = {
            saveArtworkConfig()
        }
        // Non-member state is shown until the privileges query delivers a result.
        updateMembershipState(false)
        PrivilegeRepository.clearPrivileges()
        // Released in onDestroy, like artworkSubscription.
        privilegesSubscription = PersistenceRealmManager.findAllAsync(Privileges::class.java, object: RealmConsumer<Privileges> {
            override fun accept(privileges: Privileges) {
                updateMembershipState(privileges.isMembership)
            }
        })
        loadArtworkConfig()
    }

    override fun onDestroy() {
        // Disposing the fetch stops onSuccess from touching views after the activity is destroyed.
        artworkSubscription?.dispose()
        (privilegesSubscription as? RealmResults<*>)?.removeAllChangeListeners()
        super.onDestroy()
    }

    class SaveSuccessObserver : CompletableCallback() {

        override fun onComplete() {
            Logger.info("Succeed to save settings")
        }

    }

}
