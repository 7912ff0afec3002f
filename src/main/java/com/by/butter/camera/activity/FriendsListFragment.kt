/*
 * Keeps a list of Weibo friends and shows their names in a RecyclerView, one plain text row per
 * friend. Friends handed in are only stored; refresh pushes them to the adapter and reports the
 * count to the listener if one is set, and pull-to-refresh is switched off in the layout.
 */
package com.by.butter.camera.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.by.butter.camera.R
import com.by.butter.camera.entity.WeiboFriend

/**
 * The Weibo friends list of [FindWeiboFriendsActivity]: shows the friends last handed over by
 * [setFriends] once [refresh] is called, and tells the count listener how many it shows.
 */
class FriendsListFragment : Fragment() {

    private var friends: List<WeiboFriend> = emptyList()
    private var countListener: ((Int) -> Unit)? = null
    /**
     * Created with the fragment, so refresh works even before the view exists; the RecyclerView
     * takes it in onCreateView.
     */
    private val adapter = FriendsAdapter()

    fun setCountListener(listener: (Int) -> Unit) {
        countListener = listener
    }

    /**
     * Only stores the list; nothing on screen changes until refresh.
     */
    fun setFriends(friends: List<WeiboFriend>) {
        this.friends = friends
    }

    fun refresh() {
        adapter.items = friends
        adapter.notifyDataSetChanged()
        // With no listener set, the count is not reported.
        countListener?.invoke(friends.size)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_find_friends_list, container, false)
        // The list has no source to reload from, so pulling does nothing.
        view.findViewById<SwipeRefreshLayout>(R.id.sr_layout).isEnabled = false
        view.findViewById<RecyclerView>(R.id.square_picture_list).apply {
            layoutManager = LinearLayoutManager(context)
            // Inside apply, a bare adapter would mean the RecyclerView's own property, so the
            // fragment's adapter is named explicitly.
            adapter = this@FriendsListFragment.adapter
        }
        return view
    }

    private class FriendsAdapter : RecyclerView.Adapter<FriendsAdapter.Holder>() {
        var items: List<WeiboFriend> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.name.text = items[position].name
        }

        override fun getItemCount() = items.size

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * simple_list_item_1 holds one TextView with the id text1.
             */
            val name: TextView = view.findViewById(android.R.id.text1)
        }
    }
}
