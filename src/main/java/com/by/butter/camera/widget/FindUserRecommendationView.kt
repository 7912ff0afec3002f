/*
 * Shows a row of three entries, each of which opens a friend-finding or official-account screen.
 * After inflation, ButterKnife wires the @OnClick methods to the child views with those ids. Each
 * handler builds an explicit Intent with no extras and starts it from the view's context.
 */
package com.by.butter.camera.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.LinearLayout

import butterknife.ButterKnife
import butterknife.OnClick

import com.by.butter.camera.R
import com.by.butter.camera.activity.FindContactFriendsActivity
import com.by.butter.camera.activity.FindWeiboFriendsActivity
import com.by.butter.camera.activity.OfficialAccountActivity

class FindUserRecommendationView : LinearLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding has to happen here, after the children are inflated, or the click handlers have
        // no views to attach to.
        ButterKnife.bind(this, this)
    }

    @OnClick(R.id.sina_friends)
    fun onClickWeibo() {
        val intent = Intent(context, FindWeiboFriendsActivity::class.java)
        context.startActivity(intent)
    }

    @OnClick(R.id.contact_friends)
    fun onClickContact() {
        val intent = Intent(context, FindContactFriendsActivity::class.java)
        context.startActivity(intent)
    }

    @OnClick(R.id.official_account)
    fun onClickOfficial() {
        val intent = Intent(context, OfficialAccountActivity::class.java)
        context.startActivity(intent)
    }
}
