/*
 * Shows a two-page message screen: a ViewPager holds two MessageFragment instances, message type
 * "1" on page 0 under the notification tab and type "0" on page 1 under the info tab. The
 * new-comment and new-notification counts from the intent decide the opening page and whether the
 * new-comment tag shows. Each fragment builds its own list, adapter and scroll listener, and loads
 * messages by type, continuing from the id of the last loaded message once its offset is not zero.
 * Tab clicks set the indicator's current item.
 */
package com.by.butter.camera.activity;

import app.activity.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.butter.camera.R;
import app.camera.message.MessageAdapter;
import com.by.butter.camera.a.MessagePagerAdapter;
import com.by.butter.camera.c.ApiClient;
import com.by.butter.camera.c.b.MessageService;
import com.by.butter.camera.entity.MessageEntity;
import com.by.butter.camera.f.BaseFragment;
import com.by.butter.camera.k.DeviceUtils;
import com.by.butter.camera.k.EndlessScrollListener;
import com.by.butter.camera.widget.viewpagerindicator.UnderlinePageIndicator;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * MessageListActivity：消息列表页
 */
public class MessageListActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Starting offset for each fragment; an offset of 0 makes loadMessages ask without a last id.
     */
    private static final int DEFAULT_PAGE = 0;

    @ViewInject(R.id.push_setting_icon)
    private ImageView pushSettingIcon;
    @ViewInject(R.id.tab_notification)
    private FrameLayout notificationTab;
    @ViewInject(R.id.tab_info)
    private LinearLayout infoTab;
    @ViewInject(R.id.btn_bar_back)
    private View backButton;
    @ViewInject(R.id.tv_bar_title)
    private TextView titleView;
    @ViewInject(R.id.message_indicator)
    private UnderlinePageIndicator indicator;
    @ViewInject(R.id.message_viewpager)
    private ViewPager viewPager;
    @ViewInject(R.id.new_comment_tag)
    private ImageView newCommentTag;

    private List<Fragment> fragments;
    private Context context;
    private int commentCount;
    private int notificationCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ViewUtils.inject(this);
        // The activity itself, not the application context, is kept; starting an activity from it
        // needs no new-task flag.
        context = this;
        commentCount = getIntent().getIntExtra("new_comment_count", 0);
        notificationCount = getIntent().getIntExtra("new_notification_count", 0);
        initView();
    }

    private void initView() {
        fragments = new ArrayList<>(2);
        // Page order matters: onClick maps the notification tab to item 0 and the info tab to item
        // 1, so the type "1" fragment must stay first.
        fragments.add(MessageFragment.newInstance("1"));
        fragments.add(MessageFragment.newInstance("0"));
        viewPager.setAdapter(new MessagePagerAdapter(getSupportFragmentManager(),fragments));
        indicator.setViewPager(viewPager);
        titleView.setText(R.string.message_list);
        pushSettingIcon.setVisibility(View.VISIBLE);
        pushSettingIcon.setBackgroundResource(R.drawable.message_btn_setting);

        // Only comments new: the tag is hidden and the pager opens on page 1. Both new: it stays
        // on page 0 with the tag shown on the info tab. No new comments: the tag keeps its layout
        // visibility. Example: counts 3 and 0 open page 1; 3 and 2 open page 0 with the tag.
        if (commentCount > 0) {
            // 有互动消息
            if (notificationCount <= 0) {
                newCommentTag.setVisibility(View.GONE);
                indicator.setCurrentItem(1);
            } else {
                newCommentTag.setVisibility(View.VISIBLE);
            }
        }
        notificationTab.setOnClickListener(this);
        infoTab.setOnClickListener(this);
        backButton.setOnClickListener(this);
        pushSettingIcon.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_notification:
                indicator.setCurrentItem(0);
                break;
            case R.id.tab_info:
                // Opening the info page counts as seeing the new comments, so the tag is hidden.
                newCommentTag.setVisibility(View.GONE);
                indicator.setCurrentItem(1);
                break;
            case R.id.btn_bar_back:
                finish();
                break;
            case R.id.push_setting_icon:
                startActivity(new Intent(context, PushSettingActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * One page of messages for the type stored in its arguments; messages backs the adapter, while
     * offset and scrollListener track paging.
     */
    public static class MessageFragment extends BaseFragment {

        @ViewInject(R.id.message_list)
        PullToRefreshListView messageList;
        List<MessageEntity> messages;
        MessageAdapter adapter;
        /**
         * Holds this fragment itself; getActivity() on it gives the host activity.
         */
        private Fragment activity;
        int offset = DEFAULT_PAGE;
        EndlessScrollListener scrollListener;

        public static Fragment newInstance(String messageType) {
            Fragment fragment = new MessageFragment();
            Bundle args = new Bundle();
            // Kept in the arguments bundle, which the framework restores when it recreates the
            // fragment, unlike a constructor field.
            args.putString("message_type_arg", messageType);
            fragment.setArguments(args);
            return fragment;
        }
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_message, container, false);
            ViewUtils.inject(this, view);
            activity = this;
            return view;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            adapter = new MessageAdapter(activity.getActivity());
            messages = new ArrayList<>();
            // messages and the adapter start from the same list object.
            adapter.setData(messages);
            messageList.setAdapter(adapter);
            messageList.setOnRefreshListener(new MessageRefreshListener(this));
            scrollListener = new MessageScrollListener(this, getActivity(), DeviceUtils.getDeviceId(getActivity()));
            messageList.getRefreshableView().setOnScrollListener(scrollListener);
            // Called last, after the adapter and listeners are in place, so the first answer has a
            // list to fill.
            loadMessages();
        }

        final void loadMessages() {
            // The last message's id is used only when the list is non-empty and offset is not 0;
            // otherwise an empty string is sent, so at offset 0 already loaded items are ignored.
            // Example: offset 10 with the last message id "m9" sends "m9".
            String lastId = ((messages != null) && (messages.size() > 0) && (offset != 0)) ?
                    messages.get(messages.size() - 1).getId() : "";
            String messageType = getArguments().getString("message_type_arg");
            ApiClient.getClient()
                    .create(MessageService.class)
                    .getMessages(messageType,lastId,DeviceUtils.getDeviceId(getActivity()))
                    .enqueue(new MessageLoadCallback(this, this));
        }

        @Override
        public String getPageName() {
            return "MessagePage";
        }
    }
}
