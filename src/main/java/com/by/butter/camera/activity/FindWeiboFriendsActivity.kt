/*
 * Shows the user's Weibo friends after Weibo authorization, and lets them switch whether they are
 * visible to those friends. On a fresh start, onCreate adds the list fragment and opens
 * WeiboAuthActivity. onActivityResult then reads the stored token and fetches friends; the JSON is
 * parsed into friendsList and handed to the fragment. Separately, every onResume loads the privacy
 * config, which the setting button later sends back with the flag inverted. friendsVisible is
 * shared by these paths: it is seeded from a preference, replaced by the server value, and flipped
 * only after an update succeeds.
 */
package com.by.butter.camera.activity

import app.activity.BaseActivity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.by.butter.camera.ButterApplication
import com.by.butter.camera.R
import app.network.callback.CompletableCallback
import app.network.callback.ResponseCallback
import app.remote.api.UserApi
import app.share2.WeiboTokenStore
import com.by.butter.camera.entity.WeiboFriendsList
import com.by.butter.camera.entity.config.user.PrivacyConfig
import com.by.butter.camera.util.Logger
import com.by.butter.camera.util.PreferenceUtils
import com.by.butter.camera.util.ToastUtils
import com.by.butter.camera.widget.RippleImageView
import com.by.butter.camera.widget.SecretTextView
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import java.io.IOException

class FindWeiboFriendsActivity : BaseActivity() {

    @BindView(R.id.weibo_friends_title)
    lateinit var friendsNumTitle: TextView

    @BindView(R.id.visible_view)
    lateinit var secretTextView: SecretTextView

    @BindView(R.id.visible_icon)
    lateinit var friendsIcon: ImageView

    @BindView(R.id.root_linear_layout)
    lateinit var rootLinearLayout: LinearLayout

    /**
     * Written only by parseFriendsData, which sets it to null when the JSON fails to parse;
     * showFriendsList reads it.
     */
    private var friendsList: WeiboFriendsList? = null
    /**
     * Stays null until loadPrivacyConfig succeeds, and clicks on the setting button are ignored
     * until then.
     */
    private var privacyConfig: PrivacyConfig? = null

    /**
     * Used to pick the button icon and to compute the value sent in the next privacy update.
     */
    private var friendsVisible = false

    private var friendsFragment: FriendsListFragment? = null

    @BindView(R.id.account_visible_setting)
    lateinit var settingButton: RippleImageView

    @BindView(R.id.full_screen_layout)
    lateinit var settingLayout: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_find_weibo_friends)
        ButterKnife.bind(this)
        rootView = rootLinearLayout

        // A fresh start creates the fragment and later launches auth. On recreation the restored
        // fragment is found again by TAG, and auth is not relaunched.
        if (savedInstanceState == null) {
            val friendsFragment = FriendsListFragment().also { this.friendsFragment = it }
            // The listener receives a count and formats it into the title string.
            friendsFragment.setCountListener { friendsNumTitle.text = getString(R.string.weibo_friends, it) }
            supportFragmentManager.beginTransaction().apply {
                add(R.id.weibo_friends_list_root, friendsFragment, TAG)
            }.commit()
            // Runs the add now instead of at a later pass of the main loop.
            supportFragmentManager.executePendingTransactions()
        } else {
            friendsFragment = supportFragmentManager.findFragmentByTag(TAG) as? FriendsListFragment
        }

        // Gives the icon a starting state, defaulting to visible, until the server config arrives
        // in onResume.
        friendsVisible = PreferenceUtils.getBoolean(this, "weibo_friend_visibility", true)
        if (friendsVisible) {
            settingButton.setImageResource(R.drawable.find_friend_btn_visible)
        } else {
            settingButton.setImageResource(R.drawable.find_friend_btn_invisible)
        }
        settingButton.isClickable = true
        settingButton.setOnClickListener { onSettingButtonClicked() }
        if (savedInstanceState == null) launchWeiboAuth()
    }

    private fun onSettingButtonClicked() {
        val config = privacyConfig ?: return
        // Disabled while the request runs so taps cannot send overlapping updates; doFinally
        // re-enables it on success and on error.
        settingButton.isEnabled = false
        // The inverted value is sent, but the local flag flips only in onComplete, so after a
        // failed request the icon and flag keep their old state.
        config.weiboPrivacy = !friendsVisible
        UserApi.INSTANCE.updateConfig("privacy", config)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                settingButton.isEnabled = true
            }
            .subscribe(object : CompletableCallback() {
                override fun onComplete() {
                    friendsVisible = !friendsVisible
                    refreshVisibilityViews(true)
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // The config is reloaded on every resume, not only the first one.
        loadPrivacyConfig()
    }

    private fun loadPrivacyConfig() {
        settingButton.isEnabled = false
        UserApi.INSTANCE.getConfig("privacy")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it as? PrivacyConfig ?: throw IllegalArgumentException("Config is not privacy config") }
            .doFinally {
                settingButton.isEnabled = true
            }
            .subscribe(object : ResponseCallback<PrivacyConfig>() {

                override fun onSuccess(result: PrivacyConfig) {
                    privacyConfig = result
                    friendsVisible = result.weiboPrivacy
                    // false: a load updates only the icon, with no overlay animation.
                    refreshVisibilityViews(false)
                }
            })
    }

    /**
     * The icon is always updated. Only when animate is true is the overlay filled with the
     * matching icon and text, reset to full alpha, made visible and handed to secretTextView for a
     * 2000 ms animation.
     */
    private fun refreshVisibilityViews(animate: Boolean) {
        if (friendsVisible) {
            settingButton.setImageResource(R.drawable.find_friend_btn_visible)
        } else {
            settingButton.setImageResource(R.drawable.find_friend_btn_invisible)
        }
        if (!animate) {
            return
        }
        if (friendsVisible) {
            friendsIcon.setBackgroundResource(R.drawable.find_friend_icon_visible)
            secretTextView.text = resources.getString(R.string.weibo_friends_setting_visible)
        } else {
            friendsIcon.setBackgroundResource(R.drawable.find_friend_icon_invisible)
            secretTextView.text = resources.getString(R.string.weibo_friends_setting_invisible)
        }
        settingLayout.alpha = 1.0f
        settingLayout.visibility = View.VISIBLE
        secretTextView.setDuration(2000)
        secretTextView.setBackgroundView(settingLayout)
        secretTextView.startAnimation()
    }

    private fun showFriendsList() {
        // A null list or null users counts as 0. Only a non-empty list reaches the fragment, so an
        // empty result leaves the fragment as it was.
        val size = friendsList?.users?.size ?: 0
        if (size > 0) {
            friendsFragment?.setFriends(friendsList!!.users!!)
            friendsFragment?.refresh()
        }
    }

    private fun fetchWeiboFriends(uid: String, accessToken: String) {
        UserApi.INSTANCE
            .getWeiboFriends(uid, accessToken, PAGE_SIZE.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(object : Function<ResponseBody, Boolean> {
                override fun apply(responseBody: ResponseBody): Boolean {
                    try {
                        return parseFriendsData(responseBody.string())
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    return false
                }
            })
            .subscribe(object : ResponseCallback<Boolean>() {

                // A false result (read failure, bad JSON or zero users) shows the same toast as a
                // request error.
                override fun onSuccess(success: Boolean) {
                    if (success) {
                        showFriendsList()
                    } else {
                        ToastUtils.show(R.string.load_data_error)
                    }
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    ToastUtils.show(R.string.load_data_error)
                }
            })
    }

    /**
     * Returns true only when at least one user was parsed. For example, valid JSON with an empty
     * users array stores a list but returns false, which shows the error toast.
     */
    private fun parseFriendsData(responseData: String): Boolean {
        Logger.debug(TAG, "on got weibo friends data: $responseData")
        val gson = Gson()
        try {
            // The TypeToken subclass supplies the full type to Gson.
            val friendsListType = FriendsListTypeToken().type
            friendsList = gson.fromJson<WeiboFriendsList>(responseData, friendsListType)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            friendsList = null
        } catch (e: JsonParseException) {
            e.printStackTrace()
            friendsList = null
        }

        val size = friendsList?.users?.size ?: 0
        return size > 0
    }

    private fun launchWeiboAuth() {
        val intent = Intent(this, WeiboAuthActivity::class.java)
        startActivityForResult(intent, WEIBO_AUTH_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only resultCode is checked, not requestCode. On RESULT_OK with no stored token or an
        // invalid session, nothing is fetched and no toast is shown.
        when (resultCode) {
            Activity.RESULT_OK -> {
                val weiboTokenStore = WeiboTokenStore.loadToken(this)
                weiboTokenStore?.let {
                    if (it.isSessionValid) {
                        val accessToken = it.token
                        val uId = it.uid
                        fetchWeiboFriends(uId, accessToken)
                    }
                }
            }
            Activity.RESULT_CANCELED -> ToastUtils.show(R.string.weibo_authorize_cancel)
            else -> ToastUtils.show(R.string.weibo_authorize_error)
        }
    }

    /**
     * An anonymous-style subclass lets TypeToken capture the generic type at runtime.
     */
    private class FriendsListTypeToken : TypeToken<WeiboFriendsList>() {}

    companion object {

        private val TAG = "WeiboFriendsActivity"

        /**
         * Sent to the friends request as a string, "200".
         */
        private val PAGE_SIZE = 200

        /**
         * Passed to startActivityForResult in launchWeiboAuth.
         */
        private val WEIBO_AUTH_REQUEST_CODE = 1
    }
}
