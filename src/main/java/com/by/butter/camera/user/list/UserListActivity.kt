/*
 * Validates launch extras naming a user or an image and hosts a UserListFragment wired to a
 * UserListPresenterImpl. The presenter gets its dependencies from a Dagger component. On a fresh
 * launch the fragment is added under TAG. After recreation the restored fragment is found by that
 * tag and bound to a newly built presenter. Missing or invalid input shows a toast and closes the
 * screen. The lifecycle overrides only wrap the superclass calls with NBS tracing hooks.
 */
package com.by.butter.camera.user.list

import android.os.Bundle
import android.view.KeyEvent
import com.by.butter.camera.R
import app.activity.BaseActivity
import app.context.wrap.ToastUtil
import app.di.AppModule
import app.di.DaggerAppComponent
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import timber.log.Timber

@NBSInstrumented
class UserListActivity : BaseActivity() {

    @JvmField
    var traceUnit: NBSTraceUnit? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(UserListActivity::class.java.name)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_user_list)


        val uid = intent.getStringExtra("uid")
        val imdId = intent.getStringExtra("imgid")
        val imageContextId = intent.getStringExtra("image_context_id")
        // The default of -1 marks a missing source and is rejected by the check below, while a
        // missing count simply becomes 0.
        val src = intent.getIntExtra("src", -1)
        val count = intent.getIntExtra("count", 0)

        Timber.d("uid is $uid, image id is $imdId, src is $src, count is $count")

        // At least one of uid or imgid must be non-empty, and src must be present; for example uid
        // null, imgid set and src 2 proceeds, but any src left out finishes with an error.
        if ((uid.isNullOrEmpty() && imdId.isNullOrEmpty()) || src == -1) {
            finishWithError()
        } else {
            // A null bundle means a first launch; otherwise the fragment manager has already
            // restored the fragment, and adding another would put a second one in the container.
            if (savedInstanceState == null) {
                supportFragmentManager.beginTransaction().let { transaction ->
                    transaction.add(R.id.fragment_content, UserListFragment().also {
                        bindFragment(it, uid, imdId, src, count, imageContextId)
                    }, TAG)
                    transaction.commit()
                }
            } else {
                // The presenter is not part of the saved state, so a restored fragment must be
                // bound again to a new one.
                val listFragment = supportFragmentManager.findFragmentByTag(TAG) as? UserListFragment
                if (listFragment != null) {
                    bindFragment(listFragment, uid, imdId, src, count, imageContextId)
                } else {
                    // A recreated activity without its tagged fragment cannot show the list, so it
                    // is treated like bad input.
                    finishWithError()
                }
            }
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * Shared exit for every failure path: it shows the empty-value message and closes the
     * activity.
     */
    private fun finishWithError() {
        ToastUtil.showTextRes(R.string.error_value_empty)
        finish()
    }

    private fun bindFragment(
        fragment: UserListFragment,
        uid: String?,
        imdId: String?,
        src: Int,
        count: Int,
        imageContextId: String?
    ) {
        // Injection runs before accept, so the fragment only ever receives a presenter whose
        // dependencies are already filled.
        UserListPresenterImpl(fragment, imdId, imageContextId, uid, count, src).also { presenter ->
            DaggerAppComponent
                    .builder()
                    .appModule(AppModule(this))
                    .build()
                    .injectUserListPresenter(presenter)
            fragment.accept(presenter)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, UserListActivity::class.java.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(UserListActivity::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(UserListActivity::class.java.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(UserListActivity::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(UserListActivity::class.java.name)
        super.onStop()
    }

    companion object {

        /**
         * The same tag is used to add the fragment and to find it again after recreation, so the
         * two must match.
         */
        private const val TAG = "UserListActivity"

    }

}
