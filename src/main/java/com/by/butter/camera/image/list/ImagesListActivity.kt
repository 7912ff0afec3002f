/*
 * Hosts one ImagesListFragment for the list named by the "src" query parameter of the intent URI,
 * and closes with a toast when that value is missing or unknown. Each onCreate, whether first or
 * after recreation, gives the fragment a new LikePresenter and then titles the page from the
 * "count" extra.
 */
package com.by.butter.camera.image.list

import android.os.Bundle
import app.activity.BaseActivity
import app.feed.like.LikePresenter
import app.context.wrap.ToastUtil
import butterknife.ButterKnife
import butterknife.OnClick
import com.by.butter.camera.R

/**
 * 图片列表页面
 *
 * 1. 我的点赞页面
 *
 */
class ImagesListActivity : BaseActivity() {

    // Also bound to a view in the layout that navigates back
    @OnClick(R.id.title_bar_back)
    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_liked_images)
        ButterKnife.bind(this@ImagesListActivity)

        val uri = intent?.data
        val src = uri?.getQueryParameter("src")
        // Only "likes" passes this check; the return stops before any fragment work is done.
        if (src == null || !sources.contains(src)) {
            showErrorAndFinish()
            return
        }

        if (savedInstanceState == null) {
            val fragment = ImagesListFragment()
            bindPresenter(fragment, src)

            supportFragmentManager.beginTransaction().apply {
                add(R.id.content, fragment, TAG)
                commit()
            }
            // Runs the add right away, so the fragment is in place before onCreate returns.
            supportFragmentManager.executePendingTransactions()
        } else {
            val fragment: ImagesListFragment
            var temp = supportFragmentManager.findFragmentByTag(TAG)
            if (temp is ImagesListFragment) {
                fragment = temp
            } else {
                // A recreated activity without the tagged fragment has nothing to show, so it
                // closes.
                finish()
                return
            }

            bindPresenter(fragment, src)
        }

        // A missing extra gives "0"; the number is passed to the format string as text.
        val lk = intent.getIntExtra("count", 0).toString()
        title = getString(R.string.liked_pics_title, lk)
    }

    private fun bindPresenter(fragment: ImagesListFragment, src: String) {
        fragment.accept(LikePresenter(fragment, src))
    }

    private fun showErrorAndFinish() {
        ToastUtil.showTextRes(R.string.error_value_empty)
        finish()
    }

    companion object {
        val sources = listOf("likes")
        const val TAG = "ImagesListActivity"
    }
}
