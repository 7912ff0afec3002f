/*
 * Edits the signed-in user's profile: it loads a config flag for the icon selector and the user's
 * profile, fills the fields, and sends every field back as one patch when the user saves. Avatar
 * URL, gender index and birthday calendar are kept in fields between binding and submitting,
 * because they come from callbacks and pickers rather than from views. Saving starts the update
 * and a 200 ms timer together. The timer shows a loading dialog only if the update is still
 * pending, so fast updates finish without one. A successful update finishes the activity with
 * RESULT_OK.
 */
package com.by.butter.camera.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.cache.CacheRealmManager
import app.butter.fragment.BasePermissionFragment
import app.network.callback.ResponseCallback
import app.remote.api.UserApi
import app.account.AccountManager
import app.artwork.info.dialog.DialogFactory
import app.router.FragmentRouteKt
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.by.butter.camera.R
import com.by.butter.camera.activity.BindAccountActivity
import com.by.butter.camera.entity.AvailableUserIcons
import com.by.butter.camera.entity.config.Config
import com.by.butter.camera.entity.config.user.IndividuationConfig
import com.by.butter.camera.entity.user.User
import com.by.butter.camera.entity.user.UserChangesPatch
import com.by.butter.camera.util.dialog.ButterBottomSheetDialog
import com.by.butter.camera.widget.UploadableAvatarLayout
import com.by.butter.camera.widget.profile.ProfileSettingEditText
import com.by.butter.camera.widget.profile.ProfileSettingTextView
import com.by.butter.camera.widget.profile.UserIconSelector
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import timber.log.Timber
import java.util.Calendar
import java.util.concurrent.TimeUnit

@NBSInstrumented
class ProfileSettingFragment : BasePermissionFragment() {

    @BindView(R.id.avatar_uploader)
    lateinit var avatar: UploadableAvatarLayout

    @BindView(R.id.icons)
    lateinit var userIconSelector: UserIconSelector

    @BindView(R.id.screen_name)
    lateinit var screenNameView: ProfileSettingEditText

    @BindView(R.id.web_site)
    lateinit var webSiteView: ProfileSettingEditText

    @BindView(R.id.introduction)
    lateinit var introductionView: ProfileSettingEditText

    @BindView(R.id.gender)
    lateinit var genderView: ProfileSettingTextView

    @BindView(R.id.birthday)
    lateinit var birthdayView: ProfileSettingTextView

    /**
     * Profile fetch started in loadConfigs. It is disposed in onDestroyView, so bindUser never
     * runs against destroyed views.
     */
    private var userDisposable: Disposable? = null

    /**
     * Created only when the update is still pending after the delay, so it may stay null. It is
     * cancelled on update error and in onStop.
     */
    private var loadingDialog: Dialog? = null
    private var loadingDelayDisposable: Disposable? = null

    /**
     * Non-null only while a modify request is pending. Both callbacks reset it to null, and the
     * delay timer reads null or disposed as "update already over".
     */
    private var updateDisposable: Disposable? = null
    private var individuationDisposable: Disposable? = null

    /**
     * Stays null until the avatar uploader reports a URL, and is sent as-is in the patch.
     */
    private var avatarUrl: String? = null

    /**
     * Index into GENDERS, not into the localized labels; 0 means "unknown".
     */
    private var genderIndex: Int = 0

    /**
     * Null means no birthday is known or picked, and a null birthday is then submitted.
     */
    private var birthdayCalendar: Calendar? = null

    override fun getPageName() = FRAGMENT_TAG

    /**
     * The update is sent first and the delay timer second. The dialog appears only if the update
     * is still pending when the timer fires on the main thread 200 ms later.
     */
    fun onClickSave() {
        submitProfile()
        showLoadingDelayed()
    }

    @OnClick(R.id.bind_account)
    fun onClickBindingAccount() {
        FragmentRouteKt.route(this, Intent(activity, BindAccountActivity::class.java))
    }

    /**
     * Every result is handed to the avatar layout, which reports any new URL through the callback
     * set in onCreateView.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        avatar.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * 加载个人设置页面。
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_profile_setting, container, false)

        ButterKnife.bind(this, view)

        CacheRealmManager.cacheClass(AvailableUserIcons::class.java)
        avatar.setHost(this)
        // Only remembers the URL. Nothing is uploaded to the profile until the next save.
        avatar.setCallback(object : UploadableAvatarLayout.Callback {
            override fun onResult(url: String?) {
                avatarUrl = url
            }
        })
        loadConfigs()

        return view
    }

    /**
     * The pending update and the delay timer are disposed and the loading dialog is cancelled,
     * so no update callback touches views after the fragment stops. Profile loads are disposed
     * when the view is destroyed.
     */
    override fun onStop() {
        loadingDelayDisposable?.dispose()
        updateDisposable?.dispose()
        loadingDialog?.cancel()
        super.onStop()
    }

    override fun onDestroyView() {
        userDisposable?.dispose()
        individuationDisposable?.dispose()
        super.onDestroyView()
    }

    private fun loadConfigs() {
        // The config request runs on the io scheduler. A config that is not an IndividuationConfig
        // makes the mapper throw, which reaches the callback as an error, and showUserIcon is then
        // left unchanged.
        individuationDisposable = UserApi.INSTANCE.getConfig("individuation")
                .subscribeOn(Schedulers.io())
                .map<IndividuationConfig>(ConfigToIndividuationMapper)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ResponseCallback<IndividuationConfig>() {
                    override fun onSuccess(result: IndividuationConfig) {
                        userIconSelector.showUserIcon = result.showUserIcon
                    }
                }) as Disposable

        userDisposable = AccountManager.fetchProfile(true, object : ResponseCallback<User>() {
            override fun onSuccess(result: User) {
                bindUser(result)
            }
        })
    }

    private fun bindUser(user: User?) {
        // For a null user the fields stay empty and the gender and birthday views get no click
        // listeners, so neither picker can open.
        if (user != null) {
            screenNameView.text = user.name
            webSiteView.text = user.website
            introductionView.text = user.bio

            // Only the first icon of the user is preselected.
            user.icons?.firstOrNull()?.id?.apply {
                userIconSelector.setSelectedId(this)
            }

            // indexOf gives -1 for any value not in GENDERS, null included. For example, "other"
            // gives -1, which is reset to 0 with the localized unknown label.
            genderIndex = GENDERS.indexOf(user.gender)

            var gender = user.genderName
            if (genderIndex < 0) {
                genderIndex = 0
                gender = getString(R.string.gender_unknown)
            }
            genderView.setText(gender)
            genderView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    showGenderPicker()
                }
            })

            if (user.birthday != null) {
                birthdayCalendar = Calendar.getInstance()
                // The server value is in seconds. For example, 86400 becomes 86,400,000 ms before
                // formatting.
                birthdayCalendar?.timeInMillis = user.birthday!! * 1000
                birthdayView.setText(DateFormat.format(getString(R.string.profile_setting_birthday_format),
                        birthdayCalendar).toString())
            }
            birthdayView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    showDatePicker()
                }
            })
        }
    }

    private fun showGenderPicker() {
        val manager = fragmentManager ?: return
        // The position in this array is stored directly as genderIndex, so its order must match
        // GENDERS: position 2 is submitted as "female".
        val genders = resources.getStringArray(R.array.gender_selection)

        val builder = ButterBottomSheetDialog.Builder(activity)
        genders.forEach {
            builder.addAction(it)
        }
        builder.setListener(object : ButterBottomSheetDialog.ItemClickListener() {
            override fun onActionClick(position: Int) {
                genderIndex = position
                genderView.setText(genders[position])
            }

        })
        builder.build()?.show(manager, FRAGMENT_TAG)
    }

    private fun showDatePicker() {
        val manager = fragmentManager ?: return

        // The picker opens at the stored birthday, or at today when none is set.
        val calendar = birthdayCalendar ?: Calendar.getInstance()
        val picker = DatePickerDialog.newInstance(object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(dialog: DatePickerDialog?, year: Int, month: Int, dayOfMonth: Int) {
                // A fresh calendar keeps the current time of day and replaces only the date. The
                // month is zero-based, as in Calendar.
                birthdayCalendar = Calendar.getInstance()
                birthdayCalendar?.set(year, month, dayOfMonth)
                birthdayView.setText(DateFormat.format(getString(R.string.profile_setting_birthday_format),
                        birthdayCalendar).toString())
                Timber.d("onDateSet: ${birthdayCalendar?.timeInMillis}")
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))

        picker.vibrate(false)
        picker.setStyle(DialogFragment.STYLE_NORMAL, R.style.ButterWidget_Dialog)
        picker.setAccentColor(ContextCompat.getColor(context!!, R.color.yellow))
        picker.setOkColor(ContextCompat.getColor(context!!, R.color.textYellow_on_white))
        picker.show(manager, "datePicker")
    }

    /**
     * 提交用户信息。
     */
    private fun submitProfile() {
        // Values are read from the views at submit time, so any unsaved edits are included.
        val name = screenNameView.text
        val website = webSiteView.text
        val bio = introductionView.text
        val iconId = userIconSelector.getSelectedIcon()?.id
        val gender = GENDERS[genderIndex]
        // Milliseconds are converted back to seconds by integer division, which drops the
        // sub-second part.
        val birthday = if (birthdayCalendar != null) birthdayCalendar!!.timeInMillis / 1000 else null
        val showUserIcon = userIconSelector.showUserIcon

        val patch = UserChangesPatch.Builder()
                .setScreenName(name)
                .setBio(bio)
                .setWebsite(website)
                .setGender(gender)
                .setBirthday(birthday)
                .setIconId(iconId)
                .setAvatarUrl(avatarUrl)
                .setShowUserIcon(showUserIcon)
                .build()

        // On success the hosting activity is finished rather than the views being updated.
        updateDisposable = AccountManager.modifyProfile(patch, object : ResponseCallback<User>() {
            override fun onSuccess(result: User) {
                updateDisposable = null

                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }

            // Clearing the disposable first lets a pending delay timer skip the dialog. The dialog
            // is cancelled only while the activity is alive.
            override fun onError(e: Throwable) {
                updateDisposable = null
                super.onError(e)
                if (isActivityAlive()) {
                    loadingDialog?.cancel()
                }

            }
        })
    }

    /**
     * 延迟展示加载提示框。这个延迟的目的是：如果加载非常快的话则不需要展示加载提示框。
     */
    private fun showLoadingDelayed() {
        // The delay runs on the io scheduler, and its result is delivered on the main thread,
        // where the dialog is created.
        loadingDelayDisposable = Observable.timer(200, TimeUnit.MILLISECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<Long>() {
                    override fun onNext(t: Long) {
                        // Null means a callback already ended the update, and disposed means
                        // onStop cancelled it. In both cases no dialog is created.
                        if (updateDisposable?.isDisposed ?: true) return
                        loadingDialog = DialogFactory.createProgressDialog(activity,
                                resources.getString(R.string.loading), false)
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun onComplete() {

                    }
                })
    }

    /**
     * 将加载配置的结果转换为个人设置配置对象。
     */
    object ConfigToIndividuationMapper : Function<Config, IndividuationConfig> {
        /**
         * A safe cast. Any other Config subtype fails with IllegalArgumentException instead of a
         * ClassCastException.
         */
        override fun apply(config: Config): IndividuationConfig {
            return config as? IndividuationConfig ?: throw IllegalArgumentException(
                    "Config is not individuation config")
        }
    }

    companion object {
        val FRAGMENT_TAG = "ProfileSettingFragment"
        /**
         * The wire values submitted for gender. Their order defines genderIndex and must match the
         * R.array.gender_selection labels.
         */
        val GENDERS = arrayOf("unknown", "male", "female")
    }

}
